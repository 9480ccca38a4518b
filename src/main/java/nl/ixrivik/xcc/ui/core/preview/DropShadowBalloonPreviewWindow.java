/*
 * Shows preview contents in a balloon whose border is a drop shadow of fading rounded rectangles
 * plus a small arrow on one edge, chosen by the horizontal and vertical parts of the
 * PreviewWindowPosition. The position drives three things that must agree: arrowOffsetForPosition
 * sets how far along an edge the arrow sits, PreviewBorder.getBorderInsets widens the inset on the
 * arrow's edge, and paintArrow draws the triangle there. setPosition recomputes the offset from
 * the contents' current size before rebuilding, and getPopupOffset turns the same metrics into a
 * shift for placing the popup. Only the centre-centre position uses the inherited border.
 */
package nl.ixrivik.xcc.ui.core.preview;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Window;
import java.awt.geom.GeneralPath;

import javax.swing.JComponent;
import javax.swing.border.Border;

import nl.ixrivik.xcc.ui.csi.ColorMapping;

/**
 * A SimplePreviewWindow which displays itself as a balloon with an arrow
 * indicating the source location. The arrow can appear at several different
 * positions as controlled by the parameters to the PreviewWindowPosition.
 */
public class DropShadowBalloonPreviewWindow extends SimplePreviewWindow {
    /**
     * Arrow length used by the public constructor and by fits; it gives an arrow 19 pixels wide
     * and a shadow 10 rings deep.
     */
    public static final int DEFAULT_ARROW_LENGTH = 10;
    /**
     * Number of shadow rings painted and the inset on each side without the arrow; capped at 10 so
     * the ring loop, which reads opacity[i + 1], stays inside the 14-entry opacity table.
     */
    private int borderWidth;
    /**
     * Holds the arrow's length, width and offset; the offset is overwritten on each setPosition.
     */
    protected BalloonMetrics balloonMetrics = new BalloonMetrics();
    protected GeneralPath windowShape;

    public DropShadowBalloonPreviewWindow(JComponent contents,
                                          PreviewWindowPosition position, Window parent) {
        this(contents, position, parent, DEFAULT_ARROW_LENGTH);
    }

    /**
     * Width is twice the length minus one, so length 10 gives width 19 and borderWidth min(10, 10)
     * = 10; setPosition runs last because it reads these metrics and borderWidth.
     */
    private DropShadowBalloonPreviewWindow(JComponent contents,
                                           PreviewWindowPosition position, Window parent,
                                           double balloonArrowLength) {
        super(contents, position, parent);

        balloonMetrics.arrowLength = balloonArrowLength;
        balloonMetrics.arrowWidth = balloonArrowLength * 2 - 1;
        this.borderWidth = Math.min(10, (int) balloonArrowLength);
        setPosition(position);
    }

    /**
     * Returns true if the arrow of a balloon with the given contents and
     * position gets a positive offset.
     */
    public static boolean fits(JComponent contents, PreviewWindowPosition position) {
        // Uses a fixed width of 20 rather than the 19 the constructor derives, so the contents'
        // height (for side arrows) or width (for top or bottom arrows) must exceed 20 pixels;
        // centre-centre always gives false because no branch sets its offset.
        BalloonMetrics metrics = new BalloonMetrics();
        metrics.arrowLength = DEFAULT_ARROW_LENGTH;
        metrics.arrowWidth = 20;
        return arrowOffsetForPosition(position, contents.getSize(), metrics) > 0;
    }

    @Override
    public void setPosition(PreviewWindowPosition position) {
        super.setPosition(position);

        // The offset is read from the contents' current size, so contents not yet laid out (size
        // zero) give 0; it is set before build() so the rebuild sees the new value.
        balloonMetrics.arrowOffset =
                arrowOffsetForPosition(position, contents.getSize(), balloonMetrics);
        build();
    }

    /**
     * Uses the height when the arrow sits on the left or right edge (LEFT unless BOTTOM, RIGHT
     * unless TOP) and the width when it sits on the top or bottom edge, centring the arrow on that
     * length. Example with arrowWidth 20: height 100 gives (100 - 20) / 2 = 40, clamped to 20;
     * height 30 gives 5; height 10 gives -5, clamped to 0. Centre-centre matches neither branch
     * and stays 0.
     */
    private static double arrowOffsetForPosition(PreviewWindowPosition position, Dimension size, BalloonMetrics metrics) {
        PreviewWindowPosition.HorizontalWindowPosition h_pos = position.getHorizontalPosition();
        PreviewWindowPosition.VerticalWindowPosition v_pos = position.getVerticalPosition();

        double offset = 0;

        if ((h_pos == PreviewWindowPosition.HorizontalWindowPosition.LEFT && v_pos != PreviewWindowPosition.VerticalWindowPosition.BOTTOM)
                || (h_pos == PreviewWindowPosition.HorizontalWindowPosition.RIGHT && v_pos != PreviewWindowPosition.VerticalWindowPosition.TOP)) {
            offset = (size.height - metrics.getArrowWidth()) / 2;

        } else if ((h_pos != PreviewWindowPosition.HorizontalWindowPosition.LEFT && v_pos == PreviewWindowPosition.VerticalWindowPosition.TOP)
                || (h_pos != PreviewWindowPosition.HorizontalWindowPosition.RIGHT && v_pos == PreviewWindowPosition.VerticalWindowPosition.BOTTOM)) {
            offset = (size.width - metrics.getArrowWidth()) / 2;
        }

        double defaultOffset = metrics.getArrowWidth();

        // The upper bound keeps the arrow within one arrow width of the corner on large contents;
        // contents narrower than the arrow give 0.
        offset = Math.min(defaultOffset, offset);
        offset = Math.max(0, offset);

        return offset;
    }

    @Override
    protected void addBorder(JComponent previewComponent) {
        // paintArrow has no branch for centre-centre, so PreviewBorder would draw no arrow there.
        if (position.getHorizontalPosition() == PreviewWindowPosition.HorizontalWindowPosition.CENTER
                && position.getVerticalPosition() == PreviewWindowPosition.VerticalWindowPosition.CENTER) {
            super.addBorder(previewComponent);
        } else {
            previewComponent.setBorder(new PreviewBorder());
        }
    }

    @Override
    public Point getPopupOffset(Dimension sourceDimension) {
        double x = 0;
        double y = 0;

        // Distance from the balloon's corner to the arrow tip along its edge, built from the same
        // terms paintArrow uses: arrowOffset, half the arrow width and borderWidth.
        double offset = balloonMetrics.arrowOffset + balloonMetrics.arrowWidth / 2 + borderWidth;

        // A null source counts as zero size, so only plus or minus offset is applied.
        int width = (sourceDimension == null) ? 0 : sourceDimension.width;
        int height = (sourceDimension == null) ? 0 : sourceDimension.height;

        PreviewWindowPosition.HorizontalWindowPosition h_pos = position.getHorizontalPosition();
        PreviewWindowPosition.VerticalWindowPosition v_pos = position.getVerticalPosition();

        final double twoTimesOffset = offset * 2;
        // The division is done on ints before widening, so a 41-pixel source gives 20.
        final double halfWidth = width / 2;
        final double halfHeight = height / 2;

        // Only the four corner positions shift: LEFT/TOP and RIGHT/BOTTOM move y, RIGHT/TOP and
        // LEFT/BOTTOM move x, and every other position returns (0, 0). The shift is offset plus
        // half the source's size, capped at twice offset. Example: arrowOffset 19, arrowWidth 19
        // and borderWidth 10 give offset 38.5; a source 40 high at LEFT/TOP yields y = 38.5 +
        // min(20, 77) = 58.5, truncated to 58.
        if (h_pos == PreviewWindowPosition.HorizontalWindowPosition.LEFT && v_pos == PreviewWindowPosition.VerticalWindowPosition.TOP) {
            y = offset;
            if (height > 0) {
                y += Math.min(halfHeight, twoTimesOffset);
            }
        } else if (h_pos == PreviewWindowPosition.HorizontalWindowPosition.RIGHT && v_pos == PreviewWindowPosition.VerticalWindowPosition.BOTTOM) {
            y = -offset;
            if (height > 0) {
                y -= Math.min(halfHeight, twoTimesOffset);
            }
        } else if (h_pos == PreviewWindowPosition.HorizontalWindowPosition.RIGHT && v_pos == PreviewWindowPosition.VerticalWindowPosition.TOP) {
            x = -offset;
            if (width > 0) {
                x -= Math.min(halfWidth, twoTimesOffset);
            }
        } else if (h_pos == PreviewWindowPosition.HorizontalWindowPosition.LEFT && v_pos == PreviewWindowPosition.VerticalWindowPosition.BOTTOM) {
            x = offset;
            if (width > 0) {
                x += Math.min(halfWidth, twoTimesOffset);
            }
        }

        return new Point((int) x, (int) y);
    }

    // fixed constants
    private static int ARROW_INSETS = 5;
    /**
     * Translucent grey stroked along the arrow's two outer sides.
     */
    private static Color ARROW_COLOR = new Color(64, 64, 64, 64);
    private static Color BORDER_COLOR = Color.black;
    /**
     * Alpha per shadow ring: ring i uses entry i + 1, so the innermost ring is 0.4 and the tenth
     * 0.01; the table must hold at least borderWidth + 1 entries.
     */
    private static float[] opacity = {0.6f, 0.4f, 0.35f, 0.29f, 0.23f, 0.18f, 0.14f, 0.08f, 0.06f, 0.03f, 0.01f, 0.01f, 0.01f, 0.01f};

    /**
     * Border for every non-centre position; its insets reserve room for the arrow, and its
     * painting must stay consistent with those insets.
     */
    private class PreviewBorder implements Border {
        @Override
        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            // Drawing on a copy keeps the hints and stroke out of the caller's Graphics; the
            // 1-pixel round stroke set here carries into the copy paintBorderLine makes.
            Graphics2D g2 = (Graphics2D) g.create();

            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                    RenderingHints.VALUE_INTERPOLATION_BILINEAR);

            // load stroke
            BasicStroke s = new BasicStroke(1.0f, BasicStroke.CAP_ROUND,
                    BasicStroke.JOIN_ROUND);
            g2.setStroke(s);

            paintBorderLine(c, g2, x, y, width, height);

            // The arrow is painted after the rings so its fill covers the ring lines that pass
            // under its base, joining the arrow to the balloon body.
            paintArrow(c, g2, x, y, width, height);
            g2.dispose();
        }

        private void paintArrow(Component c, Graphics2D g, int x, int y, int width, int height) {
            Graphics2D g2 = (Graphics2D) g.create();


            // The arrow's base lies large_inset in from the border edge and its tip ARROW_INSETS
            // in, so by default it spans 15 to 5 pixels in; for corner positions offset places its
            // near side from a corner, while centre positions centre it on the edge.
            double offset = balloonMetrics.getArrowOffset() + borderWidth;
            double arrow = balloonMetrics.getArrowLength();
            double large_inset = arrow + ARROW_INSETS;
            double base = balloonMetrics.getArrowWidth();
            double b2 = base / 2;

            double right = x + width;
            double bottom = y + height;
            double w2 = x + width / 2;
            double h2 = y + height / 2;
            double bln_right = right - large_inset;
            double bln_bottom = bottom - large_inset;

            PreviewWindowPosition.HorizontalWindowPosition h_pos = position.getHorizontalPosition();
            PreviewWindowPosition.VerticalWindowPosition v_pos = position.getVerticalPosition();

            GeneralPath path = new GeneralPath();


            // Cases mirror getBorderInsets, with the tip pointing outward: LEFT draws on the right
            // edge except LEFT/BOTTOM on the top, RIGHT on the left edge except RIGHT/TOP on the
            // bottom, CENTER/TOP on the bottom and CENTER/BOTTOM on the top; centre-centre leaves
            // the path empty.
            if (h_pos == PreviewWindowPosition.HorizontalWindowPosition.LEFT) {
                if (v_pos == PreviewWindowPosition.VerticalWindowPosition.TOP) {

                    path.moveTo(bln_right, bottom - offset);
                    path.lineTo(bln_right + arrow, bottom - offset - b2);
                    path.lineTo(bln_right, bottom - offset - base);

                } else if (v_pos == PreviewWindowPosition.VerticalWindowPosition.BOTTOM) {

                    path.moveTo(width - offset, y + large_inset);
                    path.lineTo(width - offset - b2, y + ARROW_INSETS);
                    path.lineTo(width - offset - base, y + large_inset);

                } else {

                    path.moveTo(bln_right, h2 - b2);
                    path.lineTo(bln_right + arrow, h2);
                    path.lineTo(bln_right, h2 + b2);
                }
            } else if (h_pos == PreviewWindowPosition.HorizontalWindowPosition.RIGHT) {
                if (v_pos == PreviewWindowPosition.VerticalWindowPosition.TOP) {
                    path.moveTo(x + offset, bln_bottom);
                    path.lineTo(x + offset + b2, bln_bottom + arrow);
                    path.lineTo(x + offset + base, bln_bottom);

                } else if (v_pos == PreviewWindowPosition.VerticalWindowPosition.BOTTOM) {

                    path.moveTo(x + large_inset, y + offset);
                    path.lineTo(x + ARROW_INSETS, y + offset + b2);
                    path.lineTo(x + large_inset, y + offset + base);

                } else {

                    path.moveTo(x + large_inset, h2 - b2);
                    path.lineTo(x + ARROW_INSETS, h2);
                    path.lineTo(x + large_inset, h2 + b2);
                }
            } else {
                if (v_pos == PreviewWindowPosition.VerticalWindowPosition.TOP) {

                    path.moveTo(w2 - b2, bln_bottom);
                    path.lineTo(w2, bln_bottom + arrow);
                    path.lineTo(w2 + b2, bln_bottom);

                } else if (v_pos == PreviewWindowPosition.VerticalWindowPosition.BOTTOM) {
                    path.moveTo(w2 - b2, y + large_inset);
                    path.lineTo(w2, y + ARROW_INSETS);
                    path.lineTo(w2 + b2, y + large_inset);
                }
            }

            BasicStroke s = new BasicStroke(3.0f,
                    BasicStroke.CAP_ROUND,
                    BasicStroke.JOIN_ROUND);
            g2.setColor(ARROW_COLOR);
            g2.setStroke(s);
            // The open path is stroked first so only the two outer sides get the grey edge;
            // closing it afterwards lets the fill cover the inner half of that stroke and the
            // shadow lines along the base.
            g2.draw(path);
            path.closePath();
            g2.setColor(ColorMapping.getColor("xcc.color.previewBackground"));
            g2.fill(path);
            g2.dispose();
        }

        private void paintBorderLine(Component c, Graphics2D g,
                                     int x, int y, int width, int height) {
            Graphics2D g2 = (Graphics2D) g.create();
            Insets insets = getBorderInsets(c);

            g2.setColor(BORDER_COLOR);
            // Ring i is drawn i pixels outside the content inset with alpha opacity[i + 1], so the
            // shadow fades outward.
            for (int i = 0; i < borderWidth; i++) {
                g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, opacity[i + 1]));
                paintBorderLine(g2, x, y, width, height, insets, i);
            }

            g2.dispose();
        }

        private void paintBorderLine(Graphics2D g2,
                                     int x, int y, int width, int height,
                                     Insets insets, int index) {
            // Each ring grows by index pixels on every side: width 200, insets 10 and 10, index 3
            // give x + 7 and width 200 - (20 - 6) = 186; corners start rounding at index 3, with
            // arc index - 2.
            x += insets.left - index;
            y += insets.top - index;
            width -= insets.left + insets.right - index * 2;
            height -= insets.top + insets.bottom - index * 2;
            int arch = Math.max(index - 2, 0);
            g2.drawRoundRect(x, y, width, height, arch, arch);

        }

        @Override
        public Insets getBorderInsets(Component c) {
            // The tests follow arrowOffsetForPosition's grouping; the arrow's edge gets
            // arrowLength + ARROW_INSETS (15 by default) and the others borderWidth (10), while
            // centre-centre matches none and gets borderWidth on every side.
            PreviewWindowPosition.HorizontalWindowPosition h_pos = position.getHorizontalPosition();
            PreviewWindowPosition.VerticalWindowPosition v_pos = position.getVerticalPosition();

            int i = borderWidth;
            int bottom = i;
            int top = i;
            int right = i;
            int left = i;
            int arrow = (int) balloonMetrics.arrowLength + ARROW_INSETS;

            if ((h_pos == PreviewWindowPosition.HorizontalWindowPosition.LEFT && v_pos != PreviewWindowPosition.VerticalWindowPosition.BOTTOM)) {
                right = arrow;
            } else if ((h_pos == PreviewWindowPosition.HorizontalWindowPosition.RIGHT && v_pos != PreviewWindowPosition.VerticalWindowPosition.TOP)) {
                left = arrow;
            } else if ((h_pos != PreviewWindowPosition.HorizontalWindowPosition.LEFT && v_pos == PreviewWindowPosition.VerticalWindowPosition.TOP)) {
                bottom = arrow;
            } else if ((h_pos != PreviewWindowPosition.HorizontalWindowPosition.RIGHT && v_pos == PreviewWindowPosition.VerticalWindowPosition.BOTTOM)) {
                top = arrow;
            }

            return new Insets(top, left, bottom, right);
        }

        @Override
        public boolean isBorderOpaque() {
            // Shadow pixels are partly transparent, so Swing must paint what lies behind the
            // border.
            return false;
        }
    }
}
