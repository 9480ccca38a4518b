/*
 * Wraps a base icon and paints a filled circle holding a short text label at one of four corners.
 * Every constructor ends in init, which sets the corner, the theme colors and the reported size;
 * the map-based constructor first turns property strings into a corner and pixel sizes. paintIcon
 * draws the base icon, shifting it when the reported size is larger, then the circle, then the
 * label. The label font is fitted on the first paint and kept in font, fm and rect for later
 * paints.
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
import java.util.Map;

import javax.swing.Icon;

import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.util.ComponentUtil;

/**
 * Add a circle with label at a corner of an icon.
 * 
 */
public class CircledLabelIcon implements Icon {

    enum Position {
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
    }

    private String text;

    private Icon icon;

    private Position position;

    private Color circleColor;

    private Color textColor;

    private Font font;

    private FontMetrics fm;

    private Rectangle2D rect;

    private int iconWidth;

    private int iconHeight;

    /**
     * Constructor.
     * 
     * @param text
     *            Text to show in the circle.
     * @param icon
     *            Base icon for this icon.
     */
    public CircledLabelIcon(String text, Icon icon) {
        this(text, icon, (Position) null);
    }

    public CircledLabelIcon(String text, Icon icon, String position) {
        this(text, icon, positionFromComponentProperty(position));
    }

    /**
     * Constructor.
     * 
     * @param text
     *            Text to show in the circle.
     * @param icon
     *            Base icon for this icon.
     * @param position
     *            Position of label circle;
     */
    public CircledLabelIcon(String text, Icon icon, Position position) {
        this(text, icon, position, 0, 0);
    }

    public CircledLabelIcon(String text, Icon icon, Position position, int iconWidth, int iconHeight) {
        init(text, icon, position, iconWidth, iconHeight);
    }

    public CircledLabelIcon(Icon icon, Map<String, String> properties) {
        String iconLabel = properties.get("iconLabel");
        Position pos = positionFromComponentProperty(properties.get("iconLabelPosition"));
        // A result of 0 here makes init fall back to the base icon's own width or height.
        int width = getLengthPropertyValue(icon.getIconWidth(), properties.get("iconWidth"));
        int height = getLengthPropertyValue(icon.getIconHeight(), properties.get("iconHeight"));
        init(iconLabel, icon, pos, width, height);
    }

    /**
     * Converts a size property: "150%" of 32 gives 48, and a plain number is taken as pixels. A
     * null value, a non-positive percentage or an unparseable value (reported through
     * ErrorHandler) gives 0.
     */
    private int getLengthPropertyValue(int originaLength, String value) {
        if (value != null) {
            try {
                if (value.endsWith("%")) {
                    int percent = Integer.parseInt(value.substring(0, value.length() - 1));
                    if (percent > 0) {
                        return originaLength * percent / 100;
                    }
                } else {
                    return Integer.parseInt(value);
                }
            } catch (Exception e) {
                ErrorHandler.handleError(e);
            }
        }

        return 0;
    }

    private void init(String text, Icon icon, Position position, int iconWidth, int iconHeight) {
        this.icon = icon;
        this.text = text;
        // A null position, which includes any unrecognised property string, becomes the top right
        // corner.
        this.position = position == null ? Position.TOP_RIGHT : position;
        this.circleColor = ColorMapping.getColor("xcc.color.alternativeBackground");
        this.textColor = ColorMapping.getColor("xcc.color.alternativeForeground");
        // Labels longer than three characters are replaced by "..", so the circle only ever holds
        // up to three characters; a null text fails here.
        if (text.length() > 3) {
            this.text = "..";
        }
        // A zero or negative size falls back to the base icon's own size.
        this.iconWidth = iconWidth <= 0 ? icon.getIconWidth() : iconWidth;
        this.iconHeight = iconHeight <= 0 ? icon.getIconHeight() : iconHeight;
    }

    /**
     * @return the circleColor
     */
    public Color getCircleColor() {
        return circleColor;
    }

    /**
     * @param circleColor
     *            the circleColor to set
     */
    public void setCircleColor(Color circleColor) {
        this.circleColor = circleColor;
    }

    /**
     * @return the textColor
     */
    public Color getTextColor() {
        return textColor;
    }

    /**
     * @param textColor
     *            the textColor to set
     */
    public void setTextColor(Color textColor) {
        this.textColor = textColor;
    }

    @Override
    public void paintIcon(Component c, Graphics graphics, int x, int y) {
        paintBackgroundIcon(c, graphics, x, y);

        // Drawing uses a copy of the graphics, so the hints, color and font set below do not carry
        // over to the caller; the copy is disposed at the end.
        Graphics2D g = (Graphics2D) graphics.create();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        ComponentUtil.setDesktopRenderingHints(g);
        g.setColor(circleColor);
        int w = getIconWidth();
        int h = getIconHeight();
        // The diameter comes from the base icon width, not the reported width, so enlarging the
        // icon keeps the circle size: a 32-pixel base gives a 16-pixel circle.
        int diameter = icon.getIconWidth() / 2;
        // For right corners the circle starts at w - diameter so it touches the right edge; the
        // bottom check does the same vertically.
        if (position == Position.TOP_RIGHT || position == Position.BOTTOM_RIGHT) {
            x += w - diameter;
        }
        if (position == Position.BOTTOM_LEFT || position == Position.BOTTOM_RIGHT) {
            y += h - diameter;
        }
        g.fillOval(x, y, diameter, diameter);

        // Fitting runs once: it takes the graphics font in bold and shrinks it one point at a time
        // until the diagonal of text width and ascent fits the diameter, or the size reaches 6.
        if (font == null) {
            font = g.getFont();
            font = font.deriveFont(Font.BOLD);
            fm = g.getFontMetrics(font);
            rect = fm.getStringBounds(text, g);
            while (diagonal(rect.getWidth(), fm.getAscent()) > diameter && font.getSize() > 6) {
                font = font.deriveFont((float) (font.getSize() - 1));
                fm = g.getFontMetrics(font);
                rect = fm.getStringBounds(text, g);
            }
        }

        g.setColor(textColor);
        g.setFont(font);
        // Centers the text horizontally. dy lifts the baseline by half the spare height plus the
        // descent: diameter 16, height 12 and descent 3 give dy 5, so the baseline sits at y + 11.
        int dx = (diameter - (int) rect.getWidth() + 1) / 2;
        int dy = (diameter - (int) rect.getHeight()) / 2 + fm.getDescent();
        g.drawString(text, x + dx, y + diameter - dy);
        g.dispose();
    }

    /**
     * When the reported size exceeds the base icon, the base icon moves away from the circle. It
     * goes right for left-hand circles and down for top circles, so the circle overhangs the extra
     * margin.
     */
    private void paintBackgroundIcon(Component c, Graphics g, int x, int y) {
        int dx = Math.max(0, getIconWidth() - icon.getIconWidth());
        int dy = Math.max(0, getIconHeight() - icon.getIconHeight());
        if (dx + dy > 0) {
            if (position == Position.TOP_LEFT || position == Position.BOTTOM_LEFT) {
                x += dx;
            }
            if (position == Position.TOP_LEFT || position == Position.TOP_RIGHT) {
                y += dy;
            }
        }
        icon.paintIcon(c, g, x, y);
    }

    /**
     * Length of the text box's diagonal, compared against the circle diameter.
     */
    private static double diagonal(double w, double h) {
        return Math.sqrt(w * w + h * h);
    }

    @Override
    public int getIconWidth() {
        return iconWidth;
    }

    @Override
    public int getIconHeight() {
        return iconHeight;
    }

    /**
     * Accepts only the exact camel-case names. Anything else, including empty or null, returns
     * null, and init then picks top right.
     */
    private static Position positionFromComponentProperty(String pos) {
        if (pos != null && !pos.isEmpty()) {
            if ("bottomLeft".equals(pos)) {
                return Position.BOTTOM_LEFT;
            } else if ("bottomRight".equals(pos)) {
                return Position.BOTTOM_RIGHT;
            } else if ("topLeft".equals(pos)) {
                return Position.TOP_LEFT;
            } else if ("topRight".equals(pos)) {
                return Position.TOP_RIGHT;
            }
        }
        return null;
    }
}
