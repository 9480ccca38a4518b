/*
 * Draws text of up to three characters centred in a fixed-size icon, optionally over a filled
 * background. On the first paint it searches for the largest font at which the text still fits,
 * starting from the Graphics font. It caches that font, its metrics and the text bounds for later
 * paints. The constructor replaces longer text with two dots.
 */
package nl.ixrivik.xcc.ui.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;

import javax.swing.Icon;

import nl.ixrivik.xcc.ui.util.ComponentUtil;

public class TextIcon implements Icon {

    private String text;
    private Color backgroundColor;
    private Color textColor;
    private int width;
    private int height;

    private Font font;
    private FontMetrics fm;
    private Rectangle2D rect;

    public TextIcon(int width, int height, String text) {
        this(width, height, text, null, null);
    }

    public TextIcon(int width, int height, String text, Color textColor, Color backgroundColor) {
        this.width = width;
        this.height = height;
        this.text = text;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;

        // A null text colour means black; a null background means nothing is filled.
        if (textColor == null) {
            this.textColor = Color.black;
        }

        // Text of one to three characters is kept as given; a 4-character text, for example, is
        // shown as two dots.
        if (text.length() > 3) {
            this.text = "..";
        }
    }

    public Color getTextColor() {
        return textColor;
    }

    public void setTextColor(Color textColor) {
        this.textColor = textColor;
    }

    public void paintIcon(Component c, Graphics graphics, int x, int y) {
        if (backgroundColor != null) {
            // The background is painted on the caller's Graphics, so its colour is restored
            // afterwards.
            Color previousColor = graphics.getColor();
            graphics.setColor(backgroundColor);
            graphics.fillRect(x, y, width, height);
            graphics.setColor(previousColor);
        }

        Graphics2D g = (Graphics2D) graphics.create();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        ComponentUtil.setDesktopRenderingHints(g);

        g.setColor(textColor);

        // The font search runs once, with the first Graphics seen, and later paints reuse its
        // result.
        if (font == null) {
            font = g.getFont();
            fm = g.getFontMetrics(font);
            rect = fm.getStringBounds(text, g);

            if (fits(rect)) {
                Font candidateFont = font;
                FontMetrics candidateMetrics = fm;
                Rectangle2D candidateRect = rect;

                // grow the font while the text still fits
                while (fits(candidateRect)) {
                    // The last candidate that fit is kept, so the loop ends one point below the
                    // first size that overflows.
                    font = candidateFont;
                    fm = candidateMetrics;
                    rect = candidateRect;

                    candidateFont = font.deriveFont((float) (font.getSize() + 1));
                    candidateMetrics = g.getFontMetrics(candidateFont);
                    candidateRect = candidateMetrics.getStringBounds(text, g);
                }
            } else {
                // Shrinking stops at 6 points even if the text still does not fit.
                while (!fits(rect) && font.getSize() > 6) {
                    font = font.deriveFont((float) (font.getSize() - 1));
                    fm = g.getFontMetrics(font);
                    rect = fm.getStringBounds(text, g);
                }
            }
        }

        g.setFont(font);

        // dx and dy centre the bounds. With width 20, height 16, bounds of 10x12 and descent 3, dx
        // is 5 and dy is 5, so the baseline sits 11 pixels down.
        final int dx = (width - (int) rect.getWidth() + 1) / 2;
        final int dy = (height - (int) rect.getHeight()) / 2 + fm.getDescent();

        g.drawString(text, x + dx, y + height - dy);
        g.dispose();
    }

    /**
     * Both sides are compared as truncated integers with strict less-than, so text exactly as wide
     * as the icon does not fit.
     */
    private boolean fits(final Rectangle2D r) {
        return (int) r.getWidth() < width
                && (int) r.getHeight() < height;
    }

    public int getIconWidth() {
        return width;
    }

    public int getIconHeight() {
        return height;
    }
}
