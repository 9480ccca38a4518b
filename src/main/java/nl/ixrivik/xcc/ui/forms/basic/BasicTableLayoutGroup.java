package nl.ixrivik.xcc.ui.forms.basic;

import javax.swing.JComponent;

import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.forms.basic.tablelayout.TableLayout;

/**
 * Shows the sub components as the cells of a table (see TableLayout). A new layout reloads the
 * cells from the sub components.
 */
public class BasicTableLayoutGroup extends BasicFormGroup
{
    private TableLayout tableLayout;

    public BasicTableLayoutGroup(Form form, UIGroup uiGroup, FormComponent[] subComponents)
    {
        super(form, uiGroup, subComponents);
    }

    @Override
    public JComponent getComponent()
    {
        if (tableLayout == null)
            tableLayout = new TableLayout((BasicForm) getForm(), this);
        return tableLayout.getComponent();
    }

    @Override
    protected void layoutComponents()
    {
        if (tableLayout != null)
            tableLayout.reload();
    }
}
