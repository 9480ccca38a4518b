/*
 * Shows each row of a form table as a colored calendar component inside a panel, but only rows
 * whose id is among the calendar model's selected calendars. The constructor finds the id, name
 * and remove columns by header name and then fills the panel. After that, every model change
 * schedules a rebuild of the panel on the Swing event thread. Clicking remove on a row component
 * is passed on as a form table action on the remove column, carrying the table row index so the
 * form can act on that row.
 */
package nl.ixrivik.xcc.ui.xlc.forms.calendar;

import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.common.forms.CalendarFormDefinitions;
import nl.ixrivik.xcc.ui.calendar.BasicCalendarModel;
import nl.ixrivik.xcc.ui.calendar.CalendarModel;
import nl.ixrivik.xcc.ui.calendar.CalendarModelEvent;
import nl.ixrivik.xcc.ui.calendar.CalendarModelListener;
import nl.ixrivik.xcc.ui.calendar.components.CalendarComponent;
import nl.ixrivik.xcc.ui.csi.CalendarColorScheme;
import nl.ixrivik.xcc.ui.csi.UICalendar;
import nl.ixrivik.xcc.ui.csi.UIComponentUpdateSpecification;
import nl.ixrivik.xcc.ui.csi.UITable;
import nl.ixrivik.xcc.ui.csi.UITableColumnHeader;
import nl.ixrivik.xcc.ui.csi.UITableRow;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.basic.AbstractFormTable;
import nl.ixrivik.xcc.ui.forms.event.FormTableEvent;
import nl.ixrivik.xcc.ui.forms.internal.RawForm;
import nl.ixrivik.xcc.ui.laf.EvenWidthLayout;

public class CalendarsTable extends AbstractFormTable {
	private JPanel panel;
	private CalendarModel calendarModel;
	private int idColumnIndex;
	private int nameColumnIndex;
	private int removeColumnIndex;
	private boolean editable;

	/**
	 * The panel is built before the listener is registered, so a model change cannot trigger a
	 * reload while the panel is still null. Editability starts as the inverse of the table's
	 * read-only flag.
	 */
	public CalendarsTable(Form form, UITable uiTable,
			BasicCalendarModel calendarModel) {
		super(form, uiTable);
		this.calendarModel = calendarModel;
		this.editable = !uiTable.isReadonly();
		build();
		calendarModel.addCalendarModelListener(new ModelHandler());
	}

	/**
	 * Rebuilds from scratch: all row components are dropped and recreated from the current table
	 * rows and selected calendars, then the panel is laid out again and repainted so the changes
	 * show.
	 */
	public void reload() {
		panel.removeAll();
		addCalendars();
		panel.revalidate();
		panel.invalidate();
		panel.repaint();
	}

	public void updateRow(UITableRow tableRow) {
	}

	public JComponent getComponent() {
		return panel;
	}

	public void update(UIComponentUpdateSpecification updateSpec)
			throws FormException {
		boolean is_editable = !updateSpec.isReadonly();
		if (editable != is_editable) {
		}
	}

	private void build() {
		panel = new JPanel(new EvenWidthLayout(10));
		panel.setOpaque(false);
		lookupColumnIndexes();
		addCalendars();
	}

	private void addCalendars() {
		// Selected calendars are keyed by id; if two share an id, the later one's color scheme
		// wins.
		Map<String, CalendarColorScheme> colors = new HashMap<String, CalendarColorScheme>();
		for (UICalendar uic : calendarModel.getSelectedCalendars())
			colors.put(uic.getCalendarId(), uic.getColorScheme());
		// Counts every table row, so the index given to remove events is the table row index.
		// For example, if table rows 0 and 2 match a selected calendar, they get indexes 0 and 2.
		int row = 0;
		for (String[] v : new RawForm.TableIterator(getForm().getUIForm(),
				uiTable)) {
			CalendarColorScheme colorScheme = colors.get(v[idColumnIndex]);
			if (colorScheme != null)
				panel.add(new CalendarRowComponent(row, v[nameColumnIndex],
						colorScheme));
			row++;
		}
	}

	/**
	 * Walks the headers once and records where each known column sits by name. A column missing
	 * from the headers keeps index 0, and if a name matches twice the later header wins.
	 */
	private void lookupColumnIndexes() {
		UITableColumnHeader[] headers = uiTable.getHeaders();
		for (int i = 0; i < headers.length; ++i) {
			String name = headers[i].getComponentName();
			if (CalendarFormDefinitions.CalendarsTableColumn.oid.matches(name))
				idColumnIndex = i;
			else if (CalendarFormDefinitions.CalendarsTableColumn.name
					.matches(name))
				nameColumnIndex = i;
			else if (CalendarFormDefinitions.CalendarsTableColumn.remove
					.matches(name))
				removeColumnIndex = i;
		}
	}

	private class CalendarRowComponent extends CalendarComponent {
		private int row;

		public CalendarRowComponent(int row, String name,
				CalendarColorScheme colorScheme) {
			super(name, colorScheme, true);
			this.row = row;
		}
		@Override
		protected void removeSelected(MouseEvent e) {
			UITableColumnHeader h = uiTable
					.getHeaders()[removeColumnIndex];
			FormTableEvent event = new FormTableEvent(CalendarsTable.this,
					row, removeColumnIndex, h,
					e);
			fireActionInvoked(event);
		}
	};

	private class ModelHandler implements CalendarModelListener {
		/**
		 * The reload is posted to the Swing event thread whatever thread fires the event; period
		 * and appointment events leave the shown calendars alone.
		 */
		public void modelChanged(CalendarModelEvent e) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					reload();
				}
			});
		}

		public void periodChanged(CalendarModelEvent e) {
		}

		public void appointmentsAdded(CalendarModelEvent e) {
		}

		public void appointmentRemoved(CalendarModelEvent e) {
		}

		public void appointmentChanged(CalendarModelEvent e) {
		}
	};
}
