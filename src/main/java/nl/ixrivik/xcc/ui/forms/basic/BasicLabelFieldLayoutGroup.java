/*
 * Lays out a group's subcomponents as label and component pairs in a SpringLayout grid, with ncol
 * pairs per row. The panel is built on the first getComponent call, and layoutComponents rebuilds
 * its children from scratch each time it runs.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.UIManager;

import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.util.ComponentUtil;
import nl.ixrivik.xcc.ui.util.SpringUtilities;

/**
 * Layout component, placing each subcomponent next to its label in a grid.
 */
public class BasicLabelFieldLayoutGroup extends BasicFormGroup {
    /**
     * Created lazily by getComponent; layoutComponents expects it to exist.
     */
    private JPanel panel;

    public BasicLabelFieldLayoutGroup(Form form, UIGroup uiGroup, FormComponent[] subComponents) {
        super(form, uiGroup, subComponents);
    }

    @Override
    public JComponent getComponent() {
        if (panel == null) {
            panel = new JPanel();
            panel.setLayout(new SpringLayout());

            layoutComponents();
        }

        return panel;
    }

    @Override
    protected void layoutComponents() {
        // Clears earlier children so repeated layouts do not duplicate them; with no subcomponents
        // the panel stays empty.
        panel.removeAll();

        FormComponent[] components = getSubComponents();

        if (components.length == 0) return;

        for (FormComponent fc : components) {
            // Each component is preceded by a label from its own UIComponent, with an optional
            // labelIcon and a font style from the xcc.labelFontType UIManager key.
            JLabel label = new JLabel(fc.getUIComponent().getLabel());
            String icon = fc.getUIComponent().getProperty("labelIcon");

            if (icon != null)
                label.setIcon(IconFactory.getIcon(icon));

            if (UIManager.get("xcc.labelFontType") != null) {
                ComponentUtil.setFontStyle(label, UIManager.getInt("xcc.labelFontType"));
            }
            
            UIComponent.VerticalAlignment alignment = fc.getUIComponent().getVerticalAlignment();
                
            // Only TOP and BOTTOM change the label; any other value keeps the JLabel default.
            if (alignment == UIComponent.VerticalAlignment.TOP) {
                label.setVerticalAlignment(JLabel.TOP);
            } else if (alignment == UIComponent.VerticalAlignment.BOTTOM) {
                label.setVerticalAlignment(JLabel.BOTTOM);
            }
            
            panel.add(label);
            Component c = fc.getComponent();
            label.setLabelFor(c);
            panel.add(c);
        }

        int ncol = getColumnCount();
        int nrow = getRowCount();

        // The grid must be full, so missing pairs are padded: with 5 components and 2 pairs per
        // row, one empty label pair is added, giving 12 cells to fill 4 columns.
        int countLastRow = components.length % ncol;
        if (countLastRow > 0) {
            // Fill right side of last row with dummy components
            for (int i = ncol - countLastRow; i > 0; --i) {
                panel.add(new JLabel(""));
                panel.add(new JLabel(""));
            }
        }

        Dimension gap = getComponentsGap();
        // A fresh SpringLayout holds no constraints from an earlier pass before makeCompactGrid
        // sets new ones for nrow rows and ncol * 2 columns.
        panel.setLayout(new SpringLayout());
        SpringUtilities.makeCompactGrid(panel, nrow, ncol * 2, 0, 0, gap.width, gap.height);
    }
}
