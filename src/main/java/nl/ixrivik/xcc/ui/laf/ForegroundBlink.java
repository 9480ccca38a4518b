/*
 * Makes a set of components blink by switching their text colour. close hides the text by painting
 * it in the background or control colour, and open restores the colour kept in the foreground
 * field. Removing the last component stops the blinking.
 */
package nl.ixrivik.xcc.ui.laf;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import nl.ixrivik.xcc.ui.csi.ColorMapping;

/**
 * Use this class to blink components.
 */
public class ForegroundBlink extends Blink {
    private List<JComponent> components;
    /**
     * The colour restored by open and by remove; the one-argument constructor takes it from the
     * given component.
     */
    private Color foreground;
    public ForegroundBlink(JComponent component) {
        this(component.getForeground(), component);
    }

    public ForegroundBlink(Color foreground, JComponent ... components) {
        super(800, 200);
        this.foreground = foreground;
        this.components = new ArrayList<JComponent>();

        for (JComponent c: components) {
            this.components.add(c);
        }
    }

    public void add(JComponent component) {
        components.add(component);
    }

    public void remove(JComponent component) {
        // Only a component that was in the list gets its colour restored; emptying the list stops
        // the blink.
        if (components.remove(component)) {
            component.setForeground(foreground);
        }
        if (components.size() == 0) {
            stop();
        }
    }

    public void clear() {
        stop();
        components.clear();
    }

    protected void close() {
        for (JComponent c: components) {
            // An opaque component paints its own background, so matching it hides the text; a
            // non-opaque one gets the control colour instead.
            if (c.isOpaque()) {
                c.setForeground(c.getBackground());
            } else {
                c.setForeground(ColorMapping.getColor("xcc.color.control"));
            }
        }
    }

    protected void open() {
        for (JComponent c: components) {
            c.setForeground(foreground);
        }
    }
}
