/*
 * Clears the value of a form field, offered as a Swing action with a localized name, a tooltip and
 * a remove icon.
 */
package nl.ixrivik.xcc.ui.forms.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.internal.FormEventsHandler;

public class RemoveReferenceAction extends AbstractAction
{
	private Form form;
	private UIComponent uiComponent;

	public RemoveReferenceAction(Form form, UIComponent field)
	{
		this.form = form;
		uiComponent = field;

		putValue(Action.NAME, XccLocale.getString("xcc_removeReferenceAction"));

		putValue(Action.SHORT_DESCRIPTION, XccLocale.getString("xcc_removeReferenceActionTooltip"));

		putValue(Action.SMALL_ICON, IconFactory.getIcon("remove"));
	}

	public void actionPerformed(ActionEvent evt)
	{
		// The component given to the constructor must be a UIField, or this cast throws when the
		// action is invoked.
		removeReference(form, (UIField) uiComponent);
	}

	public static void removeReference(Form form, UIField uiField)
	{
		// A null value goes through FormEventsHandler with a field id built from the field,
		// instead of being written to the component directly.
		FormEventsHandler.setValue(form, uiField, new DefaultFieldId(uiField), null);
	}
}
