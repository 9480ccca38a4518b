/*
 * Runs the export on a background thread that the constructor and Restart start. The volatile
 * worker field doubles as a stop signal: the loops keep going only while worker is still their own
 * thread, and Stop or Exit merely set it to null. Rows are fetched a page at a time, and the
 * binary value of each document cell is copied to a new file with an unused name. Progress and the
 * final message reach the Swing thread through invokeLater.
 */
package nl.ixrivik.xcc.ui.forms.basic.table;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.UIBinaryValue;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UITable;
import nl.ixrivik.xcc.ui.csi.UITableColumnHeader;

/**
 * Exports the documents of a table (the values of its attachment, image and audio columns) into a
 * directory, one file per cell, named after the document. It shows on construction and reports the
 * number of files written; Stop ends the export, Restart starts it again from the first row and
 * Exit closes the dialog.
 */
@SuppressWarnings("serial")
public class ExportTableDocumentsDialog extends JDialog {
	/** Rows asked from the server at a time. */
	static final int PAGE_SIZE = 50;

	private final UIForm uiForm;
	private final UITable uiTable;
	private final File directory;

	private final JLabel progressLabel = new JLabel(" ");
	private final JButton stopButton;
	private final JButton restartButton;

	/**
	 * Null means no export is running, and start does nothing while it is set.
	 */
	private volatile Thread worker;
	/**
	 * Written by the worker thread and read for the messages, so it is volatile.
	 */
	private volatile int exported;

	public ExportTableDocumentsDialog(UIForm uiForm, UITable uiTable, File directory) {
		// Without an application controller the dialog has no owner frame.
		super(ApplicationController.instance() == null ? null : ApplicationController.instance().getFrame(),
				XccLocale.getString("exportTableDocumentsDialog_title"));
		this.uiForm = uiForm;
		this.uiTable = uiTable;
		this.directory = directory;

		JPanel panel = new JPanel(new BorderLayout(5, 5));
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		panel.add(new JLabel(XccLocale.getString("exportTableDocumentsDialog_message", directory.getPath())), BorderLayout.NORTH);
		panel.add(progressLabel, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		stopButton = new JButton(new AbstractAction(XccLocale.getString("exportTableDocumentsDialog_stop")) {
			public void actionPerformed(ActionEvent e) {
				// Stop only clears the field, and the worker notices it before its next row or
				// page, so the columns of the current row are still written.
				worker = null;
			}
		});
		restartButton = new JButton(new AbstractAction(XccLocale.getString("exportTableDocumentsDialog_restart")) {
			public void actionPerformed(ActionEvent e) {
				start();
			}
		});
		buttons.add(stopButton);
		buttons.add(restartButton);
		buttons.add(new JButton(new AbstractAction(XccLocale.getString("exportTableDocumentsDialog_exit")) {
			public void actionPerformed(ActionEvent e) {
				// Cleared before dispose so the thread stops as well.
				worker = null;
				dispose();
			}
		}));
		panel.add(buttons, BorderLayout.SOUTH);
		setContentPane(panel);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(getOwner());
		start();
		setVisible(true);
	}

	private void start() {
		// An export already running is not started twice.
		if (worker != null) {
			return;
		}
		// A restart counts from zero and begins at the first row again, and files already written
		// stay, so the new copies get numbered names.
		exported = 0;
		stopButton.setEnabled(true);
		restartButton.setEnabled(false);
		progressLabel.setText(XccLocale.getString("exportTableDocumentsDialog_progressMessage", "0"));
		Thread t = new Thread("ExportTableDocuments") {
			public void run() {
				export(this);
			}
		};
		worker = t;
		t.start();
	}

	/**
	 * The ids of the columns that hold documents.
	 */
	static List<String> documentColumns(UITable table) {
		List<String> columns = new ArrayList<String>();
		for (UITableColumnHeader header : table.getHeaders()) {
			UIField.FieldType type = header.getType();
			// Columns of any other type are ignored, and a table without document columns exports
			// nothing.
			if (type == UIField.FieldType.ATTACHMENT || type == UIField.FieldType.IMAGE || type == UIField.FieldType.AUDIO) {
				columns.add(header.getComponentId());
			}
		}
		return columns;
	}

	private void export(Thread self) {
		String message;
		try {
			List<String> columns = documentColumns(uiTable);
			int first = 0;
			String[][] rows;
			do {
				// For 120 rows the pages start at 0, 50 and 100, and the last one holds 20 rows
				// and ends the loop. For exactly 100 rows a call at 100 returns no rows before the
				// loop stops.
				rows = uiForm.getRows(uiTable.getComponentId(), first, PAGE_SIZE);
				for (int r = 0; r < rows.length && worker == self; r++) {
					for (String column : columns) {
						// The cell is addressed by its absolute row index, the page start plus the
						// row within the page.
						UIBinaryValue value = uiForm.getBinaryValue(new DefaultFieldId(column, first + r));
						if (value != null && value.getValue() != null) {
							writeDocument(value);
							exported++;
							updateProgress(XccLocale.getString("exportTableDocumentsDialog_progressMessage", Integer.toString(exported)));
						}
					}
				}
				first += rows.length;
			} while (rows.length == PAGE_SIZE && worker == self);
			message = exported == 0 ? XccLocale.getString("exportTableDocumentsDialog_noDocuments")
					: XccLocale.getString("exportTableDocumentsDialog_progressMessage", Integer.toString(exported)) + ". "
							+ XccLocale.getString("exportTableDocumentsDialog_exportReadyMessage");
		} catch (Exception e) {
			ErrorHandler.handleError(e);
			// After a failure the message shows only the count written so far.
			message = XccLocale.getString("exportTableDocumentsDialog_progressMessage", Integer.toString(exported));
		}
		final String text = message;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				progressLabel.setText(text);
				stopButton.setEnabled(false);
				restartButton.setEnabled(true);
			}
		});
		// Cleared only if it is still this thread, so a thread that Restart started in the
		// meantime is not marked as finished.
		if (worker == self) {
			worker = null;
		}
	}

	private void updateProgress(final String text) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				progressLabel.setText(text);
			}
		});
	}

	/**
	 * Writes the document under its own name; an existing file is not overwritten, the name gets
	 * a number instead ("a (1).pdf").
	 */
	private void writeDocument(UIBinaryValue value) throws IOException {
		// File.getName keeps only the last part of the document name, so each file lands directly
		// in the directory, and a missing or empty name becomes "document".
		String name = value.getName() == null || value.getName().isEmpty() ? "document" : new File(value.getName()).getName();
		File file = new File(directory, name);
		int dot = name.lastIndexOf('.');
		// With dot > 0 a name like ".profile" has no extension and becomes ".profile (1)", while
		// "a.pdf" becomes "a (1).pdf", then "a (2).pdf".
		String base = dot > 0 ? name.substring(0, dot) : name;
		String ext = dot > 0 ? name.substring(dot) : "";
		for (int i = 1; file.exists(); i++) {
			file = new File(directory, base + " (" + i + ")" + ext);
		}
		try (InputStream in = value.getValue()) {
			// Without copy options Files.copy fails if the file appeared after the name check, and
			// that exception ends the whole export.
			Files.copy(in, file.toPath());
		}
	}
}
