/*
 * Wraps a seven-day AppointmentsView in a scroll pane and keeps it current with deferred
 * reloading. Listeners on the value model and the calendar model reload at once while the view is
 * active. While it is inactive they only clear the valid flag, and the next setActive call reloads
 * once. Period changes cause neither a reload nor an invalidation.
 */
package nl.ixrivik.xcc.ui.calendar.components;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import nl.ixrivik.xcc.ui.calendar.CalendarModel;
import nl.ixrivik.xcc.ui.calendar.CalendarModelEvent;
import nl.ixrivik.xcc.ui.calendar.CalendarModelListener;
import nl.ixrivik.xcc.ui.components.field.calendar.CalendarValueModel;
import nl.ixrivik.xcc.ui.components.field.calendar.ValueEvent;
import nl.ixrivik.xcc.ui.components.field.calendar.ValueListener;

public class CalendarAppointmentsView implements ActivatableComponent {
	/**
	 * Number of day columns handed to the AppointmentsView.
	 */
	private static final int NUM_DAYS = 7;
	private AppointmentsView appointmentsView;
	private boolean active;
	/**
	 * Starts false, so the first setActive call always reloads; it is cleared again by any handled
	 * model or value event that arrives while inactive.
	 */
	protected boolean valid;
	protected CalendarModel model;
	protected CalendarValueModel valueModel;
	private JScrollPane scrollPane;

	public CalendarAppointmentsView(CalendarModel model, CalendarValueModel valueModel) {
		if (model == null) {
			throw new NullPointerException("model");
		}

		if (valueModel == null) {
			throw new NullPointerException("valueModel");
		}

		this.model = model;
		this.valueModel = valueModel;

		appointmentsView = new AppointmentsView(model, valueModel, NUM_DAYS);
		// Only a vertical scrollbar can appear, and only when the content is taller than the
		// viewport.
		scrollPane = new JScrollPane(appointmentsView.getComponent(), JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setBorder(null);

		valueModel.addValueListener(new CalendarValueModelListener());
		model.addCalendarModelListener(new CalendarModelHandler());
	}

	@Override
	public JComponent getComponent() {
		return scrollPane;
	}

	@Override
	public boolean isActive() {
		return active;
	}

	@Override
	public void setActive(boolean active) {
		this.active = active;

		// Reloads whenever the flag is clear, whatever value is passed, so deferred changes are
		// applied once and later calls cost nothing until another event invalidates the view.
		if (!valid) {
			valid = true;
			reload();
		}
	}

	@Override
	public JComponent getMenuComponent() {
		return null;
	}

	private void reload() {
		appointmentsView.reload();
	}

	private class CalendarValueModelListener implements ValueListener {
		@Override
		public void valueChanged(ValueEvent e) {
			// Same rule as every handler below: refresh now if shown, otherwise mark stale so
			// setActive catches up later.
			if (active) {
				reload();
			}
			else {
				valid = false;
			}
		}
	}

	private class CalendarModelHandler implements CalendarModelListener {
		@Override
		public void appointmentChanged(CalendarModelEvent e) {
			if (active) {
				reload();
			}
			else {
				valid = false;
			}
		}

		@Override
		public void appointmentRemoved(CalendarModelEvent e) {
			if (active) {
				reload();
			}
			else {
				valid = false;
			}
		}

		@Override
		public void appointmentsAdded(CalendarModelEvent e) {
			if (active) {
				reload();
			}
			else {
				valid = false;
			}
		}

		@Override
		public void modelChanged(CalendarModelEvent e) {
			if (active) {
				reload();
			}
			else {
				valid = false;
			}
		}

		/**
		 * Left empty, so a period change alone neither reloads the view nor marks it stale.
		 */
		@Override
		public void periodChanged(CalendarModelEvent e) {

		}
	}
}
