package nl.ixrivik.xcc.ui.xlc.component;

import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.csi.ColorMapping;

/**
 * Creates various kinds of swing components with their default values properly set.
 */
public class BasicComponentFactory {

    /**
     * Only static factory methods; never instantiated.
     */
    private BasicComponentFactory() {
    }

    public static JPanel createPanel() {
        // A null layout leaves the JPanel default layout in place.
        return createPanel(null);
    }

    /**
     * Creates a JPanel. It'll be transparent and will use the given layout, if any.
     *
     * @param layout a null constraint is allowed
     */
    public static JPanel createPanel(LayoutManager layout) {
        JPanel p = new JPanel();
        // Transparent, so the panel sits on whatever background its parent paints.
        p.setOpaque(false);
        if (layout != null) {
            p.setLayout(layout);
        }
        return p;
    }

    /**
     * Creates a JCheckBox without a text label.
     */
    public static JCheckBox createCheckBox() {
        return createCheckBox(null);
    }

    /**
     * Creates a JCheckBox whose text label, if not null, will be initialized.
     */
    public static JCheckBox createCheckBox(String text) {
        JCheckBox cb;
        if (text == null) {
            cb = new JCheckBox();
        } else {
            cb = new JCheckBox(text);
        }
        cb.setOpaque(false);
        // Custom icons replace the look-and-feel check marks; the checked icon shows while the box
        // is selected.
        cb.setIcon(IconFactory.getIcon("checkboxUnchecked"));
        cb.setSelectedIcon(IconFactory.getIcon("checkboxChecked"));
        // The empty border adds 5 pixels above and below and nothing at the sides.
        cb.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
        cb.setBorderPainted(true);

        // No focus painting at all.
        cb.setFocusPainted(false);
        return cb;
    }

    public static JTextField createTextField() {
        return new JTextField();
    }

    public static JLabel createLabel(String text) {
        return new JLabel(text);
    }

    /**
     * Creates a button whose left and right margins are set to 5.
     */
    public static JButton createButton(String text) {
        JButton button = new JButton(text);
        // Zero top and bottom margin keeps the button as low as its text allows.
        button.setMargin(new Insets(0, 5, 0, 5));
        return button;
    }

    public static JPanel createVerticalBox() {
        JPanel p = createPanel();
        // BoxLayout must be given the container it lays out, so the panel has to exist before its
        // layout is set.
        p.setLayout(new BoxLayout(p, BoxLayout.PAGE_AXIS));
        return p;
    }

    public static JPanel createHorizontalBox() {
        JPanel p = createPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.LINE_AXIS));
        return p;
    }

    /**
     * Creates a JPopupMenu with the preview background color.
     */
    public static JPopupMenu createPopupMenu() {
        JPopupMenu popup = new JPopupMenu();
        popup.setBackground(ColorMapping.getColor("xcc.color.previewBackground"));
        return popup;
    }

    public static JMenuItem createMenuItem(Action action) {
        JMenuItem item = new JMenuItem(action);
        // Transparent, so the popup's preview background shows behind each item.
        item.setOpaque(false);
        return item;
    }
}
