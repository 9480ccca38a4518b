/*
 * Starts a Swing drag export from a mouse drag with the left button and a nonzero
 * extended-modifier mask, handing the source component to its TransferHandler as a copy. The
 * component constructor registers the listener for motion events; with the no-argument constructor
 * the caller must register it.
 */
package nl.ixrivik.xcc.ui.components;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

public class DragGestureMouseListener extends MouseAdapter {

    public DragGestureMouseListener() {
    }

    public DragGestureMouseListener(JComponent component) {
        component.addMouseMotionListener(this);
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        // Start drag and drop operation
        if (e.getModifiersEx() > 0 && SwingUtilities.isLeftMouseButton(e)) {
            triggerDnD(e);
        }
    }

    private void triggerDnD(final MouseEvent e) {
        // Export the component to DnD
        JComponent c = (JComponent) e.getSource();
        // The event source is cast to JComponent, and components without a transfer handler start
        // no drag.
        TransferHandler handler = c.getTransferHandler();
        if (handler != null) {
            handler.exportAsDrag(c, e, TransferHandler.COPY);
        }
    }
}
