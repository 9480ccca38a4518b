/*
 * Paints a short text label in white over an icon, or over a filled rectangle when no icon is
 * wrapped. The icon constructors take their size from the icon, while the third constructor takes
 * an explicit size and background colour. paintIcon works on a copy of the Graphics. It paints the
 * background and then the icon, sizes the font from the icon height, and centres the text on both
 * axes.
 */
package nl.ixrivik.xcc.ui.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;

import javax.swing.Icon;

import nl.ixrivik.xcc.ui.util.ComponentUtil;

/**
 * Transforms an icon to an Icon with text on top of it. If no icon is given
 * only the text will be drawn of the given color and dimensions.
 */
public class LabeledIcon implements Icon {

    private String id;
    private Icon icon;
    private int width;
    private int height;
    private Color background;

    public LabeledIcon(int id, Icon icon) {
        this(Integer.toString(id), icon);
    }

    public LabeledIcon(String id, Icon icon) {
        this.icon = icon;
        this.id = id;

        this.width = icon.getIconWidth();
        this.height = icon.getIconHeight();
    }

    public LabeledIcon(String id, int width, int height, Color background) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.background = background;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2d = (Graphics2D) g.create();

        ComponentUtil.setDesktopRenderingHints(g2d);
        ComponentUtil.setQualityRenderingHints(g2d);

        if (background != null) {
            g2d.setColor(background);
            g2d.fillRect(x, y, width, height);
        }

        if (icon != null) {
            icon.paintIcon(c, g2d, x, y);
        }

        Font font = g2d.getFont();
        // Font size is the height minus four points, so a 20-pixel-high icon gets 16-point text.
        font = font.deriveFont((float) (height - 4));
        g2d.setFont(font);

        FontMetrics fm = g2d.getFontMetrics(font);
        int stringWidth = fm.stringWidth(id);
        int iconWidth = getIconWidth();
        double center = iconWidth / 2.0;
        double stringCenter = stringWidth / 2.0;

        // Shifts x so the string's centre lines up with the icon's centre; a 10-pixel string in a
        // 20-pixel icon starts 5 pixels in.
        x += (int) (center - stringCenter);

        FontRenderContext frc = g2d.getFontRenderContext();
        GlyphVector gv = font.createGlyphVector(frc, id);
        double textHeight = gv.getVisualBounds().getHeight();

        // drawString takes a baseline, so the offset is the top margin plus the text's visual
        // height: height 20 and text height 12 give a baseline 16 pixels down.
        y = (int) (y + ((height - textHeight) / 2.0 + textHeight));

        g2d.setColor(Color.white);
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2d.drawString(id, x, y);
        g2d.dispose();
    }

    public int getIconWidth() {
        return width;
    }

    public int getIconHeight() {
        return height;
    }
}
