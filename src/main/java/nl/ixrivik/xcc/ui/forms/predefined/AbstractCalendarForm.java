/*
 * Abstract base for calendar forms that builds one shared calendar data model and one shared date
 * value model, then creates the day, week, month summary, year, appointments and planner views,
 * two date navigators, a date chooser and a title label on top of them. construct sets up the two
 * models and the DAY perspective. createFormComponent(JComponent) then looks up the named
 * subcomponents, builds the calendar components and hands layout to the subclass, so construct
 * must have run first. Notifications and commands trigger model reloads, and close releases the
 * model.
 */
package nl.ixrivik.xcc.ui.forms.predefined;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.JComponent;

import nl.ixrivik.xcc.ui.calendar.BasicCalendarModel;
import nl.ixrivik.xcc.ui.calendar.components.CalendarAppointmentsView;
import nl.ixrivik.xcc.ui.calendar.components.CalendarDayView;
import nl.ixrivik.xcc.ui.calendar.components.CalendarMonthSummaryView;
import nl.ixrivik.xcc.ui.calendar.components.CalendarPlannerView;
import nl.ixrivik.xcc.ui.calendar.components.CalendarYearView;
import nl.ixrivik.xcc.ui.calendar.components.DayViewComponent;
import nl.ixrivik.xcc.ui.components.field.calendar.CalendarLabel;
import nl.ixrivik.xcc.ui.components.field.calendar.CalendarPerspective;
import nl.ixrivik.xcc.ui.components.field.calendar.CalendarValueModel;
import nl.ixrivik.xcc.ui.components.field.calendar.DateChooser;
import nl.ixrivik.xcc.ui.components.field.calendar.DateNavigator;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.CalendarUtil;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UINotification;
import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.basic.BasicForm;

/**
 * Super class for all calendar based forms. This class handles all calendar related form operations.
 */
public abstract class AbstractCalendarForm extends BasicForm {
	/**
	 * Passed to every view, navigator, chooser and label created in createCalendarComponents, so
	 * they all share one date value model.
	 */
	protected CalendarValueModel valueModel;
	/**
	 * Passed to every view created in createCalendarComponents and used by the reload, close and
	 * preload paths.
	 */
	protected BasicCalendarModel calendarModel;
	
	protected FormComponent settings;
	protected FormComponent calendarSelector;
	/**
	 * Set to DAY in construct and changed only through setCalendarPerspective, which ignores null.
	 */
	protected CalendarPerspective perspective;
		
	// Calendar views
	protected nl.ixrivik.xcc.ui.calendar.components.CalendarDayView dayView;
	protected nl.ixrivik.xcc.ui.calendar.components.CalendarDayView weekView;
	protected CalendarMonthSummaryView monthSummary;
	protected CalendarYearView yearView;		
	protected DateNavigator backAndForwardNavigator;
	protected DateNavigator todayNavigator;
	protected DateChooser dateChooser;
	
	protected CalendarAppointmentsView appointments;	
	protected CalendarPlannerView plannerView;
	protected CalendarLabel titleLabel;
	
	public AbstractCalendarForm(UIForm uiForm) throws CsiException, FormException {
		super(uiForm);
	}

	@Override
	protected void construct() throws CsiException, FormException {
        super.construct();
        // The form's cid property is passed unchanged to the calendar model.
        String selector = getUIForm().getProperty("cid");   
        calendarModel = new BasicCalendarModel(selector);    
        valueModel = new CalendarValueModel();
        perspective = CalendarPerspective.DAY;        
	}
		
	@Override
	protected JComponent createFormComponent(JComponent rootComponent) throws FormException, CsiException {	
		retrieveSubcomponents();
		createCalendarComponents();
		return createFormComponent();				
	}			
	
	/**
	 * Creates the form content.
	 * 
	 * @return the form content
	 * @throws FormException usually thrown when a subcomponent is missing.
	 * @throws CsiException usually thrown when a request error occurs.
	 */
	protected abstract JComponent createFormComponent() throws FormException, CsiException;
		
	@Override
	public void close() {
		// A CsiException from closing the model is reported through ErrorHandler and not rethrown,
		// so the form's own close still completes.
		super.close();
		try {
			calendarModel.close();
		} catch (CsiException e) {
			ErrorHandler.handleError(e);
		}
	}	

	@Override
	public void notify(UINotification notification) {
		// Only the eventsChanged and calendarChanged types are acted on; any other notification
		// type is ignored.
		try {
			if ("eventsChanged".equals(notification.getType())) {
				calendarModel.reloadEvents();
			} else if ("calendarChanged".equals(notification.getType())) {
				calendarModel.reloadModel();
			}
		} catch (CsiException e) {
			ErrorHandler.handleError(e);
		}
	}	

	@Override
	public boolean executeCommand(String actionCommand) {
		try {
			if ("refresh".equals(actionCommand)) {
				calendarModel.reloadEvents();
				return true;
			} else if ("reload".equals(actionCommand)) {
				calendarModel.reloadModel();
				return true;
			} else if ("all_calendars_selected".equals(actionCommand)) {
				toggleAllCalendarsSelection(true);
				return true;
			} else if ("all_calendars_deselected".equals(actionCommand)) {
				toggleAllCalendarsSelection(false);
				return true;
			}
		} catch (CsiException e) {
			ErrorHandler.handleError(e);
		}

		return false;
	}		
	
	/**
	 * Selects or deselects all calendars.
	 * 
	 * @param optionIsSelected true if all calendars should be selected.
	 */
	protected void toggleAllCalendarsSelection(boolean optionIsSelected) {
		
	}
	
	/**
	 * Retrieves some frequently used sub components.
	 * 
	 * @throws CsiException usually thrown when a request error occurs.
	 * @throws FormException usually thrown when a subcomponent is missing.
	 */
	protected void retrieveSubcomponents() throws CsiException, FormException {
		settings = lookupChildComponent(rootComponent, "settings");
		calendarSelector = lookupChildComponent(rootComponent, "calendar_selector");
	}
	
	/**
	 * Creates the calendar components. 
	 * 
	 * @throws CsiException usually thrown when a request error occurs.
	 */
	protected void createCalendarComponents() throws CsiException {
		
		// The day view shows 1 day starting at the chosen date. The week view and the planner show
		// 7 days, and the week view starts at the week rather than at the date.
		dayView = new CalendarDayView(calendarModel, valueModel, 1, DayViewComponent.StartDateOrientation.DATE);
		weekView = new CalendarDayView(calendarModel, valueModel, 7, DayViewComponent.StartDateOrientation.WEEK);
		monthSummary = new CalendarMonthSummaryView(calendarModel, valueModel);
		yearView = new CalendarYearView(calendarModel, valueModel);
		appointments = new CalendarAppointmentsView(calendarModel, valueModel);
		plannerView = new CalendarPlannerView(calendarModel, valueModel, 7);
		
		// Both navigators start with the current perspective, which is DAY unless it has been
		// changed. This one shows only the today button, and the one below shows only the back and
		// forward buttons.
		todayNavigator = createDateNavigator(valueModel, perspective);
		todayNavigator.setBackVisible(false);
		todayNavigator.setForwardVisible(false);
		todayNavigator.setTodayText(XccLocale.getString("calendarForm_today"));

		backAndForwardNavigator = createDateNavigator(valueModel, perspective);
		backAndForwardNavigator.setBackIcon(IconFactory.getIcon("back"));
		backAndForwardNavigator.setForwardIcon(IconFactory.getIcon("forward"));
		backAndForwardNavigator.setTodayVisible(false);
		
		// The date chooser uses the JVM default locale, not a locale taken from XccLocale.
		dateChooser = new DateChooser(valueModel, Locale.getDefault(), 1, DateChooser.ValueChangeSource.DAY_MONTH_YEAR_CHOOSER);

		titleLabel = new CalendarLabel(valueModel);
		
	}
	
	private static DateNavigator createDateNavigator(CalendarValueModel model, CalendarPerspective perspective) {
		DateNavigator dateNavigator = new DateNavigator(model);
		dateNavigator.setCalendarPerspective(perspective);
		return dateNavigator;
	}
	
	/**
	 * @param p The perspective to use
	 */
	protected void setCalendarPerspective(CalendarPerspective p) {
		if (p != null) {
			perspective = p;
			titleLabel.setCalendarPerspective(p);
			backAndForwardNavigator.setCalendarPerspective(p);
			dateChooser.setCalendarPerspective(p);
		}
	}
	
	/**
	 * Uses the current week and pre loads the events.   
	 */
	protected void preloadEvents() {
		// Computes the current week from the locale's first day of the week. d is the number of
		// days back to that first day, and adding 7 before the modulo keeps it non-negative.
		// Thursday (5) with a Sunday start (1) gives (7+5-1)%7 = 4, so the start is Sunday. Sunday
		// (1) with a Monday start (2) gives (7+1-2)%7 = 6, so the start is the previous Monday.
		// The end is exactly 7 days after the start, at midnight.
		Calendar c = CalendarUtil.zeroTime(new Date());
		int d = (7 + c.get(Calendar.DAY_OF_WEEK) - c.getFirstDayOfWeek()) % 7;
		c.add(Calendar.DAY_OF_WEEK, -d);	
		Date startDate = c.getTime();
		
		c.add(Calendar.DAY_OF_MONTH, 7);
		Date endDate = c.getTime();		
		
		calendarModel.getEvents(startDate, endDate);
	}

}
