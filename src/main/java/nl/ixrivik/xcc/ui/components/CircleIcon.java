/*
 * Icon that wraps another icon, clips it to a circle and can draw a filled background circle and a
 * circular border around it. Each paint renders the source into an ARGB image, masks it with a
 * white ellipse using SrcIn, and draws the result inset by the border width. The reported size is
 * the source size plus the border on each side.
 */
package nl.ixrivik.xcc.ui.components;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;
import java.util.Objects;

import javax.swing.Icon;

import nl.ixrivik.xcc.ui.util.ComponentUtil;

public class CircleIcon implements Icon {
	private Icon sourceIcon;
	private int borderWidth;
	private Color borderColor;

	private Color backgroundColor;

	public CircleIcon(Icon source) {
		this(source, 0, null);
	}

	public CircleIcon(Icon source, int border_width, Color border_color) {
		this(source, border_width, border_color, null);
	}

	public CircleIcon(Icon source, int border_width, Color border_color,
			Color background_color) {
		// A null source is rejected at once, since every size query and paint reads it.
		sourceIcon = Objects.requireNonNull(source);

		// Negative widths clamp to 0, and a zero width drops the border colour so no border is
		// drawn.
		borderWidth = Math.max(border_width, 0);
		borderColor = borderWidth > 0 ? border_color : null;
		backgroundColor = background_color;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		Graphics2D g2d = (Graphics2D) g.create();

		ComponentUtil.setDesktopRenderingHints(g2d);
		ComponentUtil.setQualityRenderingHints(g2d);

		int w = getIconWidth();
		int h = getIconHeight();

		if (backgroundColor != null) {
			g2d.setColor(backgroundColor);
			// The background fills the area inside the border: a 32x32 source with border 2 gives
			// a 36x36 icon and a 32x32 disc at (x+2, y+2).
			g2d.fill(new Ellipse2D.Double(x + borderWidth, y + borderWidth, w
					- 2 * borderWidth, h - 2 * borderWidth));
		}

		if (borderColor != null) {
			g2d.setColor(borderColor);
			g2d.setStroke(new BasicStroke(borderWidth));
			// The stroke is centred on the path, so the ellipse is inset by half the width plus
			// one pixel; border 4 gives inset 3 and an ellipse of w-6 by h-6.
			float i = (float) borderWidth / 2 + 1;

			Ellipse2D e = new Ellipse2D.Double(x + i, y + i, w - 2 * i, h - 2
					* i);
			g2d.draw(e);
		}

		// Draw the source icon
		int s_w = sourceIcon.getIconWidth();
		int s_h = sourceIcon.getIconHeight();

		BufferedImage source_image = new BufferedImage(s_w, s_h,
				BufferedImage.TYPE_INT_ARGB);

		Graphics2D source_g2d = source_image.createGraphics();
		sourceIcon.paintIcon(null, source_g2d, 0, 0);
		source_g2d.dispose();

		BufferedImage image = new BufferedImage(s_w, s_h,
				BufferedImage.TYPE_INT_ARGB);

		Graphics2D image_g2d = image.createGraphics();
		// Src writes the antialiased ellipse's edge alpha directly into the blank image, giving
		// the mask a soft edge.
		image_g2d.setComposite(AlphaComposite.Src);
		image_g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		image_g2d.setColor(Color.WHITE);
		image_g2d.fill(new Ellipse2D.Double(0, 0, s_w, s_h));
		// SrcIn keeps source pixels only where the white ellipse was drawn, scaled by its alpha,
		// so corners outside the circle become transparent.
		image_g2d.setComposite(AlphaComposite.SrcIn);
		image_g2d.drawImage(source_image, 0, 0, null);
		image_g2d.dispose();

		g2d.drawImage(image, x + borderWidth, y + borderWidth, null);

		g2d.dispose();
	}

	@Override
	public int getIconWidth() {
		// Both dimensions add the border on each side: a 24-pixel source with border 3 reports 30.
		return sourceIcon.getIconWidth() + borderWidth * 2;
	}

	@Override
	public int getIconHeight() {
		return sourceIcon.getIconHeight() + borderWidth * 2;
	}
}
