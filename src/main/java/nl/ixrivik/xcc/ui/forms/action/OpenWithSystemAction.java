/*
 * Writes a form table's export to a temporary CSV file, then opens that file with the system's
 * associated program through XccSystem.openDocument. The label, tooltip and icon reuse the
 * export-documents resources.
 */
package nl.ixrivik.xcc.ui.forms.action;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;

import javax.swing.AbstractAction;

import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.forms.basic.BasicFormTable;
import nl.ixrivik.xcc.ui.util.XccSystem;

public class OpenWithSystemAction extends AbstractAction {
	private BasicFormTable table;

	public OpenWithSystemAction(BasicFormTable formTable) {
		this.table = formTable;
		putValue(NAME, XccLocale.getString("table_exportDocuments"));
		putValue(SHORT_DESCRIPTION, XccLocale.getString("table_exportDocuments_tooltip"));
		putValue(SMALL_ICON, IconFactory.getIcon("exportDocuments"));
	}

	public void actionPerformed(ActionEvent e) {
		open(table);
	}

	public static void open(BasicFormTable table) {
		try {
			// createTempFile makes a new, uniquely named file in the default temporary directory,
			// with a name that starts with xcc and ends with .csv.
			File file = File.createTempFile("xcc", ".csv");
			FileWriter writer = new FileWriter(file);
			table.export(writer);
			// The writer is closed before the file is opened, so the content is flushed when the
			// external program reads it.
			writer.close();
			try {
				// The file is made read-only and is deleted when the JVM exits. Failures here are
				// ignored, since the file can still be opened.
				file.setWritable(false);
				file.deleteOnExit();
			} catch (Exception e) {
				// ignore
			}
			XccSystem.openDocument(file);
		} catch (Throwable ex) {
			// Failures while writing or opening are reported to ErrorHandler.
			ErrorHandler.handleError(ex);
		}
	}

}
