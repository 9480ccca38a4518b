/*
 * Caches calendar events from a server-side calendar model for a window of whole days. getEvents
 * first makes sure the cached window covers the asked range, loading at least cacheMinSize days
 * around it when it does not. It then sorts by start date and uses binary searches to return
 * events that start inside the range, plus earlier events whose end date still reaches the range
 * start. clear resets the events, the lazily fetched calendars and the window together, and
 * resetServerModel swaps in a fresh server model from the application connection. Listeners are
 * notified from a snapshot copy of the listener list.
 */
package nl.ixrivik.xcc.ui.calendar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import nl.ixrivik.xcc.common.ParameterizedId;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.csi.CalendarEvent;
import nl.ixrivik.xcc.ui.csi.CalendarUtil;
import nl.ixrivik.xcc.ui.csi.Convert;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UICalendar;

public class BasicCalendarModel implements CalendarModel {

    /**
     * Cached events for the window startDate..endDate; the list is unsorted after a load and is
     * sorted by start date in getEvents.
     */
    private List<CalendarEvent> events;
    /**
     * Guarded by synchronizing on the list itself, in add, remove and the snapshot taken in
     * getListeners.
     */
    private List<CalendarModelListener> listeners = new ArrayList<CalendarModelListener>();
    /**
     * Fetched on first use by getSelectedCalendars and set back to null by clear.
     */
    private UICalendar[] calendars;
    /**
     * Start of the cached window at midnight; startDate or endDate being null means nothing is
     * cached.
     */
    private Calendar startDate;
    /**
     * Midnight of the day after the last day asked for, as set by reloadPeriod.
     */
    private Calendar endDate;
    private nl.ixrivik.xcc.ui.csi.CalendarModel serverModel;
    /**
     * Smallest window, in days, that reloadPeriod loads; set to 100 by the constructor.
     */
    private int cacheMinSize;
    /**
     * Passed unchanged to getCalendarModel on the connection; it is null when the no-argument
     * constructor is used.
     */
    private String calendarSelector;

    public BasicCalendarModel() throws CsiException {
        this(null);
    }

    /**
     * resetServerModel runs before cacheMinSize is set, which is harmless because it loads no
     * events, and its change event reaches nobody because no listener can be registered yet.
     */
    public BasicCalendarModel(String calendar_selector) throws CsiException {
        events = new ArrayList<CalendarEvent>();
        calendarSelector = calendar_selector;
        resetServerModel();
        cacheMinSize = 100;
    }
    
    /**
     * Installs the new server model first, closing the old one, then empties the cache so the next
     * getEvents loads from the new model.
     */
    private void resetServerModel() throws CsiException {
    	ApplicationController ctrl = ApplicationController.instance();
    	installServerModel(ctrl.getConnection().getCalendarModel(calendarSelector));
    	clear();
        fireModelChanged();    	
    }

    /**
     * Calling close a second time does nothing, because serverModel is null after the first call.
     */
    public void close() throws CsiException {
        if(serverModel!=null) {
            clear();
            serverModel.close();
            serverModel = null;
        }
    }

    public void reloadEvents() throws CsiException {
    	// Read both dates before clear(), which sets them to null. Without a loaded period there is
    	// nothing to reload.
    	if(startDate==null || endDate==null) {
    		fireModelChanged();
    		return;
    	}
    	// Because reloadPeriod adds a day to its end, the reloaded window ends one day later than
    	// before, for example days 0 to 100 become days 0 to 101.
    	Date fromDate = startDate.getTime();
    	Date toDate = endDate.getTime();
        clear();
        reloadPeriod(fromDate, toDate);
        fireModelChanged();
    }
    
    /**
     * Unlike reloadEvents, this replaces the server model and leaves the cache empty until the
     * next getEvents call.
     */
    public void reloadModel() throws CsiException {
    	resetServerModel();
    }

    /**
     * A failure while closing the old model is reported through ErrorHandler and does not stop the
     * new model from being installed.
     */
    private void installServerModel(nl.ixrivik.xcc.ui.csi.CalendarModel calendarModel) {
        if(this.serverModel!=null) {
    		try {
    			this.serverModel.close();
    		}
    		catch(CsiException e) {
    			ErrorHandler.handleError(e);
    		}
    	}
    	this.serverModel = calendarModel;
    }
    
    /**
     * Does not touch the cache: it encodes the event data as properties of a NewCalendarEvent form
     * id and opens that form.
     */
    public void addEvent(String name, Date eventStartDate, Date eventEndDate, String[] calendarIds, String[] properties) {
        if(eventStartDate==null)
            throw new NullPointerException("startDate");
        if(eventEndDate==null)
            throw new NullPointerException("endDate");
        
        ParameterizedId formId = new ParameterizedId("NewCalendarEvent");
        // An empty or null name is left out, so the form gets no subject property.
        if(name!=null && name.length()>0)
        	formId.addProperty("subject", name);
        formId.addProperty("starttime", Convert.toDateTimeStringNoSec(eventStartDate));
        formId.addProperty("endtime", Convert.toDateTimeStringNoSec(eventEndDate));
        if(calendarIds!=null) {
        	// Each calendar id becomes its own repeated calendarId property.
        	for(String id:calendarIds)
        		formId.addProperty("calendarId", id);
        }
        if(properties!=null) {
        	for(String p:properties)
        		formId.addProperty(p);
        }
        
        FormFactory.showForm(formId.format());
            
    }
    
    public void removeEvent(CalendarEvent appointment) {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Counts the whole cached window, not any date range; it is 0 right after clear.
     */
    public int getEventCount() {
        return events.size();
    }

    private CalendarEvent[] getEvents() {
    	return events.toArray(new CalendarEvent[events.size()]);
    }
    
    /**
     * On a load error the error is reported and an empty array is returned instead of throwing.
     */
    public CalendarEvent[] getEvents(Date fromDate, Date toDate) {
        try {
            ensureCache(fromDate, toDate);
        }
        catch(CsiException e) {
            ErrorHandler.handleError(e);
            return new CalendarEvent[0];
        }
        
        // The binary searches below depend on start-date order, and freshly loaded events are
        // unsorted.
        Collections.sort(events, new CalendarUtil.EventStartDateComparator());
        // from and to bound the events whose start compares at or after fromDate and before
        // toDate. For example, with starts of 9:00, 10:00 and 11:00, fromDate 10:00 and toDate
        // 11:00 give from 1 and to 2, if CalendarUtil.compare orders by start time.
        int from = indexOfFirstLaterOrEqualEvent(fromDate);
        int to = indexOfFirstLaterEvent(toDate);
        ArrayList<CalendarEvent> result = new ArrayList<CalendarEvent>();
        if(from<to)
            copyRange(result, events, from, to);

        // Events that start before fromDate are sorted by end date, and those whose end does not
        // compare before fromDate are kept. They are sorted back by start and put in front of the
        // result, so the whole result stays in start order.
        if(from>0) {
            ArrayList<CalendarEvent> earlyEvents = copyRange(null, events, 0, from);
            Collections.sort(earlyEvents, new CalendarUtil.EventEndDateComparator());
            from = indexOfFirstLaterEventEndDate(earlyEvents, fromDate);
            if(from<earlyEvents.size()) {
                earlyEvents = copyRange(null, earlyEvents, from, earlyEvents.size());
                Collections.sort(earlyEvents, new CalendarUtil.EventStartDateComparator());
                earlyEvents.addAll(result);
                result = earlyEvents;
            }
        }
        return result.toArray(new CalendarEvent[result.size()]);
    }

    /**
     * When the fetch fails, calendars stays null, so the next call tries again.
     */
    public UICalendar[] getSelectedCalendars() {
        if(calendars==null) {
            try {
                calendars = serverModel.getSelectedCalendars();
            }
            catch(CsiException e) {
                ErrorHandler.handleError(e);
                return new UICalendar[0];
            }
        }
        return calendars;
    }

    /**
     * Appends source[startIndex, endIndex) to destination, creating a list sized for the range
     * when destination is null, and returns the list it filled.
     */
    private ArrayList<CalendarEvent> copyRange(ArrayList<CalendarEvent> destination, List<CalendarEvent> source, int startIndex, int endIndex) {
        if(destination==null)
            destination = new ArrayList<CalendarEvent>(endIndex-startIndex);
        for(int i=startIndex;i<endIndex;i++) {
            destination.add(source.get(i));
        }
        return destination;
    }
    
    public void addCalendarModelListener(CalendarModelListener listener) {
        if(listener==null)
            throw new NullPointerException("listener");
        synchronized (listeners) {
            listeners.add(listener);
        }
    }
    
    public void removeCalendarModelListener(CalendarModelListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }    
    
    /**
     * Replaces the list instead of emptying it and nulls the window, so the next ensureCache has
     * to reload.
     */
    private void clear() {
        events = new ArrayList<CalendarEvent>();
        calendars = null;
        startDate = null;
        endDate = null;
    }
    
    /**
     * Covers three cases: the cached window already contains the range, so nothing is done; there
     * is no cache or no overlap, so the cache is reloaded; or there is a partial overlap, which is
     * handled by movePeriod. For example, a cache of days 0 to 100 and a request for days 95 to
     * 105 overlap only in part.
     */
    private void ensureCache(Date fromDate, Date toDate) throws CsiException {
        if(startDate!=null && endDate!=null &&
                !startDate.getTime().after(fromDate) &&
                !endDate.getTime().before(toDate)) {
            // events in cache, nothing to do
            return;
        }
        if(startDate==null || endDate==null || 
                !(endDate.after(fromDate) && startDate.before(toDate))) {
            // cache must be completely reloaded
            reloadPeriod(fromDate, toDate);
        }
        else {
            movePeriod(fromDate, toDate);
        }
    }
    
    /**
     * Delegates entirely to reloadPeriod, so a partial overlap gives the same result as a full
     * reload.
     */
    private void movePeriod(Date fromDate, Date toDate) throws CsiException {
        reloadPeriod(fromDate, toDate);
    }

    /**
     * Example: fromDate is day 10 at 14:00 and toDate is day 12 at 09:00, giving start day 10 and
     * end day 13 at midnight, so ndays is 3. Then d = (100-3)/2 = 48, start moves back 48 days and
     * end moves forward 48+1 days, which makes 100 days.
     */
    private void reloadPeriod(Date fromDate, Date toDate) throws CsiException {
        // Clearing first means a failed server call leaves an empty cache with a null window, so
        // the next request reloads.
        clear();
        Calendar start = CalendarUtil.zeroTime(fromDate); 
        Calendar end = CalendarUtil.zeroTime(toDate);
        end.add(Calendar.DATE, 1);
        
        int ndays = CalendarUtil.dayDiff(start, end);
        if(ndays<cacheMinSize) {
        	int d = (cacheMinSize-ndays)/2;
        	start.add(Calendar.DATE, -d);
        	// The remainder (cacheMinSize-ndays)%2 goes on the end, so an odd shortfall still pads
        	// to exactly cacheMinSize days.
        	end.add(Calendar.DATE, d+(cacheMinSize-ndays)%2);
        }
        // The window is stored only after the server call succeeds.
        CalendarEvent[] loaded = serverModel.getEvents(start.getTime(), end.getTime());
        this.events.addAll(Arrays.asList(loaded));
        this.startDate = start;
        this.endDate = end;
    }
    
    /**
     * Sends a MODEL_CHANGED event; iterating a snapshot lets listeners add or remove listeners
     * while being notified.
     */
    private void fireModelChanged() {
        CalendarModelEvent event = new CalendarModelEvent(this);
        for(CalendarModelListener l:getListeners()) {
            l.modelChanged(event);
        }
    }

    protected void fireModelChanged(CalendarModelEvent.CalendarModelEventType eventType) {
        CalendarModelEvent event = new CalendarModelEvent(this, eventType);
        for(CalendarModelListener l:getListeners()) {
            l.modelChanged(event);
        }
    }
    
    /**
     * Calls appointmentRemoved, not modelChanged, with an APPOINTMENT_REMOVED event that carries
     * the removed event.
     */
    protected void fireAppointmentRemoved(CalendarEvent event) {
        CalendarModelEvent modelEvent = new CalendarModelEvent(this, CalendarModelEvent.CalendarModelEventType.APPOINTMENT_REMOVED, event);
        for(CalendarModelListener l:getListeners()) {
            l.appointmentRemoved(modelEvent);
        }
    }

    /**
     * The size check runs without the lock and only skips the copy; the copy itself is made under
     * the lock.
     */
    private CalendarModelListener[] getListeners() {
        if(this.listeners.size()==0)
            return new CalendarModelListener[0];
        
        CalendarModelListener[] listeners;
        synchronized(this.listeners) {
            listeners = this.listeners.toArray(new CalendarModelListener[this.listeners.size()]);
        }
        return listeners;
    }
    
    /**
     * Returns index of the first event starting at or after the date, 
     * or the event count, if there is no such event.
     * @param date the date
     * @return index of the first event starting at or after the date
     */
    private int indexOfFirstLaterOrEqualEvent(Date date) {
        int low = 0;
        int high = events.size();
        if(high==0)
            return 0;
        
        Calendar c =CalendarUtil.getCalendar(date);
        
        while (low < high) {
            // The unsigned shift keeps the midpoint correct even if low+high overflows int.
            int mid = (low + high) >>> 1;
            CalendarEvent midVal = events.get(mid);
            int cmp = CalendarUtil.compare(midVal, c);
            if (cmp >= 0)
                high = mid;
            else
                low = mid + 1;
        }        
        return low;
    }

    /**
     * Binary search on the event start dates, using the same comparison
     * as {@link #indexOfFirstLaterOrEqualEvent}.
     * @param date the date
     * @return index of the first event not comparing before the date
     */
    private int indexOfFirstLaterEvent(Date date) {
        int low = 0;
        int high = events.size();
        if(high==0)
            return 0;
        
        Calendar c =CalendarUtil.getCalendar(date);
        
        while (low < high) {
            int mid = (low + high) >>> 1;
            CalendarEvent midVal = events.get(mid);
            int cmp = CalendarUtil.compare(midVal, c);
            if (cmp < 0)
                low = mid + 1;
            else
                high = mid;
        }
        // When the loop ends, low equals high, so this is the same lower bound as
        // indexOfFirstLaterOrEqualEvent.
        return high;
    }

    /**
     * Lower-bound search on end dates; events must be sorted by end date, and the result is the
     * first index whose end does not compare before date, or the size if there is none.
     */
    private int indexOfFirstLaterEventEndDate(ArrayList<CalendarEvent> events, Date date) {
        int low = 0;
        int high = events.size();
        if(high==0)
            return 0;
        
        Calendar c =CalendarUtil.getCalendar(date);
        
        while (low < high) {
            int mid = (low + high) >>> 1;
            CalendarEvent midVal = events.get(mid);
            int cmp = CalendarUtil.compareEndDate(midVal, c);
            if (cmp < 0)
                low = mid + 1;
            else
                high = mid;
        }
        return high;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder(getClass().getName());
        sb.append("[");
        sb.append(",size="+events.size());
        // Lists at most 20 names, in the current cache order.
        sb.append(",appointments="+ printAppointments(getEvents(), 20));
        sb.append("]");
        return sb.toString();
    }
    
    /**
     * Joins the first max names with " | "; an empty array gives an empty string.
     */
    private static String printAppointments(CalendarEvent[] apps, int max) {
        StringBuilder sb = new StringBuilder();
        int n = Math.min(apps.length, max);
        for(int i=0;i<n;i++) {
            if(sb.length()>0)
                sb.append(" | ");
            sb.append(apps[i].getName());
        }
        return sb.toString();
    }

}
