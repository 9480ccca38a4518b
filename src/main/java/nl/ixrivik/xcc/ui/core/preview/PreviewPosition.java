/*
 * Computes the screen point for a preview popup placed around either a mouse point or its source
 * component, and records on the preview window which placement was used. calculatePopupLocation
 * starts from the window's stored placement, or right and vertically centered when it has none. It
 * then steps through PreviewWindowPosition.next() until a candidate lies wholly inside the
 * source's screen bounds or the cycle returns to the starting placement. If nothing fits, the
 * first candidate is clamped onto the screen and the placement is set to centered. Each candidate
 * comes from orientationPoint, is shifted by the window size, gets the window's own offset, and is
 * converted to screen coordinates.
 */
package nl.ixrivik.xcc.ui.core.preview;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.ui.core.preview.PreviewWindowPosition.HorizontalWindowPosition;
import nl.ixrivik.xcc.ui.core.preview.PreviewWindowPosition.VerticalWindowPosition;

public class PreviewPosition {
    /**
     * Falls back to (0,0) when no location could be computed, which happens when the source
     * component has no graphics configuration.
     */
    public static Point getPosition(Preview preview, Point mouseLocation) {
        Point p = calculatePopupLocation(preview, mouseLocation);

        if (p == null) {
            p = new Point(0, 0);
        }

        return p;
    }

    private static final Point calculatePopupLocation(Preview preview, Point mouseLocation) {
        Component source = preview.getSource();
        PreviewWindow previewWindow = preview.getPreviewWindow();
        PreviewWindowPosition previewPosition = previewWindow.getPosition();

        if (previewPosition == null) {
            previewPosition = new PreviewWindowPosition();
        }

        GraphicsConfiguration gc = source.getGraphicsConfiguration();

        if (gc == null) {
            return null;
        }

        // The first candidate is copied so that the fallback below clamps the preferred placement
        // rather than the last one tried.
        Point p = popupLocationForPosition(source, previewWindow, mouseLocation, previewPosition);
        Point preferredPoint = new Point(p);

        Rectangle screen = gc.getBounds();
        boolean fitsScreen = contains(screen, p, previewWindow.getWindow().getSize());

        PreviewWindowPosition position = null;

        // The eight non-centered placements form one cycle, so from RIGHT/CENTER the loop tries
        // RIGHT/BOTTOM, CENTER/BOTTOM and so on, and stops at the eighth step when it is back at
        // RIGHT/CENTER; a CENTER/CENTER start maps to itself and stops after one try.
        while (!fitsScreen && !previewPosition.equals(position)) {
            position = (position == null ? previewPosition.next() : position.next());
            p = popupLocationForPosition(source, previewWindow, mouseLocation, position);
            fitsScreen = contains(screen, p, previewWindow.getWindow().getSize());
        }

        if (!fitsScreen) {
            // completely fit it on the screen
            previewWindow.setPosition(new PreviewWindowPosition(HorizontalWindowPosition.CENTER,
                    VerticalWindowPosition.CENTER));
            p = fitToRectangle(preferredPoint, previewWindow.getWindow(), screen);
        }

        return p;
    }

    private static Point popupLocationForPosition(Component source, PreviewWindow previewWindow, Point mouseLocation,
            PreviewWindowPosition position) {
        // The placement must be stored before popupLocation runs, because getPopupOffset reads the
        // window's stored placement rather than the argument.
        previewWindow.setPosition(position);
        Point p = popupLocation(source, mouseLocation, position, previewWindow);
        // popupLocation works in the source's coordinate space, so mouseLocation is expected in
        // that space too.
        SwingUtilities.convertPointToScreen(p, source);
        return p;
    }

    /**
     * Clamps p in place, checking the far edges before the near ones so that a window larger than
     * r ends up aligned to r's left or top edge; with r.x=0, r.width=800 and a 1000-wide window at
     * x=100, x becomes -200 and then 0.
     */
    private static Point fitToRectangle(Point p, Window window, Rectangle r) {
        if (p.x + window.getWidth() > r.x + r.width) {
            p.x = r.x + r.width - window.getWidth();
        }

        if (p.x < r.x) {
            p.x = r.x;
        }

        if (p.y + window.getHeight() > r.y + r.height) {
            p.y = r.y + r.height - window.getHeight();
        }

        if (p.y < r.y) {
            p.y = r.y;
        }

        return p;
    }

    /**
     * Touching an edge still counts as inside, e.g. x=600 with width 200 fits a screen from 0 to
     * 800.
     */
    private static boolean contains(Rectangle r, Point p, Dimension dim) {
        if (p.x < r.x) {
            return false;
        }
        if (p.y < r.y) {
            return false;
        }
        if (p.x + dim.width > r.x + r.width) {
            return false;
        }
        if (p.y + dim.height > r.y + r.height) {
            return false;
        }

        return true;
    }

    /**
     * LEFT and TOP shift the window by its full width or height so that its far corner meets the
     * anchor, CENTER shifts by half, and RIGHT or BOTTOM leave the anchor as the window's
     * top-left; a 200x100 window placed LEFT/TOP at anchor (50,60) starts at (-150,-40).
     */
    private static Point popupLocation(Component source, Point mouseLocation, PreviewWindowPosition position,
            PreviewWindow previewWindow) {

        Point p = orientationPoint(source, mouseLocation, position);

        HorizontalWindowPosition h_pos = position.getHorizontalPosition();
        VerticalWindowPosition v_pos = position.getVerticalPosition();

        Dimension d = previewWindow.getWindow().getSize();

        if (h_pos == HorizontalWindowPosition.LEFT) {
            p.x -= d.width;
        } else if (h_pos == HorizontalWindowPosition.CENTER) {
            p.x -= d.width / 2;
        }

        if (v_pos == VerticalWindowPosition.TOP) {
            p.y -= d.height;
        } else if (v_pos == VerticalWindowPosition.CENTER) {
            p.y -= d.height / 2;
        }

        // The source size is passed only when anchoring to the component, so the window's offset
        // can slide along the component instead of leaving a gap from the pointer.
        Point offset = previewWindow.getPopupOffset(mouseLocation == null ? source.getSize() : null);
        p.translate(offset.x, offset.y);
        return p;
    }

    /**
     * Without a mouse point the anchor is the component's edge or corner on the placement's side,
     * e.g. RIGHT/CENTER on a 120x40 component gives (120,20).
     */
    private static Point orientationPoint(Component source, Point mouseLocation, PreviewWindowPosition position) {

        if (mouseLocation != null) {
            return new Point(mouseLocation);
        }

        int width = source.getWidth();
        int height = source.getHeight();

        HorizontalWindowPosition h_pos = position.getHorizontalPosition();
        VerticalWindowPosition v_pos = position.getVerticalPosition();

        int x = 0;
        int y = 0;

        if (h_pos == HorizontalWindowPosition.LEFT) {
            x = 0;
        } else if (h_pos == HorizontalWindowPosition.RIGHT) {
            x = width;
        } else {
            x = width / 2;
        }

        if (v_pos == VerticalWindowPosition.TOP) {
            y = 0;
        } else if (v_pos == VerticalWindowPosition.BOTTOM) {
            y = height;
        } else {
            y = height / 2;
        }

        return new Point(x, y);
    }
}
