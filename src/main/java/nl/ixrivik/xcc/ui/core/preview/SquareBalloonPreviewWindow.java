/*
 * Supplies square-cornered outlines and a border for the balloon preview window defined by
 * AbstractBalloonPreviewWindow. Each shape hook builds a closed GeneralPath in the component's own
 * coordinates, with the origin at the top-left and y growing downwards. Apart from the centre
 * variant, the body is the full rectangle minus an arrowLength-wide strip along one edge. A
 * triangle with an arrowWidth base sits inside that strip and reaches out to that edge. All sizes
 * come from the BalloonMetrics passed in, and no state is kept between calls.
 */
package nl.ixrivik.xcc.ui.core.preview;

import java.awt.Window;
import java.awt.geom.GeneralPath;

import javax.swing.JComponent;

public class SquareBalloonPreviewWindow extends AbstractBalloonPreviewWindow {

	public SquareBalloonPreviewWindow(final JComponent contents, final PreviewWindowPosition position, final Window parent) {
		super(contents, position, parent, 11f, 21f, 21f);
	}

	@Override
	protected void addBorder(final JComponent previewComponent) {

		previewComponent.setBorder(new BalloonPreviewBorder());
	}

	@Override
	protected GeneralPath createBalloonShapeBottomRight(final BalloonMetrics metrics) {

		// The arrow sits on the left edge with its base arrowOffset down from the top. With
		// arrowOffset 10 and arrowWidth 20, the base spans y 10 to 30 and the tip is at (0, 20).
		GeneralPath gp = new GeneralPath();
		gp.moveTo(metrics.arrowLength, 0);
		gp.lineTo(metrics.width, 0);
		gp.lineTo(metrics.width, metrics.height);
		gp.lineTo(metrics.arrowLength, metrics.height);
		gp.lineTo(metrics.arrowLength, metrics.arrowOffset + metrics.arrowWidth);
		gp.lineTo(0, metrics.arrowOffset + metrics.arrowWidth / 2);
		gp.lineTo(metrics.arrowLength, metrics.arrowOffset);
		gp.closePath();
		return gp;
	}

	@Override
	protected GeneralPath createBalloonShapeTopLeft(final BalloonMetrics metrics) {

		// Mirror of the left-edge case: the arrow is on the right edge and arrowOffset is measured
		// up from the bottom. With height 60, offset 10 and width 20, the base spans y 30 to 50
		// and the tip is at (width, 40).
		GeneralPath gp = new GeneralPath();
		gp.moveTo(0, 0);
		gp.lineTo(metrics.width - metrics.arrowLength, 0);
		gp.lineTo(metrics.width - metrics.arrowLength, metrics.height - metrics.arrowOffset - metrics.arrowWidth);
		gp.lineTo(metrics.width, metrics.height - metrics.arrowOffset - metrics.arrowWidth / 2);
		gp.lineTo(metrics.width - metrics.arrowLength, metrics.height - metrics.arrowOffset);
		gp.lineTo(metrics.width - metrics.arrowLength, metrics.height);
		gp.lineTo(0, metrics.height);
		gp.closePath();
		return gp;
	}

	@Override
	protected GeneralPath createBalloonShapeBottomLeft(final BalloonMetrics metrics) {
		// The strip runs along the top, the arrow's base ends arrowOffset short of the right edge,
		// and its tip touches y 0.
		GeneralPath gp = new GeneralPath();
		gp.moveTo(0, metrics.arrowLength);
		gp.lineTo(metrics.width - metrics.arrowOffset - metrics.arrowWidth, metrics.arrowLength);
		gp.lineTo(metrics.width - metrics.arrowOffset - metrics.arrowWidth / 2, 0);
		gp.lineTo(metrics.width - metrics.arrowOffset, metrics.arrowLength);
		gp.lineTo(metrics.width, metrics.arrowLength);
		gp.lineTo(metrics.width, metrics.height);
		gp.lineTo(0, metrics.height);
		gp.closePath();
		return gp;
	}

	@Override
	protected GeneralPath createBalloonShapeTopRight(final BalloonMetrics metrics) {

		// The strip runs along the bottom, the arrow's base starts arrowOffset from the left edge,
		// and its tip touches y height.
		GeneralPath gp = new GeneralPath();
		gp.moveTo(0, 0);
		gp.lineTo(metrics.width, 0);
		gp.lineTo(metrics.width, metrics.height - metrics.arrowLength);
		gp.lineTo(metrics.arrowOffset + metrics.arrowWidth, metrics.height - metrics.arrowLength);
		gp.lineTo(metrics.arrowOffset + metrics.arrowWidth / 2, metrics.height);
		gp.lineTo(metrics.arrowOffset, metrics.height - metrics.arrowLength);
		gp.lineTo(0, metrics.height - metrics.arrowLength);
		gp.closePath();
		return gp;
	}

	@Override
	protected GeneralPath createBalloonShapeCenterRight(final BalloonMetrics metrics) {

		GeneralPath gp = new GeneralPath();

		// Centring on half the height ignores arrowOffset. With height 60 and arrowWidth 20, the
		// base runs from y 20 to 40 and the tip is at (0, 30).
		double mid = metrics.height / 2;
		double aw2 = metrics.arrowWidth / 2;

		gp.moveTo(metrics.arrowLength, 0);
		gp.lineTo(metrics.width, 0);
		gp.lineTo(metrics.width, metrics.height);
		gp.lineTo(metrics.arrowLength, metrics.height);

		gp.lineTo(metrics.arrowLength, mid + aw2);
		gp.lineTo(0, mid);
		gp.lineTo(metrics.arrowLength, mid - aw2);

		gp.closePath();
		return gp;
	}

	@Override
	protected GeneralPath createBalloonShapeCenterLeft(final BalloonMetrics metrics) {

		GeneralPath gp = new GeneralPath();

		double mid = metrics.height / 2;
		double aw2 = metrics.arrowWidth / 2;
		// This is the x of the body's right side; the arrow tip lies beyond it at x width.
		double right = metrics.width - metrics.arrowLength;

		gp.moveTo(0, 0);
		gp.lineTo(right, 0);
		gp.lineTo(right, mid - aw2);
		gp.lineTo(metrics.width, mid);
		gp.lineTo(right, mid + aw2);
		gp.lineTo(right, metrics.height);
		gp.lineTo(0, metrics.height);

		gp.closePath();
		return gp;
	}

	@Override
	protected GeneralPath createBalloonShapeTopCenter(final BalloonMetrics metrics) {

		GeneralPath gp = new GeneralPath();
		double mid = metrics.width / 2;
		double aw2 = metrics.arrowWidth / 2;
		// This is the y of the body's lower side; the arrow tip reaches y height, centred on half
		// the width.
		double bottom = metrics.height - metrics.arrowLength;

		gp.moveTo(0, 0);
		gp.lineTo(metrics.width, 0);
		gp.lineTo(metrics.width, bottom);
		gp.lineTo(mid + aw2, bottom);
		gp.lineTo(mid, metrics.height);
		gp.lineTo(mid - aw2, bottom);
		gp.lineTo(0, bottom);

		gp.closePath();
		return gp;
	}

	@Override
	protected GeneralPath createBalloonShapeBottomCenter(final BalloonMetrics metrics) {
		GeneralPath gp = new GeneralPath();
		double mid = metrics.width / 2;
		double aw2 = metrics.arrowWidth / 2;

		// The body starts arrowLength below the top so that the centred arrow tip can sit at y 0.
		gp.moveTo(0, metrics.arrowLength);
		gp.lineTo(mid - aw2, metrics.arrowLength);
		gp.lineTo(mid, 0);
		gp.lineTo(mid + aw2, metrics.arrowLength);
		gp.lineTo(metrics.width, metrics.arrowLength);
		gp.lineTo(metrics.width, metrics.height);
		gp.lineTo(0, metrics.height);
		gp.closePath();
		return gp;
	}

	@Override
	protected GeneralPath createBalloonShapeCenter(final BalloonMetrics metrics) {

		// There is no arrow and no strip here, so the outline is the whole width-by-height
		// rectangle.
		GeneralPath gp = new GeneralPath();
		gp.moveTo(0, 0);
		gp.lineTo(metrics.width, 0);
		gp.lineTo(metrics.width, metrics.height);
		gp.lineTo(0, metrics.height);
		gp.closePath();
		return gp;
	}
}
