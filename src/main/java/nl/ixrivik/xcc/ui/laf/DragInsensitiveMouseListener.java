package nl.ixrivik.xcc.ui.laf;

import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A mouse listener that reports a click also when the mouse moved a little between press and
 * release. AWT drops the click after such a move; this listener then calls mouseClicked itself,
 * unless the release lies more than the tolerance away from the press.
 */
public class DragInsensitiveMouseListener extends MouseAdapter {
    private final int tolerance;
    private Point pressPoint;

    /**
     * @param tolerance the distance in pixels the mouse may move between press and release
     */
    public DragInsensitiveMouseListener(int tolerance) {
        this.tolerance = tolerance;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        pressPoint = e.getPoint();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        Point p = pressPoint;
        pressPoint = null;
        if (p == null || p.equals(e.getPoint()) || p.distance(e.getPoint()) > tolerance) {
            return;
        }
        // A click that AWT generates itself is already queued behind this release.
        EventQueue queue = Toolkit.getDefaultToolkit().getSystemEventQueue();
        if (queue.peekEvent(MouseEvent.MOUSE_CLICKED) != null) {
            return;
        }
        mouseClicked(new MouseEvent(e.getComponent(), MouseEvent.MOUSE_CLICKED, e.getWhen(), e.getModifiersEx(),
                e.getX(), e.getY(), e.getXOnScreen(), e.getYOnScreen(), Math.max(1, e.getClickCount()), e.isPopupTrigger(),
                e.getButton()));
    }
}
