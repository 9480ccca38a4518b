/*
 * Balloon-shaped preview window whose outline is a rounded rectangle with a triangular arrow on
 * one edge. Each shape method reads BalloonMetrics, shortens the body by arrowLength on the
 * arrow's side, and adds a triangle arrowWidth wide whose tip lies on the window edge at
 * arrowOffset along it. The body corners use a fixed arc of 15. The center-right placement reuses
 * the bottom-right shape, and the four other center placements return null.
 */
package nl.ixrivik.xcc.ui.core.preview;

import java.awt.Window;
import java.awt.geom.GeneralPath;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;

public class RoundBalloonPreviewWindow extends AbstractBalloonPreviewWindow {
    public static final int ARC_WIDTH = 8;
    public static final int ARC_HEIGHT = 8;

    public RoundBalloonPreviewWindow(final JComponent contents, final PreviewWindowPosition position,
        final Window parent) {
        super(contents, position, parent, 11.0d, 21.0d, 21.0d);
    }

    /**
     * The body starts arrowLength in from the left; the arrow's tip is at (0, arrowOffset) with a
     * flat upper side, so with arrowLength 11 the body spans x 11 to width.
     */
    @Override
    protected GeneralPath createBalloonShapeTopRight(BalloonMetrics metrics) {
        GeneralPath gp = new GeneralPath(
            new RoundRectangle2D.Double(metrics.arrowLength, 0, metrics.width - metrics.arrowLength, metrics.height, 15, 15));
        gp.moveTo(metrics.arrowLength, metrics.arrowOffset);
        gp.lineTo(0, metrics.arrowOffset);
        gp.lineTo(metrics.arrowLength, metrics.arrowOffset + metrics.arrowWidth);
        return gp;
    }

    /**
     * The body leaves an arrowLength strip on the right, and the tip's height is measured up from
     * the bottom edge.
     */
    @Override
    protected GeneralPath createBalloonShapeTopLeft(BalloonMetrics metrics) {
        GeneralPath gp = new GeneralPath(
            new RoundRectangle2D.Double(0, 0, metrics.width - metrics.arrowLength, metrics.height, 15, 15));
        double arrow_y = metrics.height - metrics.arrowOffset;
        gp.moveTo(metrics.width - metrics.arrowLength, arrow_y);
        gp.lineTo(metrics.width, arrow_y);
        gp.lineTo(metrics.width - metrics.arrowLength, arrow_y - metrics.arrowWidth);
        return gp;
    }

    /**
     * The body starts arrowLength down from the top, and the tip sits on the top edge at
     * arrowOffset in from the right.
     */
    @Override
    protected GeneralPath createBalloonShapeBottomRight(BalloonMetrics metrics) {
        GeneralPath gp = new GeneralPath(
            new RoundRectangle2D.Double(0, metrics.arrowLength, metrics.width, metrics.height - metrics.arrowLength, 15, 15));
        double arrow_x = metrics.width - metrics.arrowOffset;
        gp.moveTo(arrow_x, metrics.arrowLength);
        gp.lineTo(arrow_x, 0);
        gp.lineTo(arrow_x - metrics.arrowWidth, metrics.arrowLength);
        return gp;
    }

    /**
     * The body stops arrowLength above the bottom, and the tip sits on the bottom edge at
     * arrowOffset in from the left.
     */
    @Override
    protected GeneralPath createBalloonShapeBottomLeft(BalloonMetrics metrics) {
        GeneralPath gp = new GeneralPath(
            new RoundRectangle2D.Double(0, 0, metrics.width, metrics.height - metrics.arrowLength, 15, 15));

        gp.moveTo(metrics.arrowOffset, metrics.height - metrics.arrowLength);
        gp.lineTo(metrics.arrowOffset, metrics.height);
        gp.lineTo(metrics.arrowOffset + metrics.arrowWidth, metrics.height - metrics.arrowLength);
        return gp;
    }

    /**
     * Center-right placement gets the same outline as bottom-right.
     */
    @Override
    protected GeneralPath createBalloonShapeCenterRight(BalloonMetrics metrics) {
        return createBalloonShapeBottomRight(metrics);
    }

    /**
     * No shape is built for this placement or for the three that follow.
     */
    @Override
    protected GeneralPath createBalloonShapeCenterLeft(BalloonMetrics metrics) {
        return null;
    }

    @Override
    protected GeneralPath createBalloonShapeTopCenter(BalloonMetrics metrics) {
        return null;
    }

    @Override
    protected GeneralPath createBalloonShapeBottomCenter(BalloonMetrics metrics) {
        return null;
    }

    @Override
    protected GeneralPath createBalloonShapeCenter(BalloonMetrics metrics) {
        return null;
    }
}
