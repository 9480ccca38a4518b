/*
 * Concrete frame whose inner component is a panel holding the form's component, with the form's
 * title component above it when there is one. The panel is built lazily on the first
 * getFormComponent call, which happens inside the superclass constructor. It is then restyled by
 * walking its component tree and swapping one background color for another.
 */
package nl.ixrivik.xcc.ui.xlc.formsview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.text.JTextComponent;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.laf.SquirclePanel;

/**
 * FormFrame implementation showing the form component with its optional title.
 *
 */
public class BasicFormFrame extends AbstractFormFrame {

    /**
     * Has no initializer, so the value stored during super(form) is not reset when this class's
     * fields are initialized.
     */
    private JComponent formComponent;

    public BasicFormFrame (Form form) {
        super(form);
    }

    @Override
    public JComponent getFormComponent() {
        if (this.formComponent == null) {
            this.formComponent = createComponent();
        }
        return this.formComponent;
    }

    private JComponent createComponent() {
        JPanel panel = new SquirclePanel(new SquirclePanel.Corner[]{SquirclePanel.Corner.TOP_RIGHT});
        panel.setLayout(new BorderLayout());
        panel.setOpaque(false);
        // The form must be non-null here, because it is dereferenced without a check.
        JComponent title = form.getTitleComponent();
        JComponent cmp = form.getComponent();
        if (title != null) {
            // The title row takes the form component's background, so the two read as one surface.
            panel.add(createTitleComponent(title, cmp.getBackground()), BorderLayout.NORTH);
        }
        panel.add(cmp);
        Color selectedColor = ColorMapping.getColor("xcc.color.lightBackground");
        // replace the default control background in the component tree by a lighter color
        swapComponentTreeBackground(panel, ColorMapping.getColor("xcc.color.control"), selectedColor.brighter());
        return panel;
    }

    private JComponent createTitleComponent(JComponent title, Color background) {
        JPanel p = new JPanel();
        p.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        p.setLayout(new BoxLayout(p, BoxLayout.LINE_AXIS));
        if (background != null) {
            p.setBackground(background);
        }
        title.setAlignmentY(Component.TOP_ALIGNMENT);
        p.add(title);
        // The glue takes the spare width, so the title stays at the left edge.
        p.add(Box.createHorizontalGlue());
        return p;
    }

    private static void swapComponentTreeBackground(Component cmp, Color oldBg, Color newBg) {
        // Only opaque components whose color matches the old one by ARGB value are changed, and
        // buttons keep their color; children are visited either way.
        if (cmp.isOpaque() && cmp.getBackground().getRGB() == oldBg.getRGB() && !(cmp instanceof JButton)) {
            // JTextPane is itself a JTextComponent, so it is excluded here to reach its own
            // branch; editable text keeps its background in both branches.
            if (cmp instanceof JTextComponent && !(cmp instanceof JTextPane)) {
                JTextComponent text = (JTextComponent) cmp;
                if (!text.isEditable()) {
                    cmp.setBackground(newBg);
                }
            } else if (cmp instanceof JTextPane) {
                JTextPane pane = (JTextPane) cmp;
                if (!pane.isEditable()) {
                    SimpleAttributeSet background = new SimpleAttributeSet();
                    StyleConstants.setBackground(background, newBg);
                    // A text pane is recolored through paragraph attributes over the whole
                    // document rather than through setBackground; false merges the new background
                    // with the existing attributes instead of replacing them.
                    pane.getStyledDocument().setParagraphAttributes(0, pane.getDocument().getLength(), background, false);
                }
            } else {
                cmp.setBackground(newBg);
            }
        }
        // Recursion reaches every descendant, including the children of buttons and of non-opaque
        // panels.
        if (cmp instanceof Container) {
            Container cntr = (Container) cmp;
            for (Component c : cntr.getComponents()) {
                swapComponentTreeBackground(c, oldBg, newBg);
            }
        }
    }

}
