/*
 * Places the child form components of a group into the five regions of a Swing BorderLayout panel.
 * Each child's region comes from the alignment of its UI component. The panel is built on the
 * first getComponent call, which then fills it through layoutComponents.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponent;

public class BasicBorderLayoutGroup extends BasicFormGroup {
    private JPanel panel;

    public BasicBorderLayoutGroup(Form form, UIGroup uiGroup, FormComponent[] subComponents) {
        super(form, uiGroup, subComponents);
    }

    @Override
    public JComponent getComponent() {
        // Built once; later calls return the same panel without laying it out again.
        if (panel == null) {
            panel = new JPanel();
            panel.setLayout(new BorderLayout());
            layoutComponents();
        }
        return panel;
    }

    @Override
    protected void layoutComponents() {
        // Needs the panel that getComponent creates. Clearing it first lets the group be laid out
        // again without duplicating children.
        panel.removeAll();

        for(FormComponent formComponent : children)
            addToBorder(panel, formComponent);
    }

    private static void addToBorder(JComponent container, FormComponent formComponent) {
        UIComponent uiComponent = formComponent.getUIComponent();
        UIComponent.HorizontalAlignment hAlign = uiComponent.getHorizontalAlignment();
        UIComponent.VerticalAlignment vAlign = uiComponent.getVerticalAlignment();
        
        // Horizontal alignment wins over vertical: a child aligned LEFT goes WEST even if it is
        // also aligned TOP, and a child with neither side set goes to CENTER. BorderLayout places
        // one component per region, so of two children mapped to the same region only the later
        // one is laid out.
        if (hAlign == UIComponent.HorizontalAlignment.LEFT) {
            container.add(formComponent.getComponent(), BorderLayout.WEST);
        } else if (hAlign == UIComponent.HorizontalAlignment.RIGHT) {
            container.add(formComponent.getComponent(), BorderLayout.EAST);
        } else if (vAlign == UIComponent.VerticalAlignment.TOP) {
            container.add(formComponent.getComponent(), BorderLayout.NORTH);
        } else if (vAlign == UIComponent.VerticalAlignment.BOTTOM) {
            container.add(formComponent.getComponent(), BorderLayout.SOUTH);
        } else {
            container.add(formComponent.getComponent(), BorderLayout.CENTER);
        }
    }

}
