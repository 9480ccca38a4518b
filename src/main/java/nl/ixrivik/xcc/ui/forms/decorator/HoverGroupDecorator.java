/*
 * Shows the group's subcomponents flagged "hoverComponent" only while the mouse is inside the
 * group, and hides them otherwise. On the first getComponent call, init puts one shared
 * MouseHandler on the group's component and on every subcomponent's component tree, then applies
 * the current state to the flagged components. Each enter or exit event has its point converted
 * into group coordinates and tested against the group's bounds, and only a change in that result
 * flips mouseOver and reapplies visibility. Adding, removing and replacing subcomponents attach or
 * detach the handler and set a flagged component's visibility from the current mouseOver.
 */
package nl.ixrivik.xcc.ui.forms.decorator;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.forms.FormGroup;

public class HoverGroupDecorator extends AbstractFormGroupDecorator {

    private MouseHandler mouseHandler;
    /**
     * Starts false, so the updateHoverComponents call at the end of init hides every flagged
     * subcomponent.
     */
    protected boolean mouseOver;

    public HoverGroupDecorator(FormGroup group) {
        super(group);
    }

    @Override
    public JComponent getComponent() {
        // A null handler means listeners are not yet installed. Initialisation happens on the
        // first request.
        if (mouseHandler == null) {
            init();
        }
        return super.getComponent();
    }

    protected void init() {
        // Created first because every registration below and in add, remove and replace uses this
        // one instance, and removal matches listeners by identity.
        mouseHandler = new MouseHandler();
        for (final FormComponent cmp : formGroup.getSubComponents()) {
            addMouseListenerToComponentTree(cmp.getComponent(), mouseHandler);
        }
        // super.getComponent() is used because init runs from inside getComponent.
        super.getComponent().addMouseListener(mouseHandler);
        updateHoverComponents();
    }

    /**
     * Enter and exit events go to the deepest component under the mouse, so every descendant gets
     * the listener.
     */
    private static void addMouseListenerToComponentTree(JComponent component, MouseHandler mouseHandler) {
        component.addMouseListener(mouseHandler);
        for (Component c : component.getComponents()) {
            if (c instanceof JComponent) {
                addMouseListenerToComponentTree((JComponent)c, mouseHandler);
            } else {
                c.addMouseListener(mouseHandler);
            }
        }
    }

    @Override
    public void removeComponent(FormComponent component) {
        // The removed component's visibility is set from the current mouseOver, so a flagged one
        // stays visible only if the mouse is inside the group.
        removeMouseListenerFromComponentTree(component.getComponent(), mouseHandler);
        updateHoverComponent(component);
        super.removeComponent(component);
    }

    private static void removeMouseListenerFromComponentTree(JComponent component, MouseHandler mouseHandler) {
        component.removeMouseListener(mouseHandler);
        for (Component c : component.getComponents()) {
            if (c instanceof JComponent) {
                removeMouseListenerFromComponentTree((JComponent)c, mouseHandler);
            } else {
                c.removeMouseListener(mouseHandler);
            }
        }
    }

    @Override
    public void addComponent(int index, FormComponent component) {
        // Only the added component itself gets the listener here, not its descendants.
        component.getComponent().addMouseListener(mouseHandler);
        updateHoverComponent(component);
        super.addComponent(index, component);
    }

    @Override
    public void replaceComponent(FormComponent oldComponent, FormComponent newComponent) {
        // The whole old tree is detached before the new component is attached, and both
        // visibilities follow the current mouseOver.
        removeMouseListenerFromComponentTree(oldComponent.getComponent(), mouseHandler);
        updateHoverComponent(oldComponent);
        newComponent.getComponent().addMouseListener(mouseHandler);
        updateHoverComponent(newComponent);
        super.replaceComponent(oldComponent, newComponent);
    }

    protected void updateHoverEffect(MouseEvent e) {
        // The state toggles only when inside-ness changes. Moving between children gives an exit
        // and an enter within the group, so the hover stays on.
        if (mouseOver != isMouseOver(e.getComponent(), e.getPoint())) {
            mouseOver = !mouseOver;
            updateHoverComponents();
        }
    }

    protected void updateHoverComponents() {
        for (FormComponent cmp : formGroup.getSubComponents()) {
            updateHoverComponent(cmp);
        }
    }

    protected void updateHoverComponent(FormComponent formComponent) {
        // Unflagged components are never touched, so their visibility stays as set elsewhere.
        if (formComponent.getUIComponent().hasProperty("hoverComponent")) {
            formComponent.getComponent().setVisible(mouseOver);
        }
    }

    /**
     * The point is converted to group coordinates. Inside means 0 <= x < width and 0 <= y <
     * height.
     */
    protected boolean isMouseOver(Component component, Point point) {
        // Example: in a group 100 px wide, a converted point at (150, 10) gives false, and (-1, 5)
        // also gives false.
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

    private class MouseHandler extends MouseAdapter {
        @Override
        public void mouseEntered(MouseEvent e) {
            // Enter and exit share one path because the event's point, not its type, decides
            // whether the mouse counts as inside.
            updateHoverEffect(e);
        }

        @Override
        public void mouseExited(MouseEvent e) {
            updateHoverEffect(e);
        }
    }
}
