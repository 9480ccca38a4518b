package nl.ixrivik.xcc.ui.forms.basic;

import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTable;
import javax.swing.JFormattedTextField;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormsHarness;

/** A server table pages in its rows, takes new and deleted rows, and sorts and filters on the server. */
public class FormTableTest {
	private static JTable table;

	@BeforeClass
	public static void start() throws Exception {
		FormsHarness.start();
		clickLink("Rows");
		Form form = awaitForm("EngineTable");
		table = onEdt(() -> ((BasicFormTable) form.getFormComponent("EngineTable.form.rows")).getTableComponent());
	}

	/** The cell, as the table shows it once its page has come in. */
	private static String cell(int row, int column) {
		return onEdt(() -> row < table.getRowCount() ? String.valueOf(table.getValueAt(row, column)) : null);
	}

	private static void awaitCell(int row, int column, String value) throws Exception {
		await("row " + row + " = " + value, () -> value.equals(cell(row, column)));
	}

	private static void action(String name) {
		onEdt(() -> table.getActionMap().get(name).actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, name)));
	}

	private static void clickHeader(int column) {
		Rectangle r = onEdt(() -> table.getTableHeader().getHeaderRect(column));
		press(table.getTableHeader(), (int) r.getCenterX(), (int) r.getCenterY(), (int) r.getCenterX(), (int) r.getCenterY());
	}

	@Test
	public void pageInsertDeleteSortFilter() throws Exception {
		awaitCell(0, 0, "Row 01");
		// the last page comes in when its rows are asked for
		awaitCell(24, 0, "Row 25");

		// a new row goes below the selected one
		onEdt(() -> table.setRowSelectionInterval(2, 2));
		action("insertRow");
		awaitCell(3, 0, "New row");
		onEdt(() -> table.setRowSelectionInterval(3, 3));
		action("deleteRows");
		await("25 rows", () -> table.getRowCount() == 25);

		// a cell edited in place goes to the row's record, and the edit ends
		onEdt(() -> table.editCellAt(2, 1));
		commit(onEdt(() -> find(table.getEditorComponent(), JFormattedTextField.class, f -> true)), "third");
		assertFalse(onEdt(table::isEditing));
		awaitCell(2, 1, "third");

		// the first click on the (centred) column title sorts ascending, the second descending
		clickHeader(0);
		clickHeader(0);
		awaitCell(0, 0, "Row 25");

		// the user types a filter for the second column and confirms it
		onEdt(() -> {
			JScrollPane scroll = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, table);
			int[] filter = { 0 };
			JFormattedTextField kind = find(scroll.getColumnHeader().getView(), JFormattedTextField.class, f -> ++filter[0] == 2);
			for (FocusListener l : kind.getFocusListeners())
				l.focusGained(new FocusEvent(kind, FocusEvent.FOCUS_GAINED));
			commit(kind, "even");
		});
		await("12 even rows", () -> table.getRowCount() == 12);
		for (int row = 0; row < 12; row++)
			assertEquals("even", cell(row, 1));
		awaitCell(0, 0, "Row 24");

		// a row of its own height moves the row numbers below it along with the rows
		onEdt(() -> table.setRowHeight(0, 40));
		JTable numbers = onEdt(() -> (JTable) ((JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, table)).getRowHeader().getView());
		assertEquals(onEdt(() -> table.getCellRect(5, 0, true)).y, onEdt(() -> numbers.getCellRect(5, 0, true)).y);
	}
}
