/*
 * Wraps one component in a JComponent with an empty border, giving it fixed spacing on each side.
 */
package nl.ixrivik.xcc.ui.components;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

public class MarginComponent extends JComponent {

    public MarginComponent(Component c, int margin) {
        this(c, margin, margin, margin, margin);
    }

    /**
     * BorderLayout's default centre slot lets the wrapped component fill the space inside the
     * border.
     */
    public MarginComponent(Component c, int top, int left, int bottom, int right) {
        setLayout(new BorderLayout());
        add(c);

        setBorder(BorderFactory.createEmptyBorder(top, left, bottom, right));
    }
}
