/*
 * Wraps a form field's component in a panel next to a button driven by an Action, placed by a
 * private layout manager that reads the button and field directly rather than by child index. The
 * button is shown only while the field value is non-empty; this is checked once at construction
 * and again on each setValue. buildComponent must run before anything touches the button, because
 * it creates both the button and the panel. When the field's UI component has the
 * "alternativeColors" property, the gap, extra padding and backgrounds change; otherwise the
 * button and panel are left transparent.
 */
package nl.ixrivik.xcc.ui.forms.decorator;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.plaf.ComponentUI;

import nl.ixrivik.xcc.ui.components.EmptyIcon;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.forms.FormField;

/**
 * Decorates a component with a button for ui action.
 */
public class FieldDecorator extends AbstractFieldDecorator {

    /**
     * Side of the field the button sits on; the layout tests only for line_start, so any other
     * value places the button at the end.
     */
    public enum ButtonPosition { line_start, line_end }

    /**
     * Texfield including the button
     */
    protected JPanel       panel;

    /**
     * Button showing next to the field
     */
    protected JButton      button;

    /**
     * Position of button (line start or line end)
     */
    private ButtonPosition buttonPosition;

    /**
     * Action performed by button.
     */
    private Action         action;

    /**
     * Gap between button and textfield
     */
    private int            componentsGap;
    /**
     * Set once in buildComponent; the layout reads it to add padding around the button and the
     * whole panel.
     */
    private boolean        alternativeColorScheme;

    public FieldDecorator(FormField field) {
        // The default NoAction does nothing but carries a 16x16 empty icon, so the button still
        // takes up space.
        this(field, new NoAction(), ButtonPosition.line_start);
    }

    public FieldDecorator(FormField field, Action action) {
        this(field, action, ButtonPosition.line_start);
    }

    public FieldDecorator(FormField field, Action action, ButtonPosition buttonPosition) {
        super(field);
        this.buttonPosition = buttonPosition;
        this.action = action;
        // Must come before the visibility line below, since it creates the button.
        buildComponent();
        // An initially empty value keeps the button hidden; a null value would throw here.
        button.setVisible(field.getValue().length() > 0);
    }

    @Override
    public JComponent getComponent() {
        return panel;
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);
        boolean visible = value.length() > 0;
        // setVisible is called only when the wanted state differs from the current one.
        if (visible != button.isVisible()) {
            button.setVisible(visible);
        }
    }

    private void buildComponent() {
        button = new JButton(getAction());
        // A button built from an Action takes its text from the action; clearing it leaves only
        // the icon.
        button.setText("");
        button.setBorder(null);
        button.setBorderPainted(false);
        // The hand cursor hints at a clickable button, so it is skipped for the placeholder
        // action.
        if (!(getAction() instanceof NoAction)) {
            button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }
        // Forwards mouse-enter events to the overridable mouseEnteredButton hook.
        button.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                mouseEnteredButton(e);
            }
        });

        panel = new JPanel() {
            @Override
            protected void setUI(ComponentUI newUI) {
                super.setUI(newUI);
                // Each time the panel's UI is replaced, the button's border is cleared again.
                button.setBorder(null);
            }

            @Override
            public void setForeground(Color fg) {
                super.setForeground(fg);
            }
        };
        panel.setLayout(new FieldDecoratorLayout());

        // Insertion order does not matter for placement, because the layout refers to button and
        // field by reference.
        panel.add(button);
        JComponent cmp = getFormField().getComponent();
        panel.add(cmp);
        // Copying the field's alignment lets the panel line up in the parent layout as the bare
        // field would.
        panel.setAlignmentX(cmp.getAlignmentX());
        panel.setAlignmentY(cmp.getAlignmentY());

        alternativeColorScheme = getUIComponent().hasProperty("alternativeColors");
        if (alternativeColorScheme) {
            // The wider gap goes with the extra 14 px width and 4 px height added in calculateSize
            // and layoutContainer.
            componentsGap = 7;
            button.setBackground(ColorMapping.getColor("xcc.color.darkBackground"));
            panel.setBackground(ColorMapping.getColor("xcc.color.alternativeBackground"));
        } else {
            componentsGap = 2;
            button.setContentAreaFilled(false);
            panel.setOpaque(false);
        }
    }

    /**
     * Hook for subclasses, called from the button's mouse listener.
     */
    protected void mouseEnteredButton(MouseEvent e) {
        // default does nothing
    }

    public Action getAction() {
        return action;
    }

    /**
     * Also rebinds the button, which takes its icon and enabled state from the new action; the
     * cursor set in buildComponent is not updated.
     */
    public void setAction(Action action) {
        this.action = action;
        button.setAction(action);
    }

    /**
     * Placeholder action whose icon is stored under the standard small-icon key, so a button built
     * from it shows that icon.
     */
    public static class NoAction extends AbstractAction {
        public NoAction() {
            this(new EmptyIcon(16, 16));
        }

        public NoAction(Icon icon) {
            putValue("SmallIcon", icon);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // NoAction does nothing
        }
    }

    /**
     * Sizes are computed on each call from the button and field, so the add, remove and invalidate
     * callbacks have nothing to track.
     */
    private class FieldDecoratorLayout implements LayoutManager2 {
        @Override
        public Dimension minimumLayoutSize(Container target) {
            synchronized (target.getTreeLock()) {
                return calculateSize(target, button.getMinimumSize(), getFormField().getComponent()
                        .getMinimumSize());
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container target) {
            synchronized (target.getTreeLock()) {
                return calculateSize(target, button.getPreferredSize(), getFormField().getComponent()
                        .getPreferredSize());
            }
        }

        @Override
        public Dimension maximumLayoutSize(Container target) {
            synchronized (target.getTreeLock()) {
                // The maximum uses the field's maximum width but its preferred height, so the
                // panel can stretch horizontally but not vertically.
                Dimension prfDim = getFormField().getComponent().getPreferredSize();
                Dimension maxDim = getFormField().getComponent().getMaximumSize();

                return calculateSize(target, button.getPreferredSize(), new Dimension(maxDim.width,
                        prfDim.height));
            }
        }

        /**
         * Adds widths side by side and takes the taller height. Example with zero insets, button
         * 16x16, field 100x20: gap 2 gives 118x20; in the alternative scheme gap 7 plus 14 gives
         * 137 wide and 20 plus 4 gives 24 high.
         */
        private Dimension calculateSize(Container target, Dimension buttonDim, Dimension fieldDim) {
            Insets insets = target.getInsets();
            // Sums in long so a field maximum of Integer.MAX_VALUE cannot overflow; results are
            // clamped to the int range.
            long width = (long)insets.left + insets.right + buttonDim.width + fieldDim.width +
                    componentsGap;
            width = Math.min(width, Integer.MAX_VALUE);
            long height = (long)insets.top + insets.bottom + Math.max(buttonDim.height, fieldDim.height);
            height = Math.min(height, Integer.MAX_VALUE);

            // The padding is added after the first clamp, which is why the result is clamped again
            // when converted to int.
            if (alternativeColorScheme) {
                height += 4;
                width += 14;
            }
            return new Dimension((int)Math.min(width, Integer.MAX_VALUE), (int)Math.min(height, Integer.MAX_VALUE));
        }

        @Override
        public void addLayoutComponent(Component comp, Object constraints) {
        }

        @Override
        public void addLayoutComponent(String name, Component comp) {
        }

        @Override
        public void layoutContainer(Container parent) {
            synchronized (parent.getTreeLock()) {
                Dimension size = parent.getSize();
                // The vertical centre is taken from the full height, insets included.
                int midY = size.height / 2;

                Insets insets = parent.getInsets();
                size.width -= insets.left + insets.right;
                size.height -= insets.top + insets.bottom;

                Dimension buttonDim = button.getPreferredSize();
                if (alternativeColorScheme) {
                    // In the alternative scheme the button is drawn 4 px larger each way than its
                    // preferred size.
                    buttonDim.height += 4;
                    buttonDim.width += 4;
                }
                // ensures the component stays within its container.
                if (buttonDim.height > size.height) {
                    buttonDim.height = size.height;
                }
                // Example: inner width 200, button 20 wide, zero insets: the button goes at x 0
                // for line_start or x 180 for line_end.
                int x = buttonPosition == ButtonPosition.line_start ? insets.left :
                        insets.left + size.width - buttonDim.width;
                // Vertically centred: panel height 30 and button height 20 give y = 15 - 10 = 5.
                button.setBounds(x, (midY - (buttonDim.height / 2)), buttonDim.width,
                        buttonDim.height);

                x = buttonPosition == ButtonPosition.line_start ? insets.left + buttonDim.width +
                        componentsGap : insets.left;
                JComponent cmp = getFormField().getComponent();
                // The field gets the remaining width; with inner width 200, button 20 and gap 2 it
                // is 178 wide, at x 22 for line_start or x 0 for line_end.
                cmp.setBounds(x, insets.top, size.width - buttonDim.width - componentsGap,
                        size.height);
            }
        }

        @Override
        public void removeLayoutComponent(Component comp) {
        }

        @Override
        public float getLayoutAlignmentX(Container target) {
            return 0.0f;
        }

        @Override
        public float getLayoutAlignmentY(Container target) {
            return 0.0f;
        }

        @Override
        public void invalidateLayout(Container target) {
        }
    }
}
