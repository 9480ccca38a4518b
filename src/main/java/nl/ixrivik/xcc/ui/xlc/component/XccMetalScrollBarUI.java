/*
 * Scroll bar UI with two looks, chosen per scroll bar by the "classic" client property. Classic
 * mode fills the track and thumb as solid rectangles and uses XCCMetalScrollButton arrows. The
 * default mode draws a 2-pixel line for the track and a matching line for the thumb, which grows
 * into a bar with pointed ends on rollover, and uses zero-sized buttons. Painting re-reads the
 * property on every call. The buttons come from createIncreaseButton and createDecreaseButton,
 * which Swing's basic scroll bar UI calls when the UI is installed.
 */
package nl.ixrivik.xcc.ui.xlc.component;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalScrollBarUI;

import nl.ixrivik.xcc.ui.csi.ColorMapping;

public class XccMetalScrollBarUI extends MetalScrollBarUI {
    public static ComponentUI createUI(JComponent c) {
        return new XccMetalScrollBarUI();
    }

    @Override
    protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds) {
        // A disabled scroll bar gets no thumb in either mode, leaving only the track visible.
        if (!c.isEnabled()) {
            return;
        }

        if (isClassic()) {
            paintClassicThumb(g, c, thumbBounds);
            return;
        }

        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        int width = thumbBounds.width;
        int height = thumbBounds.height;

        // Drawing below uses thumb-relative coordinates. The translate at the end restores the
        // shared Graphics for whatever is painted afterwards.
        g.translate(thumbBounds.x, thumbBounds.y);

        Color thumbColor = UIManager.getColor("ScrollBar.thumb");
        boolean rollover = isThumbRollover(); // If the thumb is rolled over,
        // paint it with highlight
        // color
        if (rollover) {
            thumbColor = thumbColor.brighter();
        }
        g.setColor(thumbColor);

        if (scrollbar.getOrientation() == JScrollBar.VERTICAL) {
            // Without rollover the thumb is a 2-pixel line at mid-1, the same column the track
            // line uses, so it covers the track exactly. For example, width 16 puts both at x 7
            // and 8.
            int mid = width / 2;
            if (rollover) {
                // On rollover, a thumb taller than two widths is drawn as a bar with triangular
                // ends. For width 16 and height 100, the bar spans y 15 to 85, and the triangles
                // have their tips at y 0 and y 100 and their bases on the bar ends. A shorter
                // thumb cannot fit both triangles, so it is filled as a rectangle instead.
                if (height > width * 2) {
                    g.fillRect(mid - 1, width - 1, 2, height - 2 * width + 2);

                    int[] xs = new int[] { mid, width - 1, 0, mid };
                    int[] ys = new int[] { 0, width - 1, width - 1, 0 };
                    Polygon p = new Polygon(xs, ys, 4);
                    g.fillPolygon(p);

                    int[] ys2 = new int[] { height, height - width + 1,
                            height - width + 1, height };
                    p = new Polygon(xs, ys2, 4);
                    g.fillPolygon(p);
                } else {
                    g.fillRect(1, 0, width, height - 1);
                }
            } else {
                g.fillRect(mid - 1, 0, 2, height - 1);
            }
        } else {
            // Horizontal thumbs mirror the vertical case with x and y swapped, so the pointed ends
            // face left and right.
            int mid = height / 2;
            if (rollover) {
                if (width > height * 2) {
                    g.fillRect(height - 1, mid - 1, width - 2 * height + 2, 2);

                    int[] xs = new int[] { 0, height, height, 0 };
                    int[] ys = new int[] { mid, 0, height - 1, mid };
                    Polygon p = new Polygon(xs, ys, 4);
                    g.fillPolygon(p);

                    int[] xs2 = new int[] { width, width - height + 1,
                            width - height + 1, width };
                    p = new Polygon(xs2, ys, 4);
                    g.fillPolygon(p);
                } else {
                    g.fillRect(0, 1, width - 1, height - 2);
                }
            } else {
                g.fillRect(0, mid - 1, width - 1, 2);
            }
        }

        g.translate(-thumbBounds.x, -thumbBounds.y);
    }

    /**
     * Paints classic Metal thumb.
     *
     * @param g
     * @param c
     * @param thumbBounds
     */
    private void paintClassicThumb(Graphics g, JComponent c,
                                   Rectangle thumbBounds) {
        g.translate(thumbBounds.x, thumbBounds.y);

        Color thumbColor;

        // The classic thumb darkens the alternative background on rollover and otherwise lightens
        // the dark background. A disabled scroll bar never reaches this method, because paintThumb
        // returns first.
        if (isThumbRollover()) {
            thumbColor = ColorMapping.getColor(
                    "xcc.color.alternativeBackground").darker();
        } else {
            thumbColor = ColorMapping.getColor("xcc.color.darkBackground")
                    .brighter();
        }

        g.setColor(thumbColor);
        g.fillRect(0, 0, thumbBounds.width, thumbBounds.height);

        g.translate(-thumbBounds.x, -thumbBounds.y);
    }

    /**
     * Thickness of the default-mode track line; the thumb's line hard-codes the same 2 pixels.
     */
    public static final int TRACK_WIDTH = 2; // The track width is defined by
    // this constant

    @Override
    protected void paintTrack(Graphics g, JComponent c, Rectangle trackBounds) {
        if (isClassic()) {
            paintClassicTrack(g, c, trackBounds);
            return;
        }

        g.translate(trackBounds.x, trackBounds.y);

        Color color = ColorMapping.getColor("xcc.color.darkBackground");

        // Horizontal tracks use this once-brightened colour, while vertical tracks brighten it a
        // second time below.
        color = color.brighter();
        g.setColor(color);

        int width = trackBounds.width;
        int height = trackBounds.height;

        if (scrollbar.getOrientation() == JScrollBar.VERTICAL) {
            int mid = width / 2;
            g.setColor(color.brighter());
            g.fillRect(mid - 1, 1, TRACK_WIDTH, height - 2);
        } else {
            int mid = height / 2;
            g.fillRect(1, mid - 1, width - 2, TRACK_WIDTH);
        }

        g.translate(-trackBounds.x, -trackBounds.y);
    }

    /**
     * Paints classic Metal track component.
     *
     * @param g
     * @param c
     * @param trackBounds
     */
    private void paintClassicTrack(Graphics g, JComponent c,
                                   Rectangle trackBounds) {
        g.translate(trackBounds.x, trackBounds.y);

        g.setColor(ColorMapping.getColor("xcc.color.control").darker());
        g.fillRect(0, 0, trackBounds.width, trackBounds.height);

        g.translate(-trackBounds.x, -trackBounds.y);
    }

    /**
     * Creates scrollbar increase button.
     *
     * @param orientation
     * @return JButton
     */
    @Override
    protected JButton createIncreaseButton(int orientation) {
        // Classic mode gets XCCMetalScrollButton arrows sized from the scroll bar width; the
        // default mode gets a hidden button that takes no space.
        if (isClassic()) {
            return new XCCMetalScrollButton(orientation, scrollBarWidth,
                    isFreeStanding);
        } else {
            return createHiddenButton();
        }
    }

    /**
     * Creates scrollbar decrease button.
     *
     * @param orientation
     * @return JButton
     */
    @Override
    protected JButton createDecreaseButton(int orientation) {
        if (isClassic()) {
            return new XCCMetalScrollButton(orientation, scrollBarWidth,
                    isFreeStanding);
        } else {
            return createHiddenButton();
        }
    }

    /**
     * Property indicating whether the scrollbar is painted in classic mode.
     */
    public static final String CLASSIC_SCROLL_BAR = "classic";

    /**
     * Returns true if this scrollbar is in classic mode.
     */
    private boolean isClassic() {
        // Only presence counts: any value, even Boolean.FALSE, turns classic mode on.
        return scrollbar.getClientProperty(CLASSIC_SCROLL_BAR) != null;
    }

    /**
     * Empty dimension to force arrows invisibility.
     */
    static private Dimension EMPTY_DIM = new Dimension();

    /**
     * Return 0-width and hidden JButtons.
     */
    static private JButton createHiddenButton() {
        // Zero minimum, preferred and maximum sizes make the layout give these buttons no room.
        JButton b = new JButton();
        b.setMinimumSize(EMPTY_DIM);
        b.setPreferredSize(EMPTY_DIM);
        b.setMaximumSize(EMPTY_DIM);
        return b;
    }

}
