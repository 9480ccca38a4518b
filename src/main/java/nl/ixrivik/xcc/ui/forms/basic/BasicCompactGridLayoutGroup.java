/*
 * Arranges a group's subcomponents in a compact SpringLayout grid of getColumnCount columns,
 * padding the last row with empty cells. When the subColumnCount property is above one, the main
 * panel becomes a one-row GridLayout of that many subpanels instead. Each subpanel holds its own
 * compact grid of consecutive components. getComponent creates the panel once and lays it out;
 * layoutComponents clears the panel first and may replace its layout manager on each run.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SpringLayout;

import nl.ixrivik.xcc.ui.components.EmptyComponent;
import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.util.Convert;
import nl.ixrivik.xcc.ui.util.SpringUtilities;

public class BasicCompactGridLayoutGroup extends BasicFormGroup {
    private JPanel panel;

    public BasicCompactGridLayoutGroup(Form form, UIGroup uiGroup, FormComponent[] subComponents) {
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
        panel.removeAll();
        FormComponent[] components = getSubComponents();
        // With no subcomponents a plain vertical box replaces the grid; a later run that has
        // components sets SpringLayout again.
        if (components.length == 0) {
            panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
            return;
        }

        // A value of 1 or less gives a single grid on the main panel.
        int subcolumnCount = Convert.toInt(getUIComponent().getProperty("subColumnCount"), 0);
        final int ncol = getColumnCount();

        if (subcolumnCount > 1) {
            layoutSubcolumns(components, subcolumnCount, ncol);
        } else {
            layoutPanel(panel, components, 0, components.length, ncol, 0);
        }
    }

    private void layoutSubcolumns(FormComponent[] components, int subcolumnCount, final int ncol) {
        panel.setLayout(new GridLayout(1, subcolumnCount));

        // Rows per subcolumn round up. With 7 rows and 3 subcolumns, nrow is 3, so with 2 columns
        // the subpanels take components 0–5, 6–11, and 12 up to 17 or the last one.
        int nrow = getRowCount() / subcolumnCount;
        if (getRowCount() % subcolumnCount > 0)
            nrow++;

        Dimension gap = getComponentsGap();
        for (int subcol = 0; subcol < subcolumnCount; subcol++) {
            JPanel subpanel = new JPanel();
            int x = 0;
            // Subpanels after the first start one horizontal gap in, which separates the
            // subcolumns.
            if (subcol > 0)
                x = gap.width;
            int firstComponent = nrow * ncol * subcol;
            int lastComponent = Math.min(components.length, firstComponent + nrow * ncol);
            layoutPanel(subpanel, components, firstComponent, lastComponent, ncol, x);
            panel.add(subpanel);
        }
    }

    private void layoutPanel(JPanel p, FormComponent[] components, int firstComponent, int lastComponent,
            int columnCount, int initialX) {

        for (int i = firstComponent; i < lastComponent; i++)
            p.add(components[i].getComponent());

        int length = lastComponent - firstComponent;
        int rowCount = length / columnCount;
        int countLastRow = length % columnCount;
        // Example: 7 components in 3 columns make 3 rows with 1 in the last, so 2 empty cells are
        // added and the grid gets exactly rows times columns children.
        if (countLastRow > 0) {
            rowCount++;
            // Pad the last row so the grid stays rectangular
            for (int i = columnCount - countLastRow; i > 0; --i) {
                p.add(new EmptyComponent(0, 0));
            }
        }

        Dimension gap = getComponentsGap();

        p.setLayout(new SpringLayout());
        SpringUtilities.makeCompactGrid(p, rowCount, columnCount, initialX, 0, gap.width, gap.height);
    }
}
