/*
 * Wraps the grid group's component in a JLayer whose UI receives mouse and mouse-motion events
 * from everything inside it, and shows the hover components of the row under the mouse. Row
 * lookup, bounds checking and visibility switching all live in this class; selectedRow holds the
 * row currently shown, with -1 meaning none. The layer is built once, on the first getComponent
 * call, which also hides every hover component. Unlike the non-layer grid decorator, hiding and
 * showing also descend into nested groups that are not flagged themselves.
 */
package nl.ixrivik.xcc.ui.forms.decorator;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLayer;
import javax.swing.SwingUtilities;
import javax.swing.plaf.LayerUI;

import nl.ixrivik.xcc.ui.csi.CsiUtil;
import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.forms.FormGroup;

/**
 * Decorator to show hover components. This decorator decorates a grid group and
 * shows the hover components of the row the mouse is over.
 */
public class HoverGridLayerDecorator extends HoverGroupLayerDecorator {

    private JLayer<JComponent> layer;

    protected boolean          mouseOver;

    private int                columnCount;
    /**
     * Row whose hover components are visible, or -1; changed only through updateHoverEffect(int).
     */
    private int                selectedRow;

    public HoverGridLayerDecorator(FormGroup group) {
        super(group);
        UIGroup uiGroup = (UIGroup)getUIComponent();
        // The column count sets how subcomponent indexes map to rows in
        // setRowHoverComponentsVisible and rowFromComponent.
        columnCount = CsiUtil.uiGroupColumnCount(uiGroup);
        selectedRow = -1;
    }

    @Override
    public JComponent getComponent() {
        // The layer is created once. All flagged hover components, also those in unflagged
        // nested groups, start hidden.
        if (layer == null) {
            JComponent cmp = super.getComponent();
            layer = new JLayer<JComponent>(cmp, new HoverLayerUI());
            layer.setAlignmentX(cmp.getAlignmentX());
            layer.setAlignmentY(cmp.getAlignmentY());

            for (FormComponent c : formGroup.getSubComponents()) {
                setHoverComponentVisible(c, false);
            }
        }
        return layer;
    }

    /**
     * Turns a mouse event into a row index, -1 when the pointer is outside the group or over no
     * subcomponent.
     */
    private void updateHoverEffect(MouseEvent e) {
        boolean newMouseOver = isMouseOver(e.getComponent(), e.getPoint());
        int newSelectedRow = -1;
        if (newMouseOver) {
            newSelectedRow = rowFromComponent(e.getComponent());
        }
        updateHoverEffect(newSelectedRow);
    }

    private boolean isMouseOver(Component component, Point point) {
        // Converts the point into the group component's coordinates and compares it against the
        // layer's width and height. Example: a layer 200x50 accepts (0,0) to (199,49); (-1,5) or
        // (200,10) returns false.
        Point p = SwingUtilities.convertPoint(component, point, formGroup.getComponent());
        if (p.x >= 0 && p.y >= 0) {
            if (p.x >= getComponent().getWidth()) {
                return false;
            }
            if (p.y >= getComponent().getHeight()) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    private void updateHoverEffect(int newSelectedRow) {
        // Does nothing while the row stays the same; otherwise hides the old row before showing
        // the new one.
        if (newSelectedRow != selectedRow) {
            if (selectedRow >= 0) {
                setRowHoverComponentsVisible(selectedRow, false);
            }
            selectedRow = newSelectedRow;
            if (selectedRow >= 0) {
                setRowHoverComponentsVisible(selectedRow, true);
            }
        }
    }

    private void setRowHoverComponentsVisible(int row, boolean visible) {
        FormComponent[] components = getSubComponents();
        // Example: row 1 with 4 columns covers indexes 4 to 7, cut short at the end of the array.
        int start = row * columnCount;
        int end = start + columnCount;
        for (int i = start; i < end && i < components.length; i++) {
            setHoverComponentVisible(components[i], visible);
        }
    }

    private void setHoverComponentVisible(FormComponent fc, boolean visible) {
        // A flagged component is toggled as a whole without visiting its children; an unflagged
        // group is searched recursively.
        if (fc.getUIComponent().hasProperty("hoverComponent")) {
            fc.getComponent().setVisible(visible);
        } else if (fc instanceof FormGroup) {
            for (FormComponent sfc : ((FormGroup)fc).getSubComponents()) {
                setHoverComponentVisible(sfc, visible);
            }
        }
    }

    private int rowFromComponent(Component component) {
        FormComponent[] components = getSubComponents();
        int row = -1;
        // The first subcomponent containing the event's component decides the row, for instance
        // index 5 with 4 columns gives row 1.
        for (int i = 0; row < 0 && i < components.length; i++) {
            if (SwingUtilities.isDescendingFrom(component, components[i].getComponent())) {
                row = i / columnCount;
            }
        }
        return row;
    }

    private class HoverLayerUI extends LayerUI<JComponent> {
        @Override
        public void installUI(JComponent c) {
            super.installUI(c);
            JLayer<? extends JComponent> jlayer = (JLayer)c;
            // The event mask makes the layer receive mouse and motion events aimed at any
            // component inside it; uninstallUI resets it to 0.
            jlayer.setLayerEventMask(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
        }

        @Override
        public void uninstallUI(JComponent c) {
            JLayer<? extends JComponent> jlayer = (JLayer)c;
            jlayer.setLayerEventMask(0);
            super.uninstallUI(c);
        }

        @Override
        protected void processMouseEvent(MouseEvent e, JLayer l) {
            if (e.getID() == MouseEvent.MOUSE_ENTERED) {
                updateHoverEffect(e);
            }
            if (e.getID() == MouseEvent.MOUSE_EXITED) {
                // An exit event from any component in the layer hides the row; a following enter
                // or move event inside the layer selects it again.
                updateHoverEffect(-1);
            }
        }

        @Override
        protected void processMouseMotionEvent(final MouseEvent e, JLayer l) {
            // Movement inside the layer updates the row so crossing row boundaries switches the
            // visible hover components.
            if (e.getID() == MouseEvent.MOUSE_MOVED) {
                updateHoverEffect(e);
            }
        }
    }

}
