/*
 * Plain preview window that wraps the contents in a bordered panel inside a JWindow, built lazily
 * on first access. PreviewPosition stores a placement here before asking for getPopupOffset and
 * the window size, so the offset always reflects the placement being tried. When transparency is
 * supported, the offset pulls the window back by the drop-shadow width. It then either slides the
 * window along the source component or leaves a 10-pixel gap from a mouse point.
 */
package nl.ixrivik.xcc.ui.core.preview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JWindow;

import nl.ixrivik.xcc.ui.core.preview.PreviewWindowPosition.HorizontalWindowPosition;
import nl.ixrivik.xcc.ui.core.preview.PreviewWindowPosition.VerticalWindowPosition;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.laf.border.DropShadowBorder;

public class SimplePreviewWindow implements PreviewWindow {
    /**
     * Null until the first getWindow call builds it.
     */
    protected Window window;
    protected JComponent contents;
    protected PreviewWindowPosition position;
    private Window parent;

    public SimplePreviewWindow(final JComponent contents, final PreviewWindowPosition position, Window parent) {
        this.contents = contents;
        this.position = position;
        this.parent = parent;
    }

    @Override
    public void setPosition(PreviewWindowPosition position) {
        this.position = position;
    }

    @Override
    public PreviewWindowPosition getPosition() {
        return this.position;
    }

    /**
     * With transparency the window moves toward the anchor by the shadow width, e.g. LEFT gives
     * +bw on x, so the visible body rather than its shadow meets the anchor; CENTER axes stay at
     * 0.
     */
    @Override
    public Point getPopupOffset(Dimension sourceDimension) {
        Point p = new Point();

        HorizontalWindowPosition h_pos = position.getHorizontalPosition();
        VerticalWindowPosition v_pos = position.getVerticalPosition();

        if (PreviewManager.TRANSPARENT_PREVIEW_SUPPORTED) {
            int bw = DropShadowBorder.WIDTH;

            if (h_pos == HorizontalWindowPosition.LEFT) {
                p.x = bw;
            } else if (h_pos == HorizontalWindowPosition.RIGHT) {
                p.x = -bw;
            }

            if (v_pos == VerticalWindowPosition.TOP) {
                p.y = bw;
            } else if (v_pos == VerticalWindowPosition.BOTTOM) {
                p.y = -bw;
            }
        }

        // For a component anchor narrower than the contents, TOP/LEFT moves right by the source
        // width so the window's right edge lines up with the component's right edge; BOTTOM/RIGHT
        // moves left so its left edge lines up with the component's left edge. The height rules do
        // the same vertically for RIGHT/TOP and LEFT/BOTTOM.
        if (sourceDimension != null) {
            if (sourceDimension.width < contents.getWidth()) {
                if (v_pos == VerticalWindowPosition.TOP && h_pos == HorizontalWindowPosition.LEFT) {
                    p.x += sourceDimension.width;
                } else if (v_pos == VerticalWindowPosition.BOTTOM && h_pos == HorizontalWindowPosition.RIGHT) {
                    p.x -= sourceDimension.width;
                }
            }

            if (sourceDimension.height < contents.getHeight()) {
                if (h_pos == HorizontalWindowPosition.RIGHT && v_pos == VerticalWindowPosition.TOP) {
                    p.y += sourceDimension.height;
                } else if (h_pos == HorizontalWindowPosition.LEFT && v_pos == VerticalWindowPosition.BOTTOM) {
                    p.y -= sourceDimension.height;
                }
            }
        } else {
            if (h_pos == HorizontalWindowPosition.LEFT) {
                p.x -= 10;
            } else if (h_pos == HorizontalWindowPosition.RIGHT) {
                p.x += 10;
            }

            if (v_pos == VerticalWindowPosition.TOP) {
                p.y -= 10;
            } else if (v_pos == VerticalWindowPosition.BOTTOM) {
                p.y += 10;
            }
        }

        return p;
    }

    @Override
    public Window getWindow() {
        if (window == null) {
            this.build();
        }

        return window;
    }

    /**
     * The panel is transparent so only the border and contents paint. pack() sizes the window to
     * its contents, and this size, together with the contents' laid-out size, is what the offset
     * and position calculations read.
     */
    protected void build() {
        JPanel p = new JPanel(new BorderLayout());
        p.setOpaque(false);
        p.add(contents);

        addBorder(p);

        // A window from an earlier build is disposed before it is replaced.
        if (window != null) {
            window.dispose();
        }

        window = createWindow(p);

        // A fully transparent background lets the drop-shadow border blend with whatever lies
        // behind it.
        if (PreviewManager.TRANSPARENT_PREVIEW_SUPPORTED) {
            window.setBackground(new Color(0, 0, 0, 0));
        }

        window.pack();
    }

    /**
     * A drop shadow is used when transparency is supported; otherwise a line border in the dark
     * background color, 1 pixel wide in XLC style and 2 pixels wide otherwise.
     */
    protected void addBorder(JComponent previewContents) {
        if (PreviewManager.TRANSPARENT_PREVIEW_SUPPORTED) {
            previewContents.setBorder(new DropShadowBorder());
        } else {
            if (PreviewManager.XLC_STYLE) {
                previewContents.setBorder(BorderFactory.createLineBorder(ColorMapping.getColor("xcc.color.darkBackground")));
            } else {
                previewContents.setBorder(BorderFactory.createLineBorder(ColorMapping.getColor("xcc.color.darkBackground"), 2));
            }
        }
    }

    /**
     * The window is owned by parent and copies its always-on-top flag, so the preview is not
     * stacked below an always-on-top parent.
     */
    protected Window createWindow(JComponent component) {
        Window w = new JWindow(parent);

        if (parent != null && parent.isAlwaysOnTop()) {
            w.setAlwaysOnTop(true);
        }

        w.setLayout(new BorderLayout());
        w.add(component, BorderLayout.CENTER);
        return w;
    }
}
