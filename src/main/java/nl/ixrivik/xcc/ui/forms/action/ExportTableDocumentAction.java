/*
 * Lets the user pick one directory, then starts a documents export for a table of a form into it.
 * The action stores the form and table. Both the action and the static export take the same path:
 * a directory chooser over the application frame, then an ExportTableDocumentsDialog built from
 * the form, the table and the directory.
 */
package nl.ixrivik.xcc.ui.forms.action;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;

import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UITable;
import nl.ixrivik.xcc.ui.forms.basic.table.ExportTableDocumentsDialog;

public class ExportTableDocumentAction extends AbstractAction {
	private UIForm uiForm;
	private UITable uiTable;

	public ExportTableDocumentAction(UIForm uiForm, UITable uiTable) {
		this.uiForm = uiForm;
		this.uiTable = uiTable;
		putValue(NAME, XccLocale.getString("table_exportDocuments"));
		putValue(SHORT_DESCRIPTION, XccLocale.getString("table_exportDocuments_tooltip"));
		putValue(SMALL_ICON, IconFactory.getIcon("exportDocuments"));
	}

	public void actionPerformed(ActionEvent e) {
		export(uiForm, uiTable);
	}

	public static void export(UIForm form, UITable table) {
		try {
			JFileChooser fileChooser = new JFileChooser();
       		fileChooser.setMultiSelectionEnabled(false);
     		// Only directories can be chosen, and only one of them.
     		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
     		// The approve button text is a fixed "Export", not a localized string.
     		int ret = fileChooser.showDialog(ApplicationController.instance().getFrame(), "Export");

			// Any other result, such as a cancelled dialog, ends the method without exporting.
			if (ret == JFileChooser.APPROVE_OPTION) {
				File directory = fileChooser.getSelectedFile();

				// The dialog instance is not stored; creating it is the only step taken here.
				new ExportTableDocumentsDialog(form, table, directory);
			}
		} catch (Throwable ex) {
			ErrorHandler.handleError(ex);
		}
	}

}
