/*
 * Shows a form field as a menu item whose Swing Action carries the field's label, icon and
 * tooltip. Choosing the item fires an action-invoked event with the field's "actionValue"
 * property. The item is created on the first getComponent call.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;

@SuppressWarnings("serial")
public class BasicMenuItem extends BasicFormField
{
    private JMenuItem menuItem;

    public BasicMenuItem(Form form, UIField field)
    {
        super(form, field);
    }

    @Override
    public JComponent getComponent()
    {
        if (menuItem == null)
        {
            menuItem = new JMenuItem(createAction(getUIComponent()));
            menuItem.setOpaque(false);
        }
        return menuItem;
    }

    @Override
    public void setValue(String value)
    {
        // do nothing
    }

    @Override
    public String getValue()
    {
        // Returns the item's label from its action. menuItem exists only after getComponent has
        // been called.
        return menuItem.getAction().getValue(Action.NAME).toString();
    }

    private Action createAction(UIComponent component)
    {
        // Captured once when the action is built, so later changes to "actionValue" do not reach
        // this item.
        final String value = component.getProperty("actionValue");
        Action action = new AbstractAction()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                fireActionInvokedEvent(e, value);
            }
        };
        action.putValue(Action.NAME, component.getLabel());

        String icon = getUIComponent().getIcon();
        if (icon != null)
            action.putValue(Action.SMALL_ICON, IconFactory.getIcon(icon));

        String tooltip = getUIComponent().getTooltip();
        if (tooltip != null)
            action.putValue(Action.SHORT_DESCRIPTION, tooltip);

        return action;
    }
}
