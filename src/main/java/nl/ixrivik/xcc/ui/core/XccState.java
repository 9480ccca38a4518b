/*
 * Tracks the application's overall status as the highest severity among active events. Callers add
 * events by id with a severity. Non-NORMAL events are stored once per id, and a repeated add only
 * replaces the text. Removing an id recomputes the state from the remaining events. Every state
 * change, added event and removed event is pushed synchronously to the registered listeners, and a
 * state change also replaces the main frame's icon images. The State enum holds icons and tooltip
 * text for each severity, loaded lazily from OS tray icons or overridden from server session
 * properties.
 */
package nl.ixrivik.xcc.ui.core;

import java.awt.Image;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import nl.ixrivik.xcc.common.util.ImageUtils;
import nl.ixrivik.xcc.ui.csi.SessionInformation;
import nl.ixrivik.xcc.ui.util.OSDependent;

public class XccState {

    /**
     * Declaration order is the severity ranking used by compareTo, NORMAL < ALERT < WARNING <
     * ERROR, so reordering these constants changes which event decides the state.
     */
    public enum State {
        NORMAL("xccState_normalTooltip_phone", "xccState_normalTooltip"), ALERT("xccState_alertTooltip_phone",
                "xccState_alertTooltip"), WARNING("xccState_warningTooltip_phone", "xccState_warningTooltip"), ERROR(
                "xccState_errorTooltip_phone", "xccState_errorTooltip");

        State(String phoneEnabledText, String phoneDisabledText) {
            String phoneText;
            // Runs once, when the enum is initialised, so the phone capability and the locale at
            // that moment fix the tooltip text until setText replaces it.
            if (Capabilities.isPhoneEnabled()) {
                phoneText = phoneEnabledText;
            } else {
                phoneText = phoneDisabledText;
            }

            text = XccLocale.getProductNameString(phoneText);
        }

        /**
         * A null value means the icons are not loaded yet; setIcons fills both lists on first
         * access.
         */
        private List<ImageIcon> icons = null;
        private List<ImageIcon> alertIcons = null;
        private String text;

        /**
         * Only icons is checked, so a value set by setIcon also skips loading the OS icons. An
         * exception leaves icons null, and the next getter tries again.
         */
        private void setIcons() {
            if (icons != null) {
                return;
            }
            try {
                icons = iconsToImages(OSDependent.getSystemTrayIcon(this));
                alertIcons = iconsToImages(OSDependent.getSystemTrayAlertIcon(this));
            } catch (Exception e) {
                ErrorHandler.handleError(e);
            }
        }

        /**
         * Convert a list of icons into a list of images.
         */
        private static List<ImageIcon> iconsToImages(List<Icon> icons) {
            if (icons == null)
                return null;
            List<ImageIcon> images = new ArrayList<ImageIcon>();
            for (Icon icon : icons) {
                images.add(ImageUtils.iconToImageIcon(icon));
            }
            return images;
        }

        public List<ImageIcon> getIcons() {
            setIcons();
            return icons;
        }

        public List<ImageIcon> getAlertIcons() {
            setIcons();
            return alertIcons;
        }

        /**
         * Returns an empty list rather than null when no icons could be loaded.
         */
        public List<Image> getImages() {
            setIcons();
            List<Image> images = new ArrayList<Image>();
            if (icons != null) {
                for (ImageIcon icon : icons)
                    images.add(icon.getImage());
            }
            return images;
        }

        public String getText() {
            return text;
        }

        /**
         * Replaces the whole list with the single icon from the session properties.
         */
        private void setIcon(ImageIcon icon) {
            this.icons = Collections.singletonList(icon);
        }

        private void setAlertIcon(ImageIcon icon) {
            this.alertIcons = Collections.singletonList(icon);
        }

        void setText(String text) {
            this.text = text;
        }
    }

    public static String phoneRegisteredEventId = "phoneRegistered";
    public static String phoneErrorEventId = "phoneError";

    /**
     * Add and remove build a new array instead of changing this one, so a fire loop keeps
     * iterating the array it started with even if a listener unregisters during notification.
     */
    private XccStateListener[] listeners = new XccStateListener[0];
    /**
     * Holds only non-NORMAL events, at most one per id when they are added through addEvent.
     */
    private ArrayList<EventInfo> events = new ArrayList<EventInfo>();
    private State state = State.NORMAL;

    public State getState() {
        return state;
    }

    public EventInfo[] getEvents() {
        // Return a copy so the internal list is not exposed.
        return events.toArray(new EventInfo[events.size()]);
    }

    /**
     * null means recompute from the stored events. Frame icons change only when the state does and
     * the main frame exists.
     */
    private void setState(State newState) {
        // Example: with stored events at ALERT and WARNING, null resolves to WARNING, and with no
        // events it resolves to NORMAL.
        if (newState == null) {
            newState = getStateFromEvents();
        }
        State oldState = state;
        state = newState;
        // An unchanged state sends no notification and leaves the frame icons alone.
        if (oldState == state)
            return;
        fireStateChanged(oldState);

		// getIcons triggers the lazy loading, and no frame exists yet during startup.
		if (newState.getIcons() != null && ApplicationController.instance().getFrame() != null) {
			ApplicationController.instance().getFrame().setIconImages(newState.getImages());
		}
    }

    /**
     * The severity comes from the id: dontDisturb and phoneRedirected give WARNING, and any other
     * id gives ALERT.
     */
    public void addEvent(String id, String text) {
        addEvent(id, text, null, getEventState(id));
    }

    public void addEvent(String id, String text, String value) {
        addEvent(id, text, value, getEventState(id));
    }

    public void addEvent(String id, String text, State severity) {
        addEvent(id, text, null, severity);
    }

    public void addEvent(String id, String text, String value, State severity) {
        if (id == null)
            throw new NullPointerException("id");
        boolean idExists = false;
        // NORMAL events are never stored or matched against stored ones; they only reach
        // listeners.
        if (severity != State.NORMAL) {
            for (EventInfo info : events) {
                // For an existing id only the text is updated, so the stored value and severity
                // stay as they were first added.
                if (info.id.equals(id)) {
                    idExists = true;
                    info.text = text;
                    break;
                }
            }
        }
        // Listeners receive this new object even when an existing entry was updated instead.
        EventInfo event = new EventInfo(id, text, value, severity);
        if (severity != State.NORMAL && !idExists) {
            events.add(event);
        }
        // Adding can only raise the state. Example: at WARNING, an ALERT event leaves it at
        // WARNING and an ERROR event raises it. Only removeEvent lowers it.
        if (severity.compareTo(state) > 0) {
            setState(severity);
        }
        fireEventAdded(event);
    }

    /**
     * Each listener sees the state from before the removal, because the recompute at the end runs
     * after all removals.
     */
    public void removeEvent(String id) {
        for (int i = 0; i < events.size(); i++) {
            if (events.get(i).id.equals(id)) {
                EventInfo event = events.remove(i);
                fireEventRemoved(event);
            }
        }
        // Runs even when no event matched.
        setState(null);
    }

    /**
     * Add a XccStateListener.
     */
    public synchronized void addXccStateListener(XccStateListener listener) {
        // Null is ignored, and duplicates are allowed: a listener added twice is notified twice
        // and must be removed twice.
        if (listener == null)
            return;
        int length = listeners.length;
        XccStateListener[] list = new XccStateListener[length + 1];
        System.arraycopy(listeners, 0, list, 0, length);
        list[length] = listener;
        listeners = list;
    }

    /**
     * Remove a XccStateListener.
     */
    public synchronized void removeXccStateListener(XccStateListener listener) {
        if (listener == null || listeners.length == 0) {
            return;
        }
        int length = listeners.length;
        int index = -1;
        for (int i = 0; i < length; i++) {
            if (listener.equals(listeners[i])) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        // Example: three listeners with a match at index 1 give a new length of 2. Element 0 is
        // copied first, then old element 2 moves to slot 1.
        length--;
        XccStateListener[] list = new XccStateListener[length];
        if (index > 0) {
            System.arraycopy(listeners, 0, list, 0, index);
        }
        if (index < length) {
            System.arraycopy(listeners, index + 1, list, index, length - index);
        }
        listeners = list;
    }

    /**
     * Get a state from a string.
     */
    public static State stateFromString(String state) {
        // Matching is exact and case-sensitive on the constant name; null or unknown names give
        // NORMAL.
        for (State st : State.values()) {
            if (st.name().equals(state))
                return st;
        }
        return State.NORMAL;
    }

    /**
     * Notify all listeners of a state change.
     */
    private void fireStateChanged(State oldState) {
        // Called after the field was assigned, so getState is the new state and oldState is the
        // previous one.
        XccStateEvent event = new XccStateEvent(this, getState(), oldState);
        for (XccStateListener l : listeners) {
            l.stateChanged(event);
        }
    }

    /**
     * Notify all listeners of a new warning.
     */
    private void fireEventAdded(EventInfo warning) {
        XccStateEvent event = new XccStateEvent(this, getState(), warning);
        for (XccStateListener l : listeners) {
            l.eventAdded(event);
        }
    }

    /**
     * Notify all listeners of a removed warning.
     */
    private void fireEventRemoved(EventInfo warning) {
        XccStateEvent event = new XccStateEvent(this, getState(), warning);
        for (XccStateListener l : listeners) {
            l.eventRemoved(event);
        }
    }

    /**
     * Get the state corresponding to all current warnings.
     */
    private State getStateFromEvents() {
        // Starts at NORMAL, so an empty event list yields NORMAL.
        State highestState = State.NORMAL;
        for (EventInfo info : events) {
            if (info.correspodingState.compareTo(highestState) > 0) {
                highestState = info.correspodingState;
            }
        }
        return highestState;
    }

    private static State getEventState(String id) {
        if ("dontDisturb".equals(id)) {
            return State.WARNING;
        } else if ("phoneRedirected".equals(id)) {
            return State.WARNING;
        }
        return State.ALERT;
    }

    /**
	 * Initialize the icons from the session information.
	 * 
	 * @param sessionInfo
	 *            The session information retrieved from the server.
	 */
	public static void initSessionIcons(SessionInformation sessionInfo) {
		// Changes the shared enum constants, so the overrides apply to every XccState. An absent
		// property keeps that state's current icon or text.
		initSessionState(sessionInfo, State.NORMAL, "xcc.icon", "xcc.alertedIcon", "xcc.tooltip");
		initSessionState(sessionInfo, State.ALERT, "xcc.alertIcon", "xcc.alertedAlertIcon", "xcc.alertTooltip");
		initSessionState(sessionInfo, State.WARNING, "xcc.warningIcon", "xcc.alertedWarningIcon", "xcc.warningTooltip");
		initSessionState(sessionInfo, State.ERROR, "xcc.errorIcon", "xcc.alertedErrorIcon", "xcc.errorTooltip");
	}

    private static void initSessionState(SessionInformation sessionInfo, State state, String iconParam,
            String alertedIconParam, String tooltipParam) {
        String iconName = sessionInfo.getProperty(iconParam);
        if (iconName != null) {
            state.setIcon(ImageUtils.iconToImageIcon(IconFactory.getIcon(iconName)));
        }
        iconName = sessionInfo.getProperty(alertedIconParam);
        if (iconName != null) {
            state.setAlertIcon(ImageUtils.iconToImageIcon(IconFactory.getIcon(iconName)));
        }
        String tooltip = sessionInfo.getProperty(tooltipParam);
        if (tooltip != null) {
            state.setText(tooltip);
        }
    }

    /**
     * An inner class, so each instance is bound to its XccState; only text changes after
     * construction, through addEvent.
     */
    public class EventInfo {

        private String id;
        private String value;
        private String text;
        private State correspodingState;

        public EventInfo(String id, String text, String value, State correspondingState) {
            this.id = id;
            this.text = text;
            this.value = value;
            this.correspodingState = correspondingState;
        }

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }

        public State getCorrespodingState() {
            return correspodingState;
        }

        @Override
        public String toString() {
            return "EventInfo [id=" + id + ", value=" + value + ", text=" + text + ", correspodingState="
                    + correspodingState + "]";
        }

    }

}
