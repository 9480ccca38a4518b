package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.AWTEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLayer;
import javax.swing.plaf.LayerUI;

/**
 * Abstract class for supporting hover actions on a JComponent.<br>
 * Several subcomponents can be registered for the hover effect,
 * using {@link #add(String)}.
 * {@link #getHoverComponent(String)} must return a component with the given ID.
 * The mouseEntered() and mouseExited() methods change the hover mode; the layer
 * created by {@link #createComponent(JComponent)} calls them on mouse events.
 */
public abstract class FormHoverComponent {
    /**
     * Holds IDs, not components; each ID is resolved again through getHoverComponent every time
     * visibility changes.
     */
    private List<String> components;
    private JLayer<JComponent> layer;
    
    public FormHoverComponent() {
        components = new ArrayList<>();
    }
    
    public int size() {
        return components.size();
    }
    
    public void add(String componentId) {
        components.add(componentId);
    }
    
    public JComponent getComponent() {
        return layer;
    }

    public JComponent createComponent(JComponent subcomponent) {
        // The hover parts start hidden until the mouse first enters the layer.
        layer = new JLayer<>(subcomponent, new HoverLayerUI());
        setHoverComponentsVisible(false);
        return layer;
    }
    
    public void mouseEntered() {
        setHoverComponentsVisible(true);
    }
    
    public void mouseExited() {
        setHoverComponentsVisible(false);
    }
    
    /**
     * Returns the component for this ID, or <code>null</code>.
     */
    protected abstract JComponent getHoverComponent(String componentId);
    
    protected void setHoverComponentsVisible(boolean visible) {
        // Runs backwards so that removing an entry does not skip the one after it. An ID that
        // resolves to null is dropped for good.
        for (int i = components.size() - 1; i >= 0; i--) {
            JComponent cmp = getHoverComponent(components.get(i));
            if (cmp == null) {
                components.remove(i);
                continue;
            }
            cmp.setVisible(visible);
        }
    }
    
    private class HoverLayerUI extends LayerUI<JComponent> {
        @Override
        public void installUI(JComponent c) {
            super.installUI(c);
            JLayer<? extends JComponent> jlayer = (JLayer<? extends JComponent>) c;
            // The layer receives mouse events only after this mask is set; uninstallUI resets it
            // to 0.
            jlayer.setLayerEventMask(AWTEvent.MOUSE_EVENT_MASK);
        }
        
        @Override
        public void uninstallUI(JComponent c) {
            JLayer<? extends JComponent> jlayer = (JLayer<? extends JComponent>) c;
            jlayer.setLayerEventMask(0);
            super.uninstallUI(c);
        }
        
        @Override
        protected void processMouseEvent(MouseEvent e, JLayer l) {
            if (e.getID() == MouseEvent.MOUSE_ENTERED) {
                FormHoverComponent.this.mouseEntered();
            }
            if (e.getID() == MouseEvent.MOUSE_EXITED) {
                FormHoverComponent.this.mouseExited();
            }
        }
    }
}
