/*
 * Slider UI that paints a flat rectangular thumb in the slider's foreground colour over a thin
 * two-colour track. The track changes colour at the thumb's centre, so paintTrack relies on
 * thumbRect and trackRect having been laid out by the base class. getThumbSize supplies the 6 by
 * 12 thumb size that the base class uses for that layout.
 */
package nl.ixrivik.xcc.ui.xlc.component;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalSliderUI;

import nl.ixrivik.xcc.ui.csi.ColorMapping;

/**
 * The Slider UI
 */
public class XccMetalSliderUI extends MetalSliderUI {
    public static ComponentUI createUI(JComponent c) {
        return new XccMetalSliderUI();
    }

    @Override
    public void paintThumb(Graphics g) {
        Color color = slider.getForeground();
        g.setColor(color);
        g.fillRect(thumbRect.x, thumbRect.y, thumbRect.width, thumbRect.height);
    }

    @Override
    public void paintTrack(Graphics g) {
        Rectangle r = trackRect;
        Rectangle thumb = thumbRect;

        g.translate(r.x, r.y);

        Color dark = ColorMapping.getColor("xcc.color.darkBackground")
                .brighter();
        Color light = ColorMapping.getColor("xcc.color.alternativeBackground");

        // The track is light left of the thumb centre and dark right
        // of it. Vertical sliders are dark above and light below.
        if (slider.getOrientation() == JSlider.HORIZONTAL) {
            // Centres the 2-pixel line across the track's height; a height of 16 gives y 7.
            int y = (r.height - TRACK_WIDTH) / 2;
            // Thumb centre in track-local coordinates, because of the translate. A track at x 10
            // and a thumb at x 40 with width 6 give tx 33: light from 0 to 33, dark after.
            int tx = thumb.x - r.x + thumb.width / 2;
            g.setColor(light);
            g.fillRect(0, y, tx, TRACK_WIDTH);
            g.setColor(dark);
            g.fillRect(tx, y, r.width - tx, TRACK_WIDTH);
        } else {
            int x = (r.width - TRACK_WIDTH) / 2;
            int ty = thumb.y - r.y + thumb.height / 2;
            g.setColor(dark);
            g.fillRect(x, 0, TRACK_WIDTH, ty);
            g.setColor(light);
            g.fillRect(x, ty, TRACK_WIDTH, r.height - ty);
        }

        g.translate(-r.x, -r.y);
    }

    @Override
    protected Dimension getThumbSize() {
        int width = 6;
        int height = 12;

        Dimension size = new Dimension();
        // The 6-pixel side always lies along the direction of travel, so vertical sliders swap the
        // two dimensions.
        if (slider.getOrientation() == JSlider.VERTICAL) {
            size.width = height;
            size.height = width;
        } else {
            size.width = width;
            size.height = height;
        }
        return size;
    }

    /**
     * Thickness of the slider track.
     */
    private static int TRACK_WIDTH = 2;
}
