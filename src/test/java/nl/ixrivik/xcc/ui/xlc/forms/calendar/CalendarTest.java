package nl.ixrivik.xcc.ui.xlc.forms.calendar;

import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.*;
import static java.awt.event.MouseEvent.*;
import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JSpinner;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.stubs.server.forms.Records;
import nl.ixrivik.xcc.ui.calendar.CalendarModel;
import nl.ixrivik.xcc.ui.calendar.components.CalendarMonthSummaryView;
import nl.ixrivik.xcc.ui.calendar.components.Cell;
import nl.ixrivik.xcc.ui.calendar.components.DayViewEventComponent;
import nl.ixrivik.xcc.ui.calendar.components.EventComponent;
import nl.ixrivik.xcc.ui.calendar.components.PlannerView;
import nl.ixrivik.xcc.ui.calendar.components.PlannerViewEventsPanel;
import nl.ixrivik.xcc.ui.components.field.calendar.CalendarValueModel;
import nl.ixrivik.xcc.ui.components.field.calendar.DateChooser;
import nl.ixrivik.xcc.ui.components.field.calendar.MonthSpinner;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.csi.CalendarEvent;
import nl.ixrivik.xcc.ui.forms.predefined.AbstractCalendarForm;
import nl.ixrivik.xcc.ui.xlc.MainWindowHarness;

/**
 * The own person form links to the calendar, which shows the whole week, the appointment in its views and a
 * recurring one's occurrences, a drag in the week view moves it, a drag in the month view makes a new one, and a click
 * opens one to edit; renaming a recurring one's series renames each occurrence.
 */
public class CalendarTest {

	@BeforeClass
	public static void start() throws Exception {
		MainWindowHarness.start();
	}

	private static void mouse(Component c, int id, int x, int y) {
		onEdt(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), id == MOUSE_RELEASED || id == MOUSE_CLICKED ? 0
				: BUTTON1_DOWN_MASK, x, y, 1, false, id == MOUSE_DRAGGED ? NOBUTTON : BUTTON1)));
	}

	/**
	 * Clicks the view's event that matches, found and clicked in one go: a reload of the view takes the listeners off the
	 * components it replaces, and it can run while the view is walked, so a component already taken out is not clicked.
	 */
	private static void clickEvent(Component view, Predicate<EventComponent> match) throws InterruptedException {
		await("event to click", () -> {
			EventComponent c = find(view, EventComponent.class, match);
			if (c == null || c.getParent() == null)
				return false;
			mouse(c, MOUSE_CLICKED, 5, 5);
			return true;
		});
	}

	private static String stored(String id, String key) {
		return Records.of("calendarEvents").get(id).get(key);
	}

	@Test
	public void viewsShowMoveAndOpenTheAppointmentAndADragMakesANewOne() throws Exception {
		clickLink("Demo User");
		clickLink("Calendar");
		awaitForm(CalendarForm.class);
		DayViewEventComponent meeting = awaitComponent(DayViewEventComponent.class, c -> "Team meeting".equals(c.getEvent().getSubject()));
		String id = meeting.getEvent().getId();
		assertEquals(meeting.getParent().getParent().getWidth(), meeting.getParent().getWidth());
		awaitComponent(DayViewEventComponent.class, c -> "Stand-up".equals(c.getEvent().getSubject()) && !c.getEvent().isEditable());
		int mx = meeting.getWidth() / 2, my = meeting.getHeight() / 2, h = meeting.getHeight();
		mouse(meeting, MOUSE_PRESSED, mx, my);
		mouse(meeting, MOUSE_DRAGGED, mx, my + h);
		mouse(meeting, MOUSE_RELEASED, mx, my + h);
		await("moved an hour later", () -> stored(id, "starttime").endsWith(" 11:00:00") && stored(id, "endtime").endsWith(" 12:00:00"));
		clickLink("Year");
		awaitComponent(JLabel.class, l -> "January".equals(l.getText()));
		// the appointments list starts now, and a stand-up is always to come within its week, whatever the time of day
		clickLink("Appointments");
		awaitComponent(JLabel.class, l -> String.valueOf(l.getText()).contains("Stand-up"));
		clickLink("Planner");
		awaitComponent(PlannerView.class, c -> true);
		// a drag in the planner from demo's calendar row, released below the panel, opens a new appointment too
		PlannerViewEventsPanel planner = awaitComponent(PlannerViewEventsPanel.class, c -> true);
		Rectangle row = onEdt(() -> planner.cellRectangle(new Cell(1, 0)));
		int below = planner.getHeight() + 20;
		mouse(planner, MOUSE_PRESSED, (int) row.getCenterX(), (int) row.getCenterY());
		mouse(planner, MOUSE_DRAGGED, (int) row.getMaxX(), below);
		mouse(planner, MOUSE_RELEASED, (int) row.getMaxX(), below);
		await("planner's new appointment", () -> dialog("New appointment") != null);
		onEdt(() -> dialog("New appointment").dispose());

		clickLink("Month");
		CalendarMonthSummaryView month = awaitComponent(CalendarMonthSummaryView.class, c -> true);
		int y = month.getHeight() / 2;
		mouse(month, MOUSE_PRESSED, month.getWidth() / 14, y);
		mouse(month, MOUSE_DRAGGED, month.getWidth() * 3 / 14, y);
		mouse(month, MOUSE_RELEASED, month.getWidth() * 3 / 14, y);
		await("new appointment dialog", () -> dialog("New appointment") != null);
		commit(onEdt(() -> find(dialog("New appointment"), JFormattedTextField.class, f -> true)), "Dentist");
		Thread.sleep(500);
		click(dialog("New appointment"), "Save");
		await("appointment stored", () -> Records.of("calendarEvents").list().stream().anyMatch(r -> "Dentist".equals(r.get("commonName"))));
		await("appointment shown", () -> find(month, EventComponent.class, c -> "Dentist".equals(c.getEvent().getSubject())) != null);

		clickEvent(month, c -> id.equals(c.getEvent().getId()));
		commit(awaitComponent(JFormattedTextField.class, f -> "Team meeting".equals(f.getText()) && f.isShowing()), "Team review");
		await("subject stored", () -> "Team review".equals(stored(id, "appointment.subject")) && "Team review".equals(stored(id, "commonName")));

		// back to the month view, whose place the appointment form took
		clickLink("Demo User");
		clickLink("Calendar");
		clickLink("Month");
		CalendarMonthSummaryView shown = awaitComponent(CalendarMonthSummaryView.class, c -> true);
		clickEvent(shown, c -> "Stand-up".equals(c.getEvent().getSubject()) && !c.getEvent().isEditable());
		commit(awaitComponent(JFormattedTextField.class, f -> "Stand-up".equals(f.getText()) && f.isShowing()), "Daily stand-up");
		await("every occurrence renamed", () -> find(shown, EventComponent.class, c -> "Stand-up".equals(c.getEvent().getSubject())) == null
				&& find(shown, EventComponent.class, c -> "Daily stand-up".equals(c.getEvent().getSubject()) && !c.getEvent().isEditable()) != null);
	}

	/** An appointment every 3 years from 2013 until 2050 recurs on its twelve dates in the calendar's model. */
	@Test
	public void recurrenceEveryThreeYearsListsItsTwelveDates() throws Exception {
		Records.of("recurrences").add("commonName", "Audit", "calendar", "calendar_demo", "starttime", "2013-11-10",
				"endtime", "2013-11-10", "appointment.lastRecurrenceDate", "2050-03-26", "appointment.recurrenceType", "yearly",
				"appointment.recurrenceInterval", "3");
		List<String> dates = occurrences("Audit", "2013-01-01", "2050-12-31");
		assertEquals(12, dates.size());
		assertEquals("2016-11-10", dates.get(0));
		assertEquals("2049-11-10", dates.get(11));
	}

	/**
	 * A monthly appointment from January 31 recurs on the 31st, or on the last day of a shorter month, and its last
	 * occurrence shows in a period that starts on that day.
	 */
	@Test
	public void monthlyRecurrenceFromThe31stKeepsItsDay() throws Exception {
		Records.of("recurrences").add("commonName", "Rent", "calendar", "calendar_demo", "starttime", "2026-01-31 10:00:00",
				"endtime", "2026-01-31 11:00:00", "appointment.lastRecurrenceDate", "2026-05-31 10:00:00",
				"appointment.recurrenceType", "monthly");
		assertEquals("[2026-05-31, 2026-02-28, 2026-03-31, 2026-04-30, 2026-05-31]",
				occurrences("Rent", "2026-05-31", "2026-12-31", "2026-01-01", "2026-12-31").toString());
	}

	/** A date chooser's month spinner shows the date's month and turns the date to the next month. */
	@Test
	public void monthSpinnerTurnsTheDateToTheNextMonth() throws Exception {
		CalendarValueModel date = new CalendarValueModel(new GregorianCalendar(2026, Calendar.MARCH, 10));
		DateChooser chooser = onEdt(() -> new DateChooser(date, Locale.ENGLISH, DateChooser.SPINNERS,
				DateChooser.ValueChangeSource.DAY_MONTH_YEAR_CHOOSER));
		JSpinner month = find(chooser.getComponent(), JSpinner.class, s -> s.getModel() instanceof MonthSpinner.MonthSpinnerModel);
		assertEquals("March", onEdt(month::getValue));
		onEdt(() -> month.setValue(month.getNextValue()));
		assertEquals(Calendar.APRIL, date.getValue().get(Calendar.MONTH));
	}

	/** The start days of the subject's events that the calendar's own model lists in each period (from, to pairs), in turn. */
	private static List<String> occurrences(String subject, String... periods) throws Exception {
		FormFactory.showForm("Calendar");
		CalendarForm calendar = awaitForm(CalendarForm.class);
		Field model = AbstractCalendarForm.class.getDeclaredField("calendarModel");
		model.setAccessible(true);
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		List<String> dates = new ArrayList<>();
		for (int i = 0; i < periods.length; i += 2) {
			int from = i;
			for (CalendarEvent e : onEdt(() -> ((CalendarModel) model.get(calendar)).getEvents(day.parse(periods[from]), day.parse(periods[from + 1]))))
				if (subject.equals(e.getSubject()))
					dates.add(day.format(e.getStartDate().getTime()));
		}
		return dates;
	}
}
