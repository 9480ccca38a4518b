package nl.ixrivik.xcc.ui.forms.basic;

import java.util.EventObject;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponent;

/**
 * Shows each sub component on a tab of its own, titled with its label and icon. The first active
 * sub group is selected at the start. When the user selects a tab, its group is reported as
 * activated, so the form tells the server (UIForm.selectTab).
 */
public class BasicTabLayoutGroup extends BasicFormGroup
{
    private JTabbedPane tabbedPane;
    /** Set while the tabs are built, so that selection changes are not reported. */
    private boolean building;

    public BasicTabLayoutGroup(Form form, UIGroup uiGroup, FormComponent[] subComponents)
    {
        super(form, uiGroup, subComponents);
    }

    @Override
    public JComponent getComponent()
    {
        if (tabbedPane == null)
        {
            tabbedPane = new JTabbedPane();
            layoutComponents();
            tabbedPane.addChangeListener(new ChangeListener()
            {
                public void stateChanged(ChangeEvent e)
                {
                    if (!building)
                        tabSelected(e);
                }
            });
        }
        return tabbedPane;
    }

    @Override
    protected void layoutComponents()
    {
        building = true;
        try
        {
            tabbedPane.removeAll();
            int selected = -1;
            FormComponent[] components = getSubComponents();
            for (int i = 0; i < components.length; i++)
            {
                UIComponent uic = components[i].getUIComponent();
                String iconName = uic.getIcon();
                Icon icon = iconName == null || iconName.length() == 0 ? null : IconFactory.getIcon(iconName);
                tabbedPane.addTab(uic.getLabel(), icon, components[i].getComponent(), uic.getTooltip());
                if (selected < 0 && uic instanceof UIGroup && ((UIGroup) uic).isActive())
                    selected = i;
            }
            if (selected >= 0)
                tabbedPane.setSelectedIndex(selected);
        }
        finally
        {
            building = false;
        }
    }

    private void tabSelected(EventObject event)
    {
        int i = tabbedPane.getSelectedIndex();
        if (i < 0)
            return;
        FormComponent selected = getSubComponnentAt(i);
        // Only groups are tabs the server knows of.
        if (selected instanceof BasicFormGroup)
            ((BasicFormGroup) selected).fireChildGroupActivatedEvent(event);
    }
}
