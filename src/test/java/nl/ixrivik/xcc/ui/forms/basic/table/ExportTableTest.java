/*
 * Covers exporting and printing for the EngineTable form, which is shown once before the test. The
 * table is written as CSV to a StringWriter, then a row is inserted and the toolbar's document
 * export is run through its folder chooser and progress dialog. Finally, page 0 of the form is
 * printed into an image and checked for drawn pixels.
 */
package nl.ixrivik.xcc.ui.forms.basic.table;

import static nl.ixrivik.xcc.ui.forms.FormsHarness.*;
import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormsHarness;
import nl.ixrivik.xcc.ui.forms.action.ExportTableDocumentAction;
import nl.ixrivik.xcc.ui.forms.basic.BasicFormPrintable;
import nl.ixrivik.xcc.ui.forms.basic.BasicFormTable;

/** A table is exported as CSV and its documents into a folder, and its form is printed. */
public class ExportTableTest {
	/**
	 * Shared by the test after start sets them; the row inserted by the test stays in this table.
	 */
	private static Form form;
	private static BasicFormTable table;

	@BeforeClass
	public static void start() throws Exception {
		FormsHarness.start();
		form = showForm("EngineTable");
		table = onEdt(() -> (BasicFormTable) form.getFormComponent("EngineTable.form.rows"));
	}

	@Test
	public void exportCsvDocumentsAndPrint() throws Exception {
		StringWriter csv = new StringWriter();
		assertTrue(onEdt(() -> table.export(csv)));
		// Splitting on \R accepts any line break. 26 lines are one header plus 25 rows.
		String[] lines = csv.toString().split("\\R");
		assertEquals(26, lines.length);
		// Quotes are removed so the check does not depend on how the export quotes its fields.
		assertEquals("Name,Kind,Done,Document", lines[0].replace("\"", ""));
		assertTrue(lines[1], lines[1].replace("\"", "").startsWith("Row 01,odd,"));

		// a row inserted from the table has no document; the toolbar's export documents button asks for a folder, then exports into it
		JTable rows = table.getTableComponent();
		onEdt(() -> rows.getActionMap().get("insertRow").actionPerformed(new ActionEvent(rows, ActionEvent.ACTION_PERFORMED, "insertRow")));
		await("26 rows", () -> onEdt(rows::getRowCount) == 26);
		File dir = Files.createTempDirectory("documents").toFile();
		JButton export = onEdt(() -> find(table.getComponent(), JButton.class, b -> b.getAction() instanceof ExportTableDocumentAction));
		// invokeLater is used because the click opens a modal chooser, and doClick would not
		// return until the chooser closed, which would block a waiting onEdt call.
		SwingUtilities.invokeLater(export::doClick);
		await("folder chooser", () -> dialog("Export") != null);
		onEdt(() -> {
			JFileChooser chooser = find(dialog("Export"), JFileChooser.class, c -> true);
			chooser.setSelectedFile(dir);
			chooser.approveSelection();
		});
		String title = XccLocale.getString("exportTableDocumentsDialog_title"), restart = XccLocale.getString("exportTableDocumentsDialog_restart");
		// The export counts as finished once its dialog shows an enabled restart button.
		await("export", () -> dialog(title) != null && find(dialog(title), JButton.class, b -> restart.equals(b.getText()) && b.isEnabled()) != null);
		String[] names = dir.list();
		// There are 25 files, one per original row, since the inserted row has no document.
		assertEquals(25, names.length);
		Arrays.sort(names);
		// The names sort as text, and a space sorts before a dot, so every "doc (n).txt" comes
		// before "doc.txt". Also "doc (1).txt" comes before "doc (10).txt", so it is first.
		assertEquals("doc (1).txt", names[0]);
		assertEquals("doc.txt", names[24]);
		assertEquals("document", new String(Files.readAllBytes(new File(dir, "doc (7).txt").toPath()), "UTF-8"));
		onEdt(dialog(title)::dispose);

		// The page is filled white first, so any pixel that is not white was drawn by the print.
		BufferedImage page = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB);
		int printed = onEdt(() -> {
			PageFormat pf = new PageFormat();
			BasicFormPrintable printable = new BasicFormPrintable(form.getUIForm(), pf);
			Graphics2D g = page.createGraphics();
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, 600, 800);
			// Page index 0 must exist. The printable is closed once that page is drawn.
			int result = printable.print(g, pf, 0);
			printable.close();
			return result;
		});
		assertEquals(Printable.PAGE_EXISTS, printed);
		boolean drawn = false;
		// The scan stops at the first pixel that is not white.
		for (int y = 0; y < 800 && !drawn; y++)
			for (int x = 0; x < 600 && !drawn; x++)
				drawn = page.getRGB(x, y) != Color.WHITE.getRGB();
		assertTrue(drawn);
	}
}
