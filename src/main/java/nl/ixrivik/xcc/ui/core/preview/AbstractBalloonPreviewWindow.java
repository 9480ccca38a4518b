/*
 * Preview window cut into a speech-balloon shape whose arrow side follows its horizontal and
 * vertical position. build wraps the contents in a panel padded on the arrow side and adds a
 * border. It then recreates and packs the window, stores the packed size in balloonMetrics, and
 * shapes the window with the outline that createWindowShape selects from nine abstract
 * per-position builders. BalloonPreviewBorder lazily caches a slightly adjusted outline in
 * borderShape, and setPosition clears that cache before rebuilding. getPopupOffset shifts the
 * popup for corner positions using the same arrow metrics.
 */
package nl.ixrivik.xcc.ui.core.preview;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Window;
import java.awt.geom.GeneralPath;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

import nl.ixrivik.xcc.ui.csi.ColorMapping;

public abstract class AbstractBalloonPreviewWindow extends SimplePreviewWindow {
    /**
     * Holds the arrow size and offset from the constructor plus the packed window size written by
     * build. The window shape, the border outline and getPopupOffset all read it.
     */
    protected BalloonMetrics balloonMetrics = new BalloonMetrics();
    /**
     * This is the outline last applied to the window, and it is replaced on every build.
     */
    protected GeneralPath windowShape;
    /**
     * This is the cached outline drawn by BalloonPreviewBorder, and null means it is recomputed on
     * the next paint.
     */
    protected Shape borderShape;

    /**
     * The arrow dimensions are copied into balloonMetrics. Width and height are filled in later by
     * build from the packed window.
     */
    public AbstractBalloonPreviewWindow(JComponent contents, PreviewWindowPosition position, Window parent, double balloonArrowLength, double balloonArrowWidth, double balloonArrowOffset) {
        super(contents, position, parent);

        this.balloonMetrics.arrowLength = balloonArrowLength;
        this.balloonMetrics.arrowWidth = balloonArrowWidth;
        this.balloonMetrics.arrowOffset = balloonArrowOffset;
    }

    /**
     * borderShape is cleared before build so the border outline is recomputed for the new arrow
     * side, not reused from the old position.
     */
    @Override
    public void setPosition(PreviewWindowPosition position) {
        super.setPosition(position);
        this.borderShape = null;
        build();
    }

    @Override
    protected void build() {
        JComponent cmp = addBalloonPanel();
        addBorder(cmp);

        if (this.window != null) this.window.dispose();
        this.window = createWindow(cmp);
        this.window.add(cmp, BorderLayout.CENTER);
        this.window.pack();

        this.balloonMetrics.setDimension(this.window.getBounds());
        this.windowShape = createWindowShape(this.balloonMetrics);
        this.window.setShape(this.windowShape);
    }

    @Override
    public Point getPopupOffset(Dimension sourceDimension) {
        double x = 0;
        double y = 0;
        double offset = this.balloonMetrics.arrowOffset + (this.balloonMetrics.arrowWidth / 2d);

        int width = sourceDimension == null ? 0 : sourceDimension.width;
        int height = sourceDimension == null ? 0 : sourceDimension.height;
        PreviewWindowPosition.HorizontalWindowPosition h_pos = this.position.getHorizontalPosition();
        PreviewWindowPosition.VerticalWindowPosition v_pos = this.position.getVerticalPosition();

        if (h_pos == PreviewWindowPosition.HorizontalWindowPosition.LEFT && v_pos == PreviewWindowPosition.VerticalWindowPosition.TOP) {
            y = offset;
            if (height > 0) y += Math.min(height / 2, offset * 2);
        } else if (h_pos == PreviewWindowPosition.HorizontalWindowPosition.RIGHT && v_pos == PreviewWindowPosition.VerticalWindowPosition.BOTTOM) {
            y = -offset;
            if (height > 0) y -= Math.min(height / 2, offset * 2);
        } else if (h_pos == PreviewWindowPosition.HorizontalWindowPosition.RIGHT && v_pos == PreviewWindowPosition.VerticalWindowPosition.TOP) {
            x = -offset;
            if (width > 0) x -= Math.min(width / 2, offset * 2);
        } else if (h_pos == PreviewWindowPosition.HorizontalWindowPosition.LEFT && v_pos == PreviewWindowPosition.VerticalWindowPosition.BOTTOM) {
            x = offset;
            if (width > 0) x += Math.min(width / 2, offset * 2);
        }
        return new Point((int) x, (int) y);
    }

    /**
     * Any horizontal position other than LEFT or RIGHT is treated as centered, and likewise any
     * vertical position other than TOP or BOTTOM.
     */
    private GeneralPath createWindowShape(BalloonMetrics metrics) {
        GeneralPath gp;
        PreviewWindowPosition.HorizontalWindowPosition h_pos = this.position.getHorizontalPosition();
        PreviewWindowPosition.VerticalWindowPosition v_pos = this.position.getVerticalPosition();
        if (h_pos == PreviewWindowPosition.HorizontalWindowPosition.LEFT) {
            if (v_pos == PreviewWindowPosition.VerticalWindowPosition.TOP) {
                gp = createBalloonShapeTopLeft(metrics);
            } else if (v_pos == PreviewWindowPosition.VerticalWindowPosition.BOTTOM) {
                gp = createBalloonShapeBottomLeft(metrics);
            } else {
                gp = createBalloonShapeCenterLeft(metrics);
            }
        } else if (h_pos == PreviewWindowPosition.HorizontalWindowPosition.RIGHT) {
            if (v_pos == PreviewWindowPosition.VerticalWindowPosition.TOP) {
                gp = createBalloonShapeTopRight(metrics);
            } else if (v_pos == PreviewWindowPosition.VerticalWindowPosition.BOTTOM) {
                gp = createBalloonShapeBottomRight(metrics);
            } else {
                gp = createBalloonShapeCenterRight(metrics);
            }
        } else {
            if (v_pos == PreviewWindowPosition.VerticalWindowPosition.TOP) {
                gp = createBalloonShapeTopCenter(metrics);
            } else if (v_pos == PreviewWindowPosition.VerticalWindowPosition.BOTTOM) {
                gp = createBalloonShapeBottomCenter(metrics);
            } else {
                gp = createBalloonShapeCenter(metrics);
            }
        }
        return gp;
    }

    /**
     * A rigid spacer arrowLength thick reserves room for the arrow so the contents stay inside the
     * balloon body. Going through the branches, LEFT-TOP and LEFT-CENTER get it on the east and
     * RIGHT-CENTER and RIGHT-BOTTOM on the west. RIGHT-TOP and CENTER-TOP get it on the south,
     * LEFT-BOTTOM and CENTER-BOTTOM on the north, and CENTER-CENTER gets none.
     */
    protected JComponent addBalloonPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBackground(ColorMapping.getColor("xcc.color.previewBackground"));

        panel.add(this.contents, BorderLayout.CENTER);

        PreviewWindowPosition.HorizontalWindowPosition h_pos = this.position.getHorizontalPosition();
        PreviewWindowPosition.VerticalWindowPosition v_pos = this.position.getVerticalPosition();
        Component c;
        if (h_pos == PreviewWindowPosition.HorizontalWindowPosition.LEFT && v_pos != PreviewWindowPosition.VerticalWindowPosition.BOTTOM) {
            c = Box.createRigidArea(new Dimension((int) this.balloonMetrics.getArrowLength(), 0));
            panel.add(c, BorderLayout.EAST);
        } else if (h_pos == PreviewWindowPosition.HorizontalWindowPosition.RIGHT && v_pos != PreviewWindowPosition.VerticalWindowPosition.TOP) {
            c = Box.createRigidArea(new Dimension((int) this.balloonMetrics.getArrowLength(), 0));
            panel.add(c, BorderLayout.WEST);
        } else if (h_pos != PreviewWindowPosition.HorizontalWindowPosition.LEFT && v_pos == PreviewWindowPosition.VerticalWindowPosition.TOP) {
            c = Box.createRigidArea(new Dimension(0, (int) this.balloonMetrics.getArrowLength()));
            panel.add(c, BorderLayout.SOUTH);
        } else if (h_pos != PreviewWindowPosition.HorizontalWindowPosition.RIGHT && v_pos == PreviewWindowPosition.VerticalWindowPosition.BOTTOM) {
            c = Box.createRigidArea(new Dimension(0, (int) this.balloonMetrics.getArrowLength()));
            panel.add(c, BorderLayout.NORTH);
        }

        return panel;
    }

    /**
     * Each builder returns the outline for one position from width, height and the arrow metrics.
     * They are used both for the window shape and, with adjusted metrics, for the border outline.
     */
    protected abstract GeneralPath createBalloonShapeTopRight(BalloonMetrics metrics);

    protected abstract GeneralPath createBalloonShapeCenterRight(BalloonMetrics metrics);

    protected abstract GeneralPath createBalloonShapeBottomRight(BalloonMetrics metrics);

    protected abstract GeneralPath createBalloonShapeTopLeft(BalloonMetrics metrics);

    protected abstract GeneralPath createBalloonShapeCenterLeft(BalloonMetrics metrics);

    protected abstract GeneralPath createBalloonShapeBottomLeft(BalloonMetrics metrics);

    protected abstract GeneralPath createBalloonShapeTopCenter(BalloonMetrics metrics);

    protected abstract GeneralPath createBalloonShapeBottomCenter(BalloonMetrics metrics);

    protected abstract GeneralPath createBalloonShapeCenter(BalloonMetrics metrics);

    // BORDER
    private static int BORDER_WIDTH = 3;
    /**
     * This is the stroke width of the drawn outline. BORDER_WIDTH is the inset reserved on every
     * side.
     */
    private static int BORDER_STROKE_WIDTH = 1;

    /**
     * Non-opaque border that draws the balloon outline, built once and kept in borderShape.
     */
    protected class BalloonPreviewBorder implements Border {
        @Override
        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            if (AbstractBalloonPreviewWindow.this.borderShape == null) {
                // A copy is adjusted so the window's own metrics stay untouched. Width and height
                // shrink by one so a one-pixel stroke fits inside the shaped window. Corner
                // positions also move the arrow one pixel earlier and widen it by one, while other
                // positions widen it by one only when the component height is odd.
                BalloonMetrics metrics = new BalloonMetrics(AbstractBalloonPreviewWindow.this.balloonMetrics);
                metrics.width -= 1;
                metrics.height -= 1;

                if (AbstractBalloonPreviewWindow.this.position.getHorizontalPosition() != PreviewWindowPosition.HorizontalWindowPosition.CENTER &&
                    AbstractBalloonPreviewWindow.this.position.getVerticalPosition() != PreviewWindowPosition.VerticalWindowPosition.CENTER) {
                    metrics.arrowOffset -= 1;
                    metrics.arrowWidth += 1;
                } else if (height % 2 > 0) {
                    metrics.arrowWidth += 1;
                }
                AbstractBalloonPreviewWindow.this.borderShape = createWindowShape(metrics);
            }

            // Paint, hint, stroke and translation are applied to a copy of the Graphics, which is
            // disposed afterwards, so the caller's Graphics is left unchanged.
            Graphics2D g2d = (Graphics2D) g.create();
            g2d.setPaint(ColorMapping.getColor("xcc.color.darkBackground").brighter());
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            BasicStroke stroke = new BasicStroke(BORDER_STROKE_WIDTH, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
            g2d.setStroke(stroke);

            // With BORDER_WIDTH 3 this is (int) 1.5 - 1 = 0, so the translation currently has no
            // effect.
            int offset = (int) (BORDER_WIDTH / 2d) - 1;
            g2d.translate(offset, offset);
            g2d.draw(AbstractBalloonPreviewWindow.this.borderShape);
            g2d.dispose();
        }

        @Override
        public Insets getBorderInsets(Component c) {
            return new Insets(BORDER_WIDTH, BORDER_WIDTH, BORDER_WIDTH, BORDER_WIDTH);
        }

        @Override
        public boolean isBorderOpaque() {
            return false;
        }
    }
}
