/*
 * Paints a scroll arrow button in flat ColorMapping colours instead of the Metal look. paint never
 * calls super.paint, so it fills the whole button with a background that darkens while pressed,
 * then strokes a two-line chevron whose colour follows the parent's enabled state and the button's
 * rollover. Only the four compass directions get an arrow; any other direction leaves just the
 * background.
 */
package nl.ixrivik.xcc.ui.xlc.component;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.plaf.metal.MetalScrollButton;

import nl.ixrivik.xcc.ui.csi.ColorMapping;

/**
 * Metal ScrollButton
 */

public class XCCMetalScrollButton extends MetalScrollButton {
    public XCCMetalScrollButton(int direction, int width, boolean freeStanding) {
        super(direction, width, freeStanding);
    }

    /**
     * Paints the button.
     */
    @Override
    public void paint(Graphics graphics) {
        // The unpressed background is the darkened control colour, which is also what
        // paintClassicTrack in XccMetalScrollBarUI fills the track with, so the arrows blend into
        // a classic track.
        Color color = ColorMapping.getColor("xcc.color.control").darker();

        if (getModel().isPressed()) {
            color = ColorMapping.getColor("xcc.color.darkBackground");
        }

        Graphics2D g = (Graphics2D) graphics;
        g.setColor(color);

        int w = this.getWidth();
        int h = this.getHeight();
        g.fillRect(0, 0, w, h);
        int strokeWidth = 3;

        Color arrowColor;
        // The enabled check reads the parent, not the button itself.
        if (!getParent().isEnabled()) {
            arrowColor = ColorMapping.getColor("xcc.color.textForeground.disabled");
        } else if (getModel().isRollover()) {
            arrowColor = ColorMapping.getColor("xcc.color.alternativeBackground").darker();
        } else {
            arrowColor = ColorMapping.getColor("xcc.color.darkBackground");
        }
        g.setColor(arrowColor);
        g.setStroke(new BasicStroke(strokeWidth, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_BEVEL));
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        if (getDirection() == NORTH) {
            int x2 = w / 2;
            // For an even width the chevron's tip spans two pixels so both arms stay symmetric.
            // w=16 gives x2=8 and x1=7, so the arms run from 2 to 7 and from 8 to 13. Odd w=15
            // gives x1=x2=7.
            int x1 = x2 - (w + 1) % 2;
            g.drawLine(2, h - 3, x1, 3);
            g.drawLine(x2, 3, w - 3, h - 3);
        } else if (getDirection() == SOUTH) {
            int x2 = w / 2;
            int x1 = x2 - (w + 1) % 2;
            g.drawLine(2, 2, x1, h - 4);
            g.drawLine(x2, h - 4, w - 3, 2);
        } else if (getDirection() == EAST) {
            int y2 = h / 2;
            int y1 = y2 - (h + 1) % 2;
            g.drawLine(3, 2, w - 3, y1);
            g.drawLine(w - 3, y2, 3, h - 3);
        } else if (getDirection() == WEST) {
            int y2 = h / 2;
            int y1 = y2 - (h + 1) % 2;
            g.drawLine(w - 3, 2, 3, y1);
            g.drawLine(3, y2, w - 3, h - 3);
        }
    }
}
