/*
 * Paints an icon clipped to a rounded rectangle, with an optional background and border around it.
 * The reported size is the source icon's size plus the border width on every side. paintIcon fills
 * the background and strokes the border. It then renders the source into an off-screen image and
 * masks it with a rounded shape before drawing it inside the border. Through fillSkippedCorners,
 * corners listed as skipped stay square in both the background and the mask.
 */
package nl.ixrivik.xcc.ui.components;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.util.Objects;

import javax.swing.Icon;

import nl.ixrivik.xcc.ui.laf.SquirclePanel;
import nl.ixrivik.xcc.ui.util.ComponentUtil;

/**
 * Прорисовывает существующую иконку с заданными закругленными краями.
 *
 */
public class RoundedIcon implements Icon {
    private Icon sourceIcon;
    private int borderWidth;
    private Color borderColor;
    private Color backgroundColor;
    private int arcSize;
    private boolean skipTopLeft, skipTopRight, skipBottomLeft, skipBottomRight;

    public RoundedIcon(Icon source) {
        this(source, 0, null);
    }

    public RoundedIcon(Icon source, int border_width, Color border_color) {
        // Defaults to no background and an arc of 15 pixels.
        this(source, border_width, border_color, null, 15);
    }

    public RoundedIcon(Icon source, int border_width, Color border_color, Color background_color, int arc_size,
                       SquirclePanel.Corner... skipped_corners) {
        // The source icon is required because its size drives every other measurement. Negative
        // border widths are clamped to 0, and with no border the colour is dropped so no stroke is
        // drawn.
        sourceIcon = Objects.requireNonNull(source);
        borderWidth = Math.max(border_width, 0);
        borderColor = borderWidth > 0 ? border_color : null;
        backgroundColor = background_color;
        arcSize = arc_size;
        // Each listed corner sets one flag; listing a corner twice has the same effect as listing
        // it once.
        if (skipped_corners != null && skipped_corners.length > 0) {
            for (SquirclePanel.Corner corner : skipped_corners) {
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

    public void paintIcon(Component component, Graphics g, int x, int y) {
        Graphics2D g2d = (Graphics2D) g.create();
        ComponentUtil.setDesktopRenderingHints(g2d);
        ComponentUtil.setQualityRenderingHints(g2d);
        int w = getIconWidth();
        int h = getIconHeight();
        if (backgroundColor != null) {
            g2d.setColor(backgroundColor);
            // The background sits inside the border area, so it is inset by the border width on
            // each side.
            g2d.fillRoundRect(x + borderWidth, y + borderWidth, w - borderWidth * 2, h - borderWidth * 2, arcSize, arcSize);
            fillSkippedCorners(g2d, x, y, w, h);
        }
        if (borderColor != null) {
            g2d.setColor(borderColor);
            g2d.setStroke(new BasicStroke(borderWidth));
            // A stroke is centred on its path, so the outline is inset by half the stroke plus one
            // pixel. A 2-pixel border on a 36x36 icon draws a 32x32 outline starting at x+2, y+2.
            float i = (float) borderWidth / 2.0f + 1;
            g2d.draw(new RoundRectangle2D.Float(x + i, y + i, w - i * 2.0f, h - i * 2.0f, arcSize, arcSize));
        }
        int s_w = sourceIcon.getIconWidth();
        int s_h = sourceIcon.getIconHeight();
        BufferedImage source_image = new BufferedImage(s_w, s_h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D source_g2d = source_image.createGraphics();
        // The source is painted without a component into its own transparent image so that it can
        // be masked.
        sourceIcon.paintIcon(null, source_g2d, 0, 0);
        source_g2d.dispose();

        BufferedImage image = new BufferedImage(s_w, s_h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D image_g2d = image.createGraphics();
        // Src writes the white rounded shape straight into the transparent image. SrcIn then keeps
        // source pixels only where that shape has alpha, which cuts the icon's corners away.
        image_g2d.setComposite(AlphaComposite.Src);
        image_g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        image_g2d.setColor(Color.WHITE);
        image_g2d.fillRoundRect(0, 0, s_w, s_h, arcSize, arcSize);
        fillSkippedCorners(image_g2d, 0, 0, s_w, s_h);
        image_g2d.setComposite(AlphaComposite.SrcIn);
        image_g2d.drawImage(source_image, 0, 0, null);
        image_g2d.dispose();
        // The masked image is drawn inside the border, offset by the border width.
        g2d.drawImage(image, x + borderWidth, y + borderWidth, null);
        g2d.dispose();
    }

    /**
     * Fills a square of arcSize pixels at each skipped corner with the current colour, covering
     * the rounded cut so that corner appears square.
     */
    private void fillSkippedCorners(Graphics2D g2d, int x, int y, int w, int h) {
        if (skipTopLeft) {
            g2d.fillRect(x, y, arcSize, arcSize);
        }
        if (skipTopRight) {
            g2d.fillRect(x + w - arcSize, y, arcSize, arcSize);
        }
        if (skipBottomLeft) {
            g2d.fillRect(x, y + h - arcSize, arcSize, arcSize);
        }
        if (skipBottomRight) {
            g2d.fillRect(x + w - arcSize, y + h - arcSize, arcSize, arcSize);
        }
    }

    @Override
    public int getIconWidth() {
        return sourceIcon.getIconWidth() + borderWidth * 2;
    }

    @Override
    public int getIconHeight() {
        return sourceIcon.getIconHeight() + borderWidth * 2;
    }
}
