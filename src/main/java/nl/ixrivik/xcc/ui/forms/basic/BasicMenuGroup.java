/*
 * Presents a group of form components as a Swing menu. The menu is created lazily with the group's
 * label and an optional non-empty icon, and each sub-component's Swing component is added to it.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import javax.swing.JComponent;
import javax.swing.JMenu;

import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponent;

@SuppressWarnings("serial")
public class BasicMenuGroup extends BasicFormGroup
{
	private JMenu menu;

	public BasicMenuGroup(Form form, UIGroup group, FormComponent[] components)
	{
		super(form, group, components);
	}

	@Override
	protected void layoutComponents()
	{
		// do nothing
	}

	@Override
	public JComponent getComponent()
	{
		if (menu == null)
		{
			UIComponent uic = getUIComponent();
			menu = new JMenu(uic.getLabel());

			String icon = uic.getIcon();
			if (icon != null && icon.length() > 0)
				menu.setIcon(IconFactory.getIcon(icon));
		}

		// This loop runs on every getComponent call, not only when the menu is first created.
		for (FormComponent fc : getSubComponents())
		{
			menu.add(fc.getComponent());
		}

		return menu;
	}
}
