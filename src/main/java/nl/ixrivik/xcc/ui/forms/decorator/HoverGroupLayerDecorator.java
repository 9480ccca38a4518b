/*
 * Wraps a form group's component in a JLayer and shows the subcomponents flagged "hoverComponent"
 * only while the mouse is over the group, searching unflagged nested groups too. The layer is
 * created once, on the first getComponent call, and the visibility is applied then with mouseOver
 * still false, so hover components start hidden. After that, the layer UI updates mouseOver on
 * enter and exit events and reapplies visibility to the whole tree.
 */
package nl.ixrivik.xcc.ui.forms.decorator;

import java.awt.AWTEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLayer;
import javax.swing.plaf.LayerUI;

import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.forms.FormGroup;

public class HoverGroupLayerDecorator extends AbstractFormGroupDecorator {

    private JLayer<JComponent> layer;

    /**
     * Follows mouse enter and exit events from the layer; it is the visibility value given to
     * every hover component.
     */
    protected boolean          mouseOver;

    public HoverGroupLayerDecorator(FormGroup group) {
        super(group);
    }

    @Override
    public JComponent getComponent() {
        if (layer == null) {
            JComponent cmp = super.getComponent();
            layer = new JLayer<JComponent>(cmp, new HoverLayerUI());
            layer.setAlignmentX(cmp.getAlignmentX());
            layer.setAlignmentY(cmp.getAlignmentY());

            updateHoverComponents();
        }
        return layer;
    }

    private void updateHoverComponents() {
        for (FormComponent cmp : formGroup.getSubComponents()) {
            updateHoverComponent(cmp);
        }
    }

    private void updateHoverComponent(FormComponent formComponent) {
        if (formComponent.getUIComponent().hasProperty("hoverComponent")) {
            // A flagged component is shown or hidden as a whole; its children are not visited.
            formComponent.getComponent().setVisible(mouseOver);
        } else if (formComponent instanceof FormGroup) {
            for (FormComponent cmp : ((FormGroup)formComponent).getSubComponents()) {
                updateHoverComponent(cmp);
            }
        }
    }

    private class HoverLayerUI extends LayerUI<JComponent> {
        @Override
        public void installUI(JComponent c) {
            super.installUI(c);
            JLayer<? extends JComponent> jlayer = (JLayer)c;
            // Only mouse events are requested, not motion events, so plain movement does not
            // trigger updates.
            jlayer.setLayerEventMask(AWTEvent.MOUSE_EVENT_MASK);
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
                mouseOver = true;
            }
            if (e.getID() == MouseEvent.MOUSE_EXITED) {
                mouseOver = false;
            }
            // Runs for every mouse event received, clicks and presses included, not only when
            // mouseOver changes.
            updateHoverComponents();
        }
    }
}
