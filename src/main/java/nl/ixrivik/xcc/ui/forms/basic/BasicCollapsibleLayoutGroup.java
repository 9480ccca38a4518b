/*
 * Shows a group as a title row with a toggle button and, below it, a body that the button hides
 * and shows. getComponent builds the vertical panel and the button once, then calls
 * layoutComponents. That call puts the button and the first subcomponent in the title row, adds
 * the second subcomponent as the body and sets the starting state through toggleCollapse.
 * layoutComponents and toggleCollapse both use the panel, button and body, so neither may run
 * before getComponent.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.laf.XCCLookAndFeel;
import nl.ixrivik.xcc.ui.util.ComponentUtil;

/**
 * Layout group with a title row and a body that can be collapsed and
 * expanded with a button in the title row.
 */
public class BasicCollapsibleLayoutGroup extends BasicFormGroup {
    /**
     * Fixed 10-pixel horizontal space between the toggle button and the title component.
     */
    private static final Dimension buttonRightGap = new Dimension(10, 0);

    private JPanel panel;
    private JButton collapseButton;
    private boolean collapsed;
    private JComponent title;
    private JComponent body;

    public BasicCollapsibleLayoutGroup(Form form, UIGroup uiGroup, FormComponent[] subComponents) {
        super(form, uiGroup, subComponents);
    }

    @Override
    protected void layoutComponents() {
        panel.removeAll();

        FormComponent[] components = getSubComponents();

        // The first subcomponent is the title and the second is the body; any further
        // subcomponents are not placed.
        if (components.length < 2)
            throw new IllegalArgumentException("Collapsible layout with "
                    + components.length + " subcomponents: " + getUIFieldId());

        // Title
        title = new JPanel();
        title.setLayout(new BoxLayout(title, BoxLayout.LINE_AXIS));
        // Title and body share LEFT_ALIGNMENT so the vertical BoxLayout lines them up at the left
        // edge.
        title.setAlignmentX(Component.LEFT_ALIGNMENT);
        title.add(collapseButton);
        title.add(Box.createRigidArea(buttonRightGap));

        JComponent titleComponent = components[0].getComponent();
        // Centred vertically to match the button, which gets the same Y alignment in getComponent.
        titleComponent.setAlignmentY(Component.CENTER_ALIGNMENT);
        title.add(titleComponent);

        panel.add(title);

        // Body
        body = components[1].getComponent();
        body.setAlignmentX(Component.LEFT_ALIGNMENT);
        panel.add(body);

        // Set collapsed state
        UIComponent uic = components[1].getUIComponent();
        // Set to the opposite of the wanted state because toggleCollapse flips it next. A body
        // that is an inactive UIGroup ends collapsed; any other body, including one that is not a
        // group, ends expanded.
        collapsed = !(uic instanceof UIGroup) || ((UIGroup)uic).isActive();
        toggleCollapse();
    }

    @Override
    public JComponent getComponent() {
        if (panel == null) {
            panel = new JPanel();
            panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));

            ActionListener listener = new ToggleCollapseListener();

            collapseButton = new JButton();
            // Under Nimbus the margin is set through the Nimbus content-margins property; other
            // look-and-feels use setMargin.
            if (XCCLookAndFeel.isUsingNimbusLookAndFeel()) {
                ComponentUtil.overrideNimbusProperties(collapseButton, "Button.contentMargins", new Insets(2, 2, 2, 2));
            } else {
                collapseButton.setMargin(new Insets(0, 1, 0, 1));
            }
            collapseButton.addActionListener(listener);
            collapseButton.setAlignmentY(Component.CENTER_ALIGNMENT);
            // Must run after the button exists, because the title row adds it.
            layoutComponents();
        }

        return panel;
    }

    public void toggleCollapse() {
        collapsed = !collapsed;

        // When collapsed, the icon, tooltip and south-resize cursor offer expanding and the body
        // is hidden while the title row stays; the expanded state shows the reverse.
        if (collapsed) {
            collapseButton.setIcon(IconFactory.getIcon("expand"));
            collapseButton.setToolTipText(XccLocale.getString("collapsiblePanel_expand"));
            collapseButton.setCursor(Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR));
            body.setVisible(false);
        } else {
            collapseButton.setIcon(IconFactory.getIcon("collapse"));
            collapseButton.setToolTipText(XccLocale.getString("collapsiblePanel_collapse"));
            collapseButton.setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
            body.setVisible(true);
        }
    }

    private class ToggleCollapseListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            toggleCollapse();
        }
    }
}
