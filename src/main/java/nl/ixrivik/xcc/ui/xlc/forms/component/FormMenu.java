/*
 * Turns a form's menu definition into a Swing component. When the form has no menu group, nothing
 * is built. When the group holds exactly one field, it becomes a single toolbar button. Otherwise
 * a JMenu tree is built recursively from nested groups and fields. Each button or menu item is
 * backed by an Action from createAction, which on activation sends the definition's actionValue
 * property to FormOperations.invokeAction for the owning form. The component is built once in the
 * constructor, and getComponent returns it, which is null when there is no menu definition.
 */
package nl.ixrivik.xcc.ui.xlc.forms.component;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import nl.ixrivik.xcc.ui.core.FormOperations;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.xlc.component.ToolbarButton;

/**
 * This class is responsible for rendering the menu for a Form.
 */
public class FormMenu {
    private JComponent component;
    private Form form;

    /**
     * Create a menu for the provided form. If the form has no menu
     * definition, no component is created.
     * @param form
     */
    public FormMenu(Form form) {
        this.form = form;

        UIGroup uiMenu = form.getUIForm().getMenu();
        if (uiMenu != null) {
            component = buildMenu(uiMenu);
        }
    }

    public JComponent getComponent() {
        return component;
    }

    private JComponent buildMenu(UIGroup menu) {
        UIComponent[] components = menu.getChildren();
        // A group whose only child is a field becomes a bare button. A single child group, or two
        // or more children, produce a JMenu for the whole group.
        if (components.length == 1 && components[0] instanceof UIField) {
            return createMenuAction((UIField)components[0]);
        }
        return buildMenuComponent(menu);
    }

    private JComponent createMenuAction(UIField uiField) {
        ToolbarButton button = new ToolbarButton(createAction(uiField));
        // Only the presence of iconOnly is tested, not its value. Clearing the text leaves the
        // action's icon and tooltip in place on the button.
        if (uiField.hasProperty("iconOnly")) {
            button.setText("");
        }
        return button;
    }

    private JComponent buildMenuComponent(UIComponent uiComponent) {
        JComponent c = null;
        if (uiComponent instanceof UIGroup) {
            c = buildSubMenu((UIGroup)uiComponent);
        }
        else if (uiComponent instanceof UIField) {
            c = buildMenuItem((UIField)uiComponent);
        }
        if (c == null) {
            return null;
        }
        return c;
    }

	/**
	 * Recursively builds a JMenu: each child group becomes a nested submenu and each field becomes
	 * a menu item. Children that are neither are skipped, because buildMenuComponent returns null
	 * for them. An empty icon name is ignored just like a null one.
	 */
	protected JComponent buildSubMenu(UIGroup group) {
        JMenu menu = new JMenu(group.getLabel());
        String icon = group.getIcon();
        if (icon != null && icon.length() > 0) {
            menu.setIcon(IconFactory.getIcon(icon));
        }

        for (UIComponent gcomp : group.getChildren()) {
            JComponent c = buildMenuComponent(gcomp);
            if (c != null) {
                menu.add(c);
            }
        }
        return menu;

    }

    private JComponent buildMenuItem(UIField field) {
        JMenuItem menuItem = new JMenuItem(createAction(field));
        menuItem.setOpaque(false);
        return menuItem;
    }

    /**
     * Return an action for the given definition.
     */
    private Action createAction(final UIComponent uic) {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // actionValue is read each time the action fires, not when the action is created.
                // A missing property becomes an empty string, which is passed as both value
                // arguments.
                String value = uic.getProperty("actionValue");
                if (value == null) {
                    value = "";
                }

                FormOperations.invokeAction(form, new DefaultFieldId(uic), value, value);
            };
        };

        action.putValue(Action.NAME, uic.getLabel());

        String icon = uic.getIcon();
        // Unlike the check in buildSubMenu, an empty icon name is not filtered here and goes
        // straight to IconFactory.
        if (icon != null) {
            action.putValue(Action.SMALL_ICON, IconFactory.getIcon(icon));
        }

        String tooltip = uic.getTooltip();
        if (tooltip != null) {
            action.putValue(Action.SHORT_DESCRIPTION, tooltip);
        }

        return action;
    }
}
