package nl.ixrivik.xcc.ui.xlc.formsview;

import java.awt.Component;

import javax.swing.JLayeredPane;

public class LayeredPaneManager {

    /**
     * Frames use layers from DEFAULT_LAYER (0) up to just below PALETTE_LAYER (100), so they stay
     * beneath palette-level components.
     */
    private static final int START_LAYER = JLayeredPane.DEFAULT_LAYER;
    private static final int MAX_LAYER = JLayeredPane.PALETTE_LAYER - 1;

    private JLayeredPane pane;
    private int layer;

    public LayeredPaneManager(JLayeredPane pane) {
        this.pane = pane;
        layer = START_LAYER;
    }

    public int getMaxLayer() {
        return MAX_LAYER - 1;
    }

    public int getStartLayer() {
        return START_LAYER;
    }

    /**
     * Moves component to the top layer.
     *
     * @param component component to be moved.
     */
    public void toFront(Component component) {
        // Each call hands out the next higher layer. When the counter reaches MAX_LAYER, the
        // layers are packed down again.
        pane.setLayer(component, layer++);
        if (layer >= MAX_LAYER) {
            rearrange();
        }
    }

    /**
     * Gets the topmost component. If there are no components, null is returned.
     *
     * @return top component.
     */
    public Component getTopComponent() {
        if (pane.getComponentCount() == 0) {
            return null;
        }
        return pane.getComponent(0);
    }

    // rearranges layers, keep the original order of components
    private void rearrange() {
        Component[] components = pane.getComponents();
        if (components.length + START_LAYER >= MAX_LAYER) {
            return;
        }
        layer = START_LAYER;
        for (int i = components.length - 1; i >= 0; i--) {
            pane.setLayer(components[i], layer++, -1);
        }
    }
}
