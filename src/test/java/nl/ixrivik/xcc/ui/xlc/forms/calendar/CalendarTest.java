package nl.ixrivik.xcc.ui.xlc.forms.calendar;

import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.await;
import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.awaitComponent;
import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.dialog;
import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.find;
import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.onEdt;

import javax.swing.JFormattedTextField;
import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.stubs.server.forms.Records;
import nl.ixrivik.xcc.ui.calendar.components.CalendarMonthSummaryView;
import nl.ixrivik.xcc.ui.calendar.components.DayViewEventComponent;
import nl.ixrivik.xcc.ui.calendar.components.EventComponent;
import nl.ixrivik.xcc.ui.calendar.components.PlannerView;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.xlc.MainWindowHarness;

/** Job 25: the calendar shows the appointment in its views, and a drag in the month view makes a new one. */
public class CalendarTest {

	@BeforeClass
	public static void start() throws Exception {
		MainWindowHarness.start();
	}

	private static void view(CalendarForm calendar, String option) throws Exception {
		MainWindowHarness.clickLink(onEdt(() -> find(calendar.getComponent(), JLabel.class, l -> option.equals(l.getText()))));
	}

	@Test
	public void viewsShowTheAppointmentAndADragMakesANewOne() throws Exception {
		FormFactory.showForm("Calendar");
		CalendarForm calendar = MainWindowHarness.awaitForm(CalendarForm.class);
		awaitComponent(DayViewEventComponent.class, c -> true);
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
	}
}
