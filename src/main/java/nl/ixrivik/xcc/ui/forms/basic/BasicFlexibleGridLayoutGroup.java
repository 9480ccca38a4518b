/*
 * Lays out a group's sub-components in a GridBagLayout as rows of getColumnCount columns, where a
 * component may span several columns through its subColumnCount property. The panel is created
 * lazily in getComponent before layoutComponents runs, because layoutComponents works on that
 * panel. Horizontal weights come from the component's own weightx or from the group's
 * comma-separated weightx list for that column; vertical weights come from the component's or the
 * group's weighty.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.util.Convert;

/**
 * A flexible grid-layout group where each row can contain a group of columns.
 */
public class BasicFlexibleGridLayoutGroup extends BasicFormGroup {

    private JPanel panel;

    public BasicFlexibleGridLayoutGroup(Form form, UIGroup uiGroup, FormComponent[] subComponents) {
        super(form, uiGroup, subComponents);
    }

    @Override
    public JComponent getComponent() {
        if (panel == null) {
            // The panel keeps its available width but never grows taller than its preferred
            // height.
            panel = new JPanel() {
                /**
                 * Limits the maximum height to the preferred height so the panel
                 * does not stretch vertically.
                 */
                @Override
                public Dimension getMaximumSize() {
                    final Dimension pref = getPreferredSize();
                    final Dimension max = super.getMaximumSize();
                    return new Dimension(max.width, pref.height);
                }
            };
            panel.setLayout(new GridBagLayout());
            layoutComponents();
        }
        return panel;
    }

    @Override
    protected void layoutComponents() {
        // Clearing first lets the layout run again without adding the components twice.
        panel.removeAll();
        // Add sub-form components.
        final FormComponent[] components = getSubComponents();
        if (components.length == 0) {
            return;
        }
        final Dimension gap = getComponentsGap();
        final GridBagConstraints c = new GridBagConstraints();
        // The first row has no top inset; every later row gets the vertical gap.
        c.insets.top = 0;
        c.gridy = 0;

        final UIComponent uic = getUIComponent();
        final int ncol = getColumnCount();
        final float[] weight_x = parseWeightxProperty(uic, ncol);
        final float weight_y = Convert.toFloat(uic.getProperty("weighty"), 0.0f);

        int index = 0;
        while (index < components.length) {
            // Add one row.
            c.insets.left = 0;
            // The column index advances by the span of the component just added. With 4 columns
            // and a first component spanning 3, the next one goes in column 3 and the row ends
            // after it.
            for (int icol = 0; (icol < ncol) && (index < components.length); icol += c.gridwidth) {
                UIComponent uicmp = components[index].getUIComponent();
                // Determine the weight:
                // Try to fetch a component specific weight, if not specified fall back to
                // the common weight properties.
                c.weightx = Convert.toFloat(uicmp.getProperty("weightx"), weight_x[icol]);
                c.weighty = Convert.toFloat(uicmp.getProperty("weighty"), weight_y);

                // A component stretches vertically only when it has a positive vertical weight;
                // otherwise it fills only horizontally.
                c.fill = (c.weighty > 0.0) ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL;
                c.anchor = (uicmp.getHorizontalAlignment() == UIComponent.HorizontalAlignment.CENTER)
                        ? GridBagConstraints.CENTER : GridBagConstraints.BASELINE_LEADING;

                c.gridx = icol;
                int cc = Convert.toInt(uicmp.getProperty("subColumnCount"), 0);
                c.gridwidth = (cc > 0) ? cc : 1;
                panel.add(components[index].getComponent(), c);
                index++;
                // Every column after the first in a row gets the horizontal gap as its left inset.
                c.insets.left = gap.width;  // Left-margin will be initialized in the next row.
            }
            c.insets.top = gap.height;
            c.gridy++;
        }
    }

    /**
     * Splits the group's weightx on commas into one weight per column. For "0.2,0.8" with 3
     * columns the result is [0.2, 0.8, 0.5], because columns with no entry get 0.5; entries beyond
     * the column count are ignored.
     */
    public static float[] parseWeightxProperty(UIComponent uic, int ncol) {
        final float[] weightx = new float[ncol];
        final String weightxProperty = uic.getProperty("weightx");
        final String[] weightxStrings = (weightxProperty != null) ? weightxProperty.split(",") : new String[0];
        for (int i = 0; i < ncol; i++) {
            if (i < weightxStrings.length) {
                weightx[i] = Convert.toFloat(weightxStrings[i], 0.5f);
            } else {
                weightx[i] = 0.5f;
            }
        }
        return weightx;
    }

}
