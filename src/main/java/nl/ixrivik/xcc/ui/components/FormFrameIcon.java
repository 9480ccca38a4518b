/*
 * Paints a square form-frame icon: a white box with a dark title strip and outline, and the frame
 * number centred in the area below the strip. The side length is fixed in the constructor from the
 * icon size, and both getters report it.
 */
package nl.ixrivik.xcc.ui.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

import nl.ixrivik.xcc.common.IconIdFormat;

/**
 * The icon of a form frame: a small window with the number of the frame in it.
 */
public class FormFrameIcon implements Icon {
	private final String text;
	private final int size;

	public FormFrameIcon(int frameId, IconIdFormat.IconSize iconSize) {
		this.text = Integer.toString(frameId);
		// A null size counts as small; small and any size not listed give 16 pixels, e.g. XL gives
		// 48.
		switch (iconSize == null ? IconIdFormat.IconSize.small : iconSize) {
		case medium:
			size = 24;
			break;
		case large:
			size = 32;
			break;
		case XL:
			size = 48;
			break;
		case XXL:
			size = 64;
			break;
		default:
			size = 16;
		}
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Paints on a copy, so the hints, colour and font set here do not stay on the caller's
		// graphics.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		// The strip is a sixth of the side but at least 2 pixels: 16 gives 2, 48 gives 8.
		int title = Math.max(2, size / 6);
		g2.setColor(Color.WHITE);
		g2.fillRect(x + 1, y + 1, size - 2, size - 2);
		g2.setColor(Color.DARK_GRAY);
		g2.fillRect(x + 1, y + 1, size - 2, title);
		g2.drawRect(x + 1, y + 1, size - 3, size - 3);
		// The font is two thirds of the side less one: 16 gives 9, 48 gives 31.
		g2.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size * 2 / 3 - 1));
		FontMetrics fm = g2.getFontMetrics();
		int tx = x + (size - fm.stringWidth(text)) / 2;
		int ty = y + title + (size - title + fm.getAscent() - fm.getDescent()) / 2;
		g2.drawString(text, tx, ty);
		g2.dispose();
	}

	@Override
	public int getIconWidth() {
		return size;
	}

	@Override
	public int getIconHeight() {
		return size;
	}
}
