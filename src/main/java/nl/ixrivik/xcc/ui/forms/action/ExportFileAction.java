/*
 * Builds a Swing action that lets the user export the binary value of one form field to a file.
 * The dialog and the writing are left to FormUtil.
 */
package nl.ixrivik.xcc.ui.forms.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.forms.internal.FormUtil;

public class ExportFileAction extends AbstractAction {
	private UIForm uiForm;
	private UIFieldId fieldId;

	/**
	 * The form and field id are kept as given and passed unchanged each time the action runs.
	 */
	public ExportFileAction(UIForm uiForm, UIFieldId fieldId) {
		this.uiForm = uiForm;
		this.fieldId = fieldId;

		putValue(NAME, XccLocale.getString("xcc_exportFileAction"));
		putValue(SHORT_DESCRIPTION, XccLocale.getString("xcc_exportFileActionTooltip"));
		putValue(SMALL_ICON, IconFactory.getIcon("exportFile"));
	}

	public void actionPerformed(ActionEvent evt) {
		FormUtil.exportBinaryValueToFileDialog(uiForm, fieldId);
	}
}
