package nl.ixrivik.xcc.ui.laf;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * A {@link JPanel} with rounded corners, where selected corners can be kept square.
 */
public class SquirclePanel extends JPanel {
	private int arcSize;
	private boolean skipTopLeft;
	private boolean skipTopRight;
	private boolean skipBottomLeft;
	private boolean skipBottomRight;

	public enum Corner {
		TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT;
	}

	public SquirclePanel() {
		// With no corners skipped, all four corners are rounded with an arc of 15.
		this(15, new Corner[0]);
	}

	public SquirclePanel(Corner... skipped_corners) {
		this(15, skipped_corners);
	}

	public SquirclePanel(int arc_size, Corner... skipped_corners) {
		this.arcSize = arc_size;
		setOpaque(false);
		// A null or empty array leaves all four corners rounded.
		if (skipped_corners != null && skipped_corners.length > 0) {
			for (Corner corner : skipped_corners) {
				switch (corner) {
				case BOTTOM_LEFT:
					skipBottomLeft = true;
					break;
				case BOTTOM_RIGHT:
					skipBottomRight = true;
					break;
				case TOP_LEFT:
					skipTopLeft = true;
					break;
				case TOP_RIGHT:
					skipTopRight = true;
					break;
				}
			}
		}
	}

	@Override
	protected void paintComponent(Graphics g) {
		// Width and height are both arcSize, so corners are circular; the arc size is a diameter,
		// so the default 15 curves over about 7.5 pixels.
		Dimension arcs = new Dimension(arcSize, arcSize);
		Insets insets = getInsets();
		int x = insets.left;
		int y = insets.top;
		int w = getWidth() - x - insets.right;
		int h = getHeight() - y - insets.bottom;
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		// Fill with all round.
		g2.setColor(getBackground());
		// Only the rounded shape is filled, so pixels outside its corners are not painted by this
		// method; the panel is not opaque, so its parent paints them.
		g2.fillRoundRect(x, y, w, h, arcs.width, arcs.height);

		// Square off the skipped corners by painting over them.
		if (skipTopLeft) {
			// An arcSize square in the background colour covers the curve at this corner, so the
			// corner renders square.
			g2.fillRect(x, y, arcSize, arcSize);
		}
		if (skipTopRight) {
			g2.fillRect(x + w - arcSize, y, arcSize, arcSize);
		}
		if (skipBottomLeft) {
			g2.fillRect(x, y + h - arcSize, arcSize, arcSize);
		}
		if (skipBottomRight) {
			g2.fillRect(x + w - arcSize, y + h - arcSize, arcSize, arcSize);
		}
	}
}
