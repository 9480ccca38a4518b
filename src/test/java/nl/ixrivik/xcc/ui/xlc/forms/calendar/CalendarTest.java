package nl.ixrivik.xcc.ui.xlc.forms.calendar;

import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.await;
import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.awaitComponent;
import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.dialog;
import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.find;
import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.onEdt;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JFormattedTextField;
import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.stubs.server.forms.Records;
import nl.ixrivik.xcc.ui.calendar.components.CalendarMonthSummaryView;
import nl.ixrivik.xcc.ui.calendar.components.DayViewEventComponent;
import nl.ixrivik.xcc.ui.calendar.components.EventComponent;
import nl.ixrivik.xcc.ui.calendar.components.PlannerView;
import nl.ixrivik.xcc.ui.xlc.MainWindowHarness;

/**
 * Job 25: the own person form links to the calendar, which shows the appointment in its views, a drag in the week
 * view moves it, a drag in the month view makes a new one, and a click opens one to edit.
 */
public class CalendarTest {

	@BeforeClass
	public static void start() throws Exception {
		MainWindowHarness.start();
	}

	private static void view(CalendarForm calendar, String option) throws Exception {
		MainWindowHarness.clickLink(onEdt(() -> find(calendar.getComponent(), JLabel.class, l -> option.equals(l.getText()))));
	}

	private static void mouse(Component c, int id, int x, int y) {
		onEdt(() -> {
			c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), id == MouseEvent.MOUSE_RELEASED || id == MouseEvent.MOUSE_CLICKED
					? 0 : MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1));
			return null;
		});
	}

	private static String stored(String id, String key) {
		return Records.of("calendarEvents").get(id).get(key);
	}

	@Test
	public void viewsShowMoveAndOpenTheAppointmentAndADragMakesANewOne() throws Exception {
		MainWindowHarness.clickLink("Demo User");
		MainWindowHarness.clickLink("Calendar");
		CalendarForm calendar = MainWindowHarness.awaitForm(CalendarForm.class);
		DayViewEventComponent meeting = awaitComponent(DayViewEventComponent.class, c -> "Team meeting".equals(c.getEvent().getSubject()));
		String id = meeting.getEvent().getId();
		int mx = meeting.getWidth() / 2, my = meeting.getHeight() / 2;
		mouse(meeting, MouseEvent.MOUSE_PRESSED, mx, my);
		mouse(meeting, MouseEvent.MOUSE_DRAGGED, mx, my + meeting.getHeight());
		mouse(meeting, MouseEvent.MOUSE_RELEASED, mx, my + meeting.getHeight());
		await("appointment moved an hour later", () -> stored(id, "starttime").endsWith(" 11:00:00") && stored(id, "endtime").endsWith(" 12:00:00"));
		view(calendar, "Year");
		awaitComponent(JLabel.class, l -> "January".equals(l.getText()));
		view(calendar, "Appointments");
		awaitComponent(JLabel.class, l -> String.valueOf(l.getText()).contains("Team meeting"));
		view(calendar, "Planner");
		awaitComponent(PlannerView.class, c -> true);

		view(calendar, "Month");
		CalendarMonthSummaryView month = awaitComponent(CalendarMonthSummaryView.class, c -> true);
		int y = month.getHeight() / 2;
		MainWindowHarness.press(month, month.getWidth() / 14, y, month.getWidth() * 3 / 14, y);
		await("new appointment dialog", () -> dialog("New appointment") != null);
		JFormattedTextField subject = onEdt(() -> find(dialog("New appointment"), JFormattedTextField.class, f -> true));
		onEdt(() -> {
			subject.setText("Dentist");
			subject.commitEdit();
			return null;
		});
		Thread.sleep(500);
		MainWindowHarness.click(dialog("New appointment"), "Save");
		await("appointment stored", () -> Records.of("calendarEvents").list().stream().anyMatch(r -> "Dentist".equals(r.get("commonName"))));
		await("appointment shown", () -> find(month, EventComponent.class, c -> "Dentist".equals(c.getEvent().getSubject())) != null);

		mouse(onEdt(() -> find(month, EventComponent.class, c -> id.equals(c.getEvent().getId()))), MouseEvent.MOUSE_CLICKED, 5, 5);
		JFormattedTextField field = awaitComponent(JFormattedTextField.class, f -> "Team meeting".equals(f.getText()) && f.isShowing());
		onEdt(() -> {
			field.setText("Team review");
			field.commitEdit();
			return null;
		});
		await("subject stored", () -> "Team review".equals(stored(id, "appointment.subject")) && "Team review".equals(stored(id, "commonName")));
	}
}
