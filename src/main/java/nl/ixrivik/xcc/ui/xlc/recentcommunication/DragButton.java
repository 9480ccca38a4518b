/*
 * Draws a small horizontal arrow control and turns clicks and horizontal drags on it into inflate
 * or deflate calls on a shared ComponentInflationState. getComponet creates the component lazily
 * and attaches one MouseHandler as both mouse and motion listener. The handler sets the hot flag
 * on enter and exit, so the arrow is painted only while the pointer is over it. Size and painting
 * read the inflation state each time they run, so a state change shows on the next layout or
 * repaint.
 */
package nl.ixrivik.xcc.ui.xlc.recentcommunication;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

public class DragButton {

    private static final int ARROW_HEIGTH = 16;
    private static final int MAX_ARROW_WIDTH = 40;

    private ArrowComponent component;
    private ComponentInflationState state;
    private boolean hot;

    public DragButton(ComponentInflationState state) {
        this.state = state;
    }

    public JComponent getComponet() {
        if (component == null) {
            this.component = new ArrowComponent();
            component.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            MouseAdapter handler = new MouseHandler();
            component.addMouseListener(handler);
            component.addMouseMotionListener(handler);
        }

        return component;
    }

    /**
     * getComponet must have run before this, because the component it repaints is created there.
     */
    public void setHot(boolean isHot) {
        hot = isHot;
        component.repaint();
    }

    /**
     * Reports a fixed size from the inflation state and paints a bar with arrow heads showing
     * which directions are still possible.
     */
    public class ArrowComponent extends JComponent {

        public Dimension getPreferredSize() {
            int w = MAX_ARROW_WIDTH;
            // COMPRESSED gets the full 40 px so that two arrow heads fit; the other states get 20
            // px.
            if (state.getState() != ComponentInflationState.InflationState.COMPRESSED) {
                w = w / 2;
            }

            return new Dimension(w, ARROW_HEIGTH);
        }

        public Dimension getMinimumSize() {
            return getPreferredSize();
        }

        public Dimension getMaximumSize() {
            return getPreferredSize();
        }

        protected void paintComponent(Graphics g) {
            if (!hot)
                return;

            int w = getWidth();
            int h = getHeight();
            int y = h / 2;
            g.setColor(getForeground());

            // In COMPRESSED the bar is split with a 4 px gap in the middle; for a width of 40, mid
            // is 20 and the bars cover x 0 to 18 and 22 to 40.
            if (state.getState() == ComponentInflationState.InflationState.COMPRESSED) {
                int mid = w / 2;

                g.fillRect(0, y, mid - 2, 2);
                g.fillRect(mid + 2, y, mid - 2, 2);

            } else
                g.fillRect(0, y, w, 2);

            // The arrow heads are as wide as they are tall, a third of the height; at the
            // preferred height of 16 that gives 5 px.
            int ah = h / 3;
            int aw = ah;

            // The left-pointing head appears in every state except COLLAPSED, and the
            // right-pointing head in every state except INFLATED. Each stroke is drawn twice, 1 px
            // apart, to make it 2 px thick.
            if (state.getState() != ComponentInflationState.InflationState.COLLAPSED) {
                g.drawLine(0, y, aw, y - ah);
                g.drawLine(1, y, aw + 1, y - ah);

                g.drawLine(0, y, aw, y + ah);
                g.drawLine(1, y, aw + 1, y + ah);
            }
            if (state.getState() != ComponentInflationState.InflationState.INFLATED) {
                g.drawLine(w, y, w - aw, y - ah);
                g.drawLine(w - 1, y, w - aw - 1, y - ah);

                g.drawLine(w, y, w - aw, y + ah);
                g.drawLine(w - 1, y, w - aw - 1, y + ah);
            }
        }
    }

    private class MouseHandler extends MouseAdapter {
        private Point clickPoint;
        private boolean isDrag;

        /**
         * In COMPRESSED the click position picks the direction: the left half deflates and the
         * right half inflates. In the other two states the only possible move is made.
         */
        public void mouseClicked(MouseEvent e) {
            if (state.getState() == ComponentInflationState.InflationState.COMPRESSED) {
                int mid = component.getWidth() / 2;

                if (e.getX() < mid) {
                    state.deflate();
                } else {
                    state.inflate();
                }

            } else if (state.getState() == ComponentInflationState.InflationState.INFLATED) {
                state.deflate();
            } else if (state.getState() == ComponentInflationState.InflationState.COLLAPSED) {
                state.inflate();
            }
        }

        public void mousePressed(MouseEvent e) {
            clickPoint = e.getPoint();
        }

        /**
         * After a drag, the direction is decided by the release x compared with the press x. If
         * they are equal, nothing changes.
         */
        public void mouseReleased(MouseEvent e) {
            if (isDrag && clickPoint != null) {
                if (e.getX() > clickPoint.x) {
                    state.inflate();
                } else if (e.getX() < clickPoint.x) {
                    state.deflate();
                }
            }

            // Both values are reset so that a later press and release without motion is not taken
            // for a drag.
            isDrag = false;
            clickPoint = null;
        }

        public void mouseEntered(MouseEvent e) {
            setHot(true);
        }

        public void mouseExited(MouseEvent e) {
            setHot(false);
        }

        public void mouseDragged(MouseEvent e) {
            isDrag = true;
        }
    }
}
