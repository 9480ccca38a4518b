/*
 * Places a group's subcomponents in one row with a BoxLayout, separated by fixed gaps.
 * getComponent creates the panel through the overridable createComponent and sets gap before it
 * calls layoutComponents, which needs both.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponent;

/**
 * Layout group which places all subcomponents on a single line.
 */
public class BasicLineLayoutGroup extends BasicFormGroup {
    /**
     * Only the horizontal component gap is used; the height is always 0.
     */
    private Dimension gap;
    protected JPanel panel;

    public BasicLineLayoutGroup(Form form, UIGroup uiGroup, FormComponent[] subComponents) {
        super(form, uiGroup, subComponents);
    }

    @Override
    public JComponent getComponent() {
        if (panel == null) {
            panel = createComponent();
            panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));

            gap = new Dimension(getComponentsGap().width, 0);

            layoutComponents();
        }

        return panel;
    }

    protected JPanel createComponent() {
        return new JPanel();
    }

    @Override
    protected void layoutComponents() {
        UIGroup group = (UIGroup) getUIComponent();
        boolean expandable = group.isExpandableX();

        panel.removeAll();

        // For an expandable group, glue positions the row: RIGHT gets glue only before the
        // components, LEFT only after, and any other alignment on both sides, which centres them.
        if (expandable && group.getHorizontalAlignment() != UIComponent.HorizontalAlignment.LEFT) 
            panel.add(Box.createHorizontalGlue());

        boolean first = true;

        for (FormComponent fc : getSubComponents()) {
            // Rigid areas go only between components, never before the first, and none are added
            // when the gap width is zero.
            if (gap.width > 0) {
                if (first) {
                    first = false;
                } else {
                    panel.add(Box.createRigidArea(gap));
                }
            }

            panel.add(fc.getComponent());
        }

        if (expandable && group.getHorizontalAlignment() != UIComponent.HorizontalAlignment.RIGHT) 
            panel.add(Box.createHorizontalGlue());
    }
}
