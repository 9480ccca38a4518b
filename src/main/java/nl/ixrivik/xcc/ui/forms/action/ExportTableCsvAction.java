/*
 * Exports the contents of a form table to a file the user picks. The instance method and the
 * static export follow the same path: a save dialog, then a FileWriter handed to the table's
 * export method, then a finally block that closes the writer.
 */
package nl.ixrivik.xcc.ui.forms.action;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.AbstractAction;

import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.FileChooser;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.forms.basic.BasicFormTable;
import nl.ixrivik.xcc.ui.util.XccUtil;

public class ExportTableCsvAction extends AbstractAction {
	private BasicFormTable table;

	public ExportTableCsvAction(BasicFormTable formTable) {
		this.table = formTable;
		putValue(NAME, XccLocale.getString("table_exportDocuments"));
		putValue(SHORT_DESCRIPTION, XccLocale.getString("table_exportDocuments_tooltip"));
		putValue(SMALL_ICON, IconFactory.getIcon("exportDocuments"));
	}

	public void actionPerformed(ActionEvent e) {
		export(table);
	}

	public static void export(BasicFormTable table) {
		File file = FileChooser.saveFileDialog(XccLocale.getString("exportFileDialog_title"));
		// A null result means the dialog returned no file, so nothing is written.
		if (file == null) {
			return;
		}
		// A .csv suffix is added only when XccUtil.fileExtension returns null: a chosen path of
		// /tmp/report becomes /tmp/report.csv.
		if (XccUtil.fileExtension(file) == null) {
			file = new File(file.getAbsoluteFile() + ".csv");
		}
		FileWriter writer = null;
		try {
			writer = new FileWriter(file);
			table.export(writer);
		} catch (Throwable ex) {
			ErrorHandler.handleError(ex);
		} finally {
			// The writer is still null when its constructor failed, so there is nothing to close.
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException ex) {
					ErrorHandler.handleError(ex);
				}
			}
		}
	}

}
