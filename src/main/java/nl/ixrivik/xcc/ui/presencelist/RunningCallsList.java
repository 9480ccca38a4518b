package nl.ixrivik.xcc.ui.presencelist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

import nl.ixrivik.xcc.common.forms.PresenceListFormDefinitions.CallState;
import nl.ixrivik.xcc.common.forms.PresenceListFormDefinitions.CallerRole;
import nl.ixrivik.xcc.common.notifications.CallsListNotificationProperty;
import nl.ixrivik.xcc.common.notifications.CallsListNotificationProperty.UpdateType;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UITable;
import nl.ixrivik.xcc.ui.util.ListenerList;

public class RunningCallsList {

	/** List of running calls */
	private List<PhoneCall> calls;

	/** The form */
	private UIForm uiForm;

	/** The table */
	private UITable uiTable;

	/** The list of listener for running calls */
	private ListenerList<RunningCallsListListener> listeners;

	/**
	 * The contstructor. Creates a new instance of this class.
	 * 
	 * @param uiForm
	 *        The {@link UIForm}
	 * @param uiTable
	 *        The {@link UITable}
	 * @throws CsiException
	 */
	public RunningCallsList(UIForm uiForm, UITable uiTable) throws CsiException {
		// The table is loaded before the listener list exists, so construction itself notifies no
		// one.
		this.uiForm = uiForm;
		this.uiTable = uiTable;
		loadTable();

		this.listeners = new ListenerList<RunningCallsListListener>(RunningCallsListListener[].class);
	}

	/**
	 * Returns the calls.
	 * 
	 * @return The calls
	 */
	public PhoneCall[] getCalls() {
		// A fresh array on each call, so later changes to the list do not alter an array already
		// handed out; the PhoneCall objects themselves are shared.
		return this.calls.toArray(new PhoneCall[this.calls.size()]);
	}

	/**
	 * Adds a RunningCallsListListener
	 */
	public void addRunningCallsListListener(RunningCallsListListener listener) {
		this.listeners.add(listener);
	}

	/**
	 * Removes a RunningCallsListListener
	 */
	public void removeRunningCallsListListener(RunningCallsListListener listener) {
		this.listeners.remove(listener);
	}

	/**
	 * Refreshes the table.
	 * 
	 * @throws CsiException
	 */
	public void refresh() throws CsiException {
		// The list is rebuilt from the table, not merged, so changes applied through update() are
		// replaced by whatever the table now holds.
		loadTable();

		fireRunningCallsChangedEvent();
	}

	/**
	 * Adds a caller to the list of running calls.
	 * 
	 * @param caller
	 *        The {@link Caller}
	 */
	private void addCaller(Caller caller) {
		PhoneCall call = null;
		String callId = caller.getCallId();
		String callerId = caller.getCallerId();

		// A caller id belongs to at most one call, so it is first taken out of every call,
		// including one it is about to rejoin.
		// Another call left with no callers this way is dropped.
		for (Iterator<PhoneCall> it = this.calls.iterator(); it.hasNext();) {
			PhoneCall pc = it.next();
			Caller removed = pc.removeCaller(callerId);

			if (pc.getId().equals(callId)) {
				call = pc;
			} else if (removed != null && pc.getCallersCount() == 0) {
				it.remove();
			}
		}

		// A twin channel is never stored. It drops the whole call with its call id, and every
		// other caller in that call goes with it.
		if (caller.isTwinChannel()) {
			if (call != null) {

				this.calls.remove(call);
			}

			return;
		} else if (call == null) {
			call = new PhoneCall(callId);
			this.calls.add(call);
		}

		call.addCaller(caller);
	}

	/**
	 * Removes a caller from the list of running calls and returns whether the caller was removed.
	 * 
	 * @param callerId
	 *        The caller ID
	 * @return <code>true</code> if the caller was removed, <code>false</code> otherwise
	 */
	private boolean removeCaller(String callerId) {
		Caller caller = null;

		// Walking backwards keeps the indexes of unvisited calls valid when one is removed. The
		// loop stops at the first call that held the caller.
		for (int i = this.calls.size() - 1; i >= 0 && caller == null; i--) {
			PhoneCall call = this.calls.get(i);
			caller = call.removeCaller(callerId);

			// A call with no callers left is dropped, so the list holds no empty calls created
			// this way.
			if (caller != null && call.getCallersCount() == 0) {
				this.calls.remove(i);
			}
		}

		return caller != null;
	}

	/**
	 * Fires a {@link RunningCallsListEvent}.
	 */
	private void fireRunningCallsChangedEvent() {
		RunningCallsListEvent event = new RunningCallsListEvent(this);

		for (RunningCallsListListener listener : this.listeners.getListeners()) {
			listener.runningCallsChanged(event);
		}
	}

	/**
	 * Loads the table.
	 * 
	 * @throws CsiException
	 */
	private void loadTable() throws CsiException {
		HashMap<String, PhoneCall> map = new HashMap<String, PhoneCall>();

		// Only the first 10000 rows are read. Each row is one caller, and rows sharing a call id
		// in column 0 form one call.
		String[][] rows = this.uiForm.getRows(this.uiTable.getComponentId(), 0, 10000);

		for (String[] row : rows) {
			PhoneCall call = map.get(row[0]);

			if (call == null) {
				call = new PhoneCall(row);
				map.put(call.getId(), call);
			} else {
				call.addCaller(new Caller(row));
			}
		}

		// Calls come out in HashMap order, not table row order.
		this.calls = new ArrayList<PhoneCall>(map.values());
	}

	/**
	 * Updates the running calls with the given {@link CallsListNotificationProperty properties}.
	 * 
	 * @param properties
	 *        The {@link CallsListNotificationProperty properties}
	 */
	public void update(CallsListNotificationProperty[] properties) {
		for (CallsListNotificationProperty property : properties) {
			// Removal is keyed on the channel id, which is what Caller(property) stores as caller
			// id. Update types other than insert and remove are ignored.
			if (UpdateType.remove.equals(property.getUpdateType())) {
				removeCaller(property.getChannelId());
			} else if (UpdateType.insert.equals(property.getUpdateType())) {
				addCaller(new Caller(property));
			}
		}

		// Fired once per batch, even for an empty array or a batch that changed nothing.
		fireRunningCallsChangedEvent();
	}

	/**
	 * Inner class to keep track of active calls.
	 * 
	 */
	public static class PhoneCall {

		/** This call's ID */
		private String id;

		/** The parties involved in this call */
		private List<Caller> callers;

		/**
		 * Creates a new instance of this class with the given ID as ID.
		 * 
		 * @param callId
		 *        The call ID
		 */
		public PhoneCall(String callId) {
			this.id = callId;
			this.callers = new ArrayList<Caller>();
		}

		/**
		 * Creates a new instance of this class with a caller supplied through the given row.
		 * 
		 * @param row
		 *        The properties of the call
		 */
		public PhoneCall(String[] row) {
			// Column 0 is the call id; the same row also supplies the first caller.
			this(row[0]);
			this.callers.add(new Caller(row));
		}

		/**
		 * Add a caller. If the caller already exists, replace it.
		 * 
		 * @param caller
		 *        The caller to add
		 */
		public void addCaller(Caller caller) {
			// cleanup any double entries first.
			removeCaller(caller.getCallerId());
			// Keeps at most one caller per caller id; a replacement moves to the end of the list.
			this.callers.add(caller);
		}

		/**
		 * Returns the caller with the given ID or <code>null</code> if no such caller exists.
		 * 
		 * @param callerId
		 *        The caller ID
		 * @return The caller or <code>null</code>
		 */
		public Caller getCaller(String callerId) {
			for (Caller caller : this.callers) {
				if (caller.getCallerId().equals(callerId)) {
					return caller;
				}
			}
			return null;
		}

		/**
		 * Removes the caller with the given ID and returns it, or <code>null</code> if it could not be found.
		 * 
		 * @param callerId
		 *        The caller ID
		 * @return The caller or <code>null</code>
		 */
		public Caller removeCaller(String callerId) {
			Caller caller = getCaller(callerId);

			if (caller != null) {
				this.callers.remove(caller);
			}

			return caller;
		}

		/**
		 * Returns the id.
		 * 
		 * @return The id
		 */
		public String getId() {
			return this.id;
		}

		/**
		 * @return The number of callers involved in this call
		 */
		public int getCallersCount() {
			return this.callers.size();
		}

		/**
		 * @return The involved callers
		 */
		public List<Caller> getCallers() {
			// The live list, not a copy: changes made through it alter this call.
			return this.callers;
		}

		/**
		 * @return <code>true</code> if the call in this caller is a conference call
		 */
		public boolean isConference() {
			// Decided by the first caller's role only; a call with no callers is never a
			// conference.
			return this.callers.size() > 0 && this.callers.get(0).getRole() == CallerRole.CONFERENCE;
		}

		/**
		 * Returns the {@link Caller} with the given role or <code>null</code> if no such caller exists.
		 * 
		 * @param role
		 * @return The {@link Caller} with the given role
		 */
		public Caller getCaller(CallerRole role) {
			for (Caller caller : this.callers) {
				if (caller.getRole() == role) {
					return caller;
				}
			}
			return null;
		}

		/**
		 * Returns a list of {@link Caller callers} with the given role.
		 * 
		 * @param role
		 *        The {@link CallerRole}
		 * @return The {@link Caller}
		 */
		public List<Caller> getCallers(CallerRole role) {
			List<Caller> matching = new ArrayList<Caller>();

			for (Caller caller : this.callers) {
				if (caller.getRole() == role) {
					matching.add(caller);
				}
			}

			return matching;
		}

		/**
		 * Does nothing with the given entries.
		 * 
		 * @param entries
		 *        The array of {@link CallsListNotificationProperty properties}
		 */
		void update(CallsListNotificationProperty[] entries) {}

		/**
		 * Returns whether this call should be displayed or not.
		 */
		public boolean isHidden() {
			for (Caller caller : this.callers) {
				// Hidden when a queue channel is the calling party, or is the only party in the
				// call.
				if (caller.isQueue() && (caller.getRole() == CallerRole.CALLER || this.callers.size() == 1)) {
					return true;
				}
			}

			return false;
		}

		/**
		 * Returns a string representation for this call.
		 * 
		 * @see java.lang.Object#toString()
		 */
		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append(getId());
			sb.append(": ");

			boolean separate = false;
			for (Caller c : this.callers) {
				if (separate) {
					sb.append(" - ");
				} else {
					separate = true;
				}
				sb.append(c);
			}

			return sb.toString();
		}
	}

	/**
	 * Inner class to keep track of parties involved in a call.
	 * 
	 */
	public static class Caller {
		private String callId;
		private String callerId;
		private String callerName;
		private String callerOrganisation;
		private String channelName;
		private String phoneAccount;
		private String phoneUser;
		private Icon icon;
		private String formId;
		private CallerRole role;
		private CallState state;
		private String parkingSlot;
		private String phoneLine;
		private boolean twinChannel;

		/**
		 * Creates a new instance of this class given all relevant properties.
		 * 
		 * @param row
		 *        The properties of the caller
		 */
		public Caller(String[] row) {
			// Row layout: 0 call id, 1 caller id, 2 name, 3 icon name, 4 form id, 5 role, 6 state,
			// 7 phone line, 8 channel name, 9 account, 10 parking slot, 11 organisation, 12 phone
			// user. At least 10 columns are required, 11 when parked; 11 and 12 are optional and
			// default to "".
			this.callId = row[0];
			this.callerId = row[1];
			this.callerName = row[2];
			this.callerOrganisation = row.length > 11 ? row[11] : "";
			this.channelName = row[8];
			this.phoneAccount = row[9];
			this.phoneUser = row.length > 12 ? row[12] : "";
			this.formId = row[4];
			this.phoneLine = row[7];

			String ic = row[3];
			// An empty icon name leaves the icon null.
			if (ic.length() > 0) {
				this.icon = IconFactory.getIcon(ic);
			}

			this.role = stringToCallerRole(row[5]);
			this.state = stringToCallState(row[6]);

			// The slot is only read for parked callers, so it stays null otherwise. Callers built
			// from rows are never twin channels.
			if (this.state == CallState.PARKED) {
				this.parkingSlot = row[10];
			}
		}

		/**
		 * Any value other than RINGING or PARKED, null included, counts as CONNECTED.
		 */
		private static CallState stringToCallState(String state) {
			if (CallState.RINGING.name().equals(state)) {
				return CallState.RINGING;
			} else if (CallState.PARKED.name().equals(state)) {
				return CallState.PARKED;
			}
			return CallState.CONNECTED;
		}

		/**
		 * Any unrecognised value, null included, counts as CALLER.
		 */
		private static CallerRole stringToCallerRole(String role) {
			if (CallerRole.CALLEE.name().equals(role)) {
				return CallerRole.CALLEE;
			}
			if (CallerRole.CONFERENCE.name().equals(role)) {
				return CallerRole.CONFERENCE;
			}
			if (CallerRole.LISTENING.name().equals(role)) {
				return CallerRole.LISTENING;
			}
			return CallerRole.CALLER;
		}

		/**
		 * Creates a new instance of this class with the given {@link CallsListNotificationProperty properties}.
		 * 
		 * @param property
		 *        The properties
		 */
		public Caller(CallsListNotificationProperty property) {
			this.callId = property.getCallId();
			this.callerId = property.getChannelId();
			this.callerName = property.getCallerName();
			this.callerOrganisation = property.getCallerOrganisation();
			this.channelName = property.getChannelName();
			this.phoneAccount = property.getPhoneAccount();
			this.phoneUser = property.getPhoneUser();
			this.formId = property.getCallerFormId();
			this.role = property.getCallerRole();
			this.state = property.getCallState();

			String iconName = property.getCallerIcon();
			if (iconName != null && iconName.length() > 0) {
				this.icon = IconFactory.getIcon(iconName);
			}

			// Unlike the row constructor, the slot is copied whatever the call state.
			this.parkingSlot = property.getParkingSlot();
			this.phoneLine = property.getPhoneLine();
			this.twinChannel = property.isTwinChannel();
		}

		/**
		 * @return the id of this call
		 */
		public String getCallId() {
			return this.callId;
		}

		/**
		 * @return the callerId
		 */
		public String getCallerId() {
			return this.callerId;
		}

		/**
		 * @return the name
		 */
		public String getCallerName() {
			return this.callerName;
		}

		/**
		 * Returns the organization of this caller.
		 * 
		 * @return The organization of this caller.
		 */
		public String getCallerOrganisation() {
			return this.callerOrganisation;
		}

		/**
		 * Returns the phoneAccount.
		 * 
		 * @return the phoneAccount
		 */
		public String getPhoneAccount() {
			return this.phoneAccount;
		}

		/**
		 * Returns the phoneUser.
		 * 
		 * @return the phoneUser
		 */
		public String getPhoneUser() {
			return this.phoneUser;
		}

		/**
		 * Returns the icon.
		 * 
		 * @return The icon
		 */
		public Icon getIcon() {
			return this.icon;
		}

		/**
		 * Returns the id of the form to show whenever the user clicks on this caller's name.
		 * 
		 * @return The id of the form
		 */
		public String getFormId() {
			return this.formId;
		}

		/**
		 * Returns the {@link String} representation of the slot this caller is parked on or <code>null</code> if the call
		 * is not parked.
		 * 
		 * @return The {@link String} representation of the slot this caller is parked on or <code>null</code>
		 */
		public String getParkingSlot() {
			return this.parkingSlot;
		}

		/**
		 * Returns the {@link CallerRole role} for this caller.
		 * 
		 * @return the {@link CallerRole role}
		 */
		public CallerRole getRole() {
			return this.role;
		}

		/**
		 * Returns the {@link CallState}.
		 * 
		 * @return The {@link CallState}
		 */
		public CallState getState() {
			return this.state;
		}

		/**
		 * @return The string representation for this call's phone line.
		 */
		public String getPhoneLine() {
			return this.phoneLine;
		}

		/**
		 * Returs whether this call is a twin channel of another call and not actually a call itself.
		 * 
		 * @return <code>true</code> if this is a twin channel and not a real call, <code>false</code> otherwise
		 */
		public boolean isTwinChannel() {
			return this.twinChannel;
		}

		/**
		 * Returns whether the person this caller is referring to is in a queue.
		 * 
		 * @return <code>true</code> if this person is in a queue, <code>false</code> otherwise
		 */
		public boolean isQueue() {
			// Matches "__queue__" anywhere in the channel name; a null name is never a queue.
			return this.channelName != null && this.channelName.matches(".*__queue__.*");
		}

		/**
		 * @see java.lang.Object#toString()
		 */
		@Override
		public String toString() {
			return getCallerName() + "[" + getRole() + "]";
		}
	}
}
