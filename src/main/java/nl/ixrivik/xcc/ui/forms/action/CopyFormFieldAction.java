/*
 * Builds a copy action that puts a reference to one form field, rather than plain text, on the
 * system clipboard. The form, component, index and value are fixed at construction. Each run wraps
 * them in a new FieldReferenceTransferable.
 */
package nl.ixrivik.xcc.ui.forms.action;

import java.awt.Toolkit;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import nl.ixrivik.xcc.ui.core.ApplicationActions;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.transfer.FieldReferenceTransferable;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIForm;

public class CopyFormFieldAction extends AbstractAction {
	private final UIForm uiForm;
	private final String fieldValue;
	private final UIComponent uiComponent;
	private final int index;

	/**
	 * The value is captured now, so what gets copied is this string, not whatever the field holds
	 * when the action runs.
	 */
	public CopyFormFieldAction(UIForm uiForm, UIComponent uiComponent, int index, String fieldValue) {
		super(XccLocale.getString("copyCmd"));
		this.uiForm = uiForm;
		this.uiComponent = uiComponent;
		this.index = index;
		this.fieldValue = fieldValue;
		putValue(Action.SMALL_ICON, IconFactory.getIcon(ApplicationActions.ActionType.COPY));
	}

	public void actionPerformed(ActionEvent e) {
		Transferable t = new FieldReferenceTransferable(uiForm, uiComponent, index, fieldValue);
		// A null owner means no ClipboardOwner is told when the clipboard contents are later
		// replaced.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(t, null);
	}

}
