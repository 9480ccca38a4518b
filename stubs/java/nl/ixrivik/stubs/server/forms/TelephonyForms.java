/*
 * Stand-in for the client's application server: telephony. Keeps the active calls ("activeCalls",
 * pushed to the clients as CallsList entries of activeCallsChanged) of the calls the client
 * placed, from their connection to their end, records each ended call in the recent communication
 * of the users on it (whose counts the wallboard shows, refreshed by queuesChanged), and serves the
 * telephony forms: the form that hands the client a video call, and Dial, the number field that the
 * "Dial..." items of the transfer and conference menus open (the client dials the committed number
 * with the menu's context).
 * SessionServant and the forms call it; FormCatalog loads this file by its name.
 */
package nl.ixrivik.stubs.server.forms;

import java.util.List;
import java.util.Map;

import nl.ixrivik.stubs.server.Accounts;
import nl.ixrivik.stubs.server.SessionServant;
import nl.ixrivik.xcc.common.FormCommandFormat;
import nl.ixrivik.xcc.common.ParameterizedId;
import nl.ixrivik.xcc.common.components.CommunicationEventDefinitions.CallStatus;
import nl.ixrivik.xcc.common.forms.PresenceListFormDefinitions.CallState;
import nl.ixrivik.xcc.common.forms.PresenceListFormDefinitions.CallerRole;
import nl.ixrivik.xcc.common.notifications.CallsListNotificationProperty;
import nl.ixrivik.xcc.common.notifications.CallsListNotificationProperty.UpdateType;
import nl.ixrivik.xcc.corba.CSI.EventNotification;
import nl.ixrivik.xcc.corba.CSI.FieldType;
import nl.ixrivik.xcc.corba.CSI.FormType;
import nl.ixrivik.xcc.corba.CSI.LayoutType;
import nl.ixrivik.xcc.corba.CSI.Match;
import nl.ixrivik.xcc.corba.CSI.NamedValue;
import nl.ixrivik.xcc.corba.CSI.PhoneFlag;

public final class TelephonyForms {
	/** The type of a call in the recent communication: its events open the call's log. */
	static final String CALL_EVENT = "CallLog";
	/** Milliseconds of sound in one packet of the call statistics. */
	private static final int PACKET_MILLIS = 20;

	static {
		FormCatalog.register("StartVideoCall", TelephonyForms::startVideoCall);
		FormCatalog.register("Dial", TelephonyForms::dial);
	}

	private TelephonyForms() {
	}

	// ------------------------------------------------------------------ video call

	/** A button that starts a video call to the number, for any form that shows a person's numbers. */
	public static Node videoCall(FormState f, String number, String remoteId) {
		return f.command("videoCall", "Video call", (form, field, index, value) -> {
			ParameterizedId next = new ParameterizedId("StartVideoCall");
			next.addProperty("number", number);
			next.addProperty("remoteId", remoteId);
			return next.format();
		});
	}

	/** Shows nothing: hands the client the call command with the video hint. */
	private static void startVideoCall(FormState f) {
		f.formType = FormType.empty;
		FormCommandFormat call = new FormCommandFormat();
		call.setId("callPhoneNumber");
		call.addProperty("telecomAddress", f.param("number"));
		call.addProperty("remoteId", f.param("remoteId") == null ? "" : f.param("remoteId"));
		call.addProperty("hint", "video");
		f.commands.add(call.format());
	}

	// ------------------------------------------------------------------ active calls

	/** The account whose extension the number is, or null. */
	public static Accounts.User account(String number) {
		for (Accounts.User u : Accounts.users())
			if (u.extension.equals(number))
				return u;
		return null;
	}

	/**
	 * The client's line of a call it placed connected (it asks then whether the call is recorded):
	 * both ends become active calls, once. A call the user declined before it was placed has none.
	 */
	public static synchronized void callConnected(Map<String, String> call) {
		String callId = call.get("id");
		if (!Records.of("activeCalls").select(r -> callId.equals(r.get("callId"))).isEmpty())
			return;
		Accounts.User u = Accounts.user(call.get("user"));
		String number = call.get("number");
		Accounts.User callee = account(number);
		String organisation = callee == null ? "" : "Ixrivik";
		for (Map<String, String> r : Records.of("contacts").select(r -> number.equals(r.get("phone"))))
			organisation = r.getOrDefault("company", "");
		channel(callId, callId + "/caller", u.fullName, "Person?user=" + u.name, CallerRole.CALLER, u.extension, u.extension,
				"Ixrivik", u.name);
		channel(callId, callId + "/callee", call.get("commonName"), call.get("remoteForm"), CallerRole.CALLEE, number,
				callee == null ? "" : callee.extension, organisation, callee == null ? "" : callee.name);
	}

	private static void channel(String callId, String channelId, String name, String formId, CallerRole role, String line,
			String account, String organisation, String phoneUser) {
		Map<String, String> c = new java.util.LinkedHashMap<>();
		String[] kv = { "id", channelId, "callId", callId, "channelId", channelId, "callerName", name, "callerIcon", "",
				"callerFormId", formId, "role", role.name(), "state", CallState.CONNECTED.name(), "phoneLine", line, "channelName",
				"SIP/" + (account.isEmpty() ? "trunk" : account), "account", account, "properties", "", "organisation",
				organisation, "phoneUser", phoneUser };
		for (int i = 1; i < kv.length; i += 2)
			c.put(kv[i - 1], kv[i]);
		Records.of("activeCalls").insert(Integer.MAX_VALUE, c);
		push(c, UpdateType.insert);
	}

	/** Tells every session of the change of a channel, as the client's calls lists take it. */
	private static void push(Map<String, String> c, UpdateType type) {
		// version 0: the entries carry no sequence, so the lists take each as it comes
		CallsListNotificationProperty p = new CallsListNotificationProperty(c.get("callId"), type, 0);
		p.setChannelId(c.get("channelId"));
		p.setCallerName(c.get("callerName"));
		p.setCallerFormId(c.get("callerFormId"));
		p.setCallerOrganisation(c.get("organisation"));
		p.setCallerRole(CallerRole.valueOf(c.get("role")));
		p.setCallState(CallState.valueOf(c.get("state")));
		p.setPhoneLine(c.get("phoneLine"));
		p.setChannelName(c.get("channelName"));
		p.setPhoneAccount(c.get("account"));
		p.setPhoneUser(c.get("phoneUser"));
		for (Accounts.User to : Accounts.users()) {
			SessionServant s = to.session;
			if (s != null)
				s.notify(new EventNotification("activeCallsChanged", c.get("callId"), new NamedValue[] {
						new NamedValue("eventId", "activeCallsChanged"), new NamedValue(p.getName(), p.getValue()) }));
		}
	}

	/**
	 * The client ended a call it prepared: it leaves the active calls and enters the recent
	 * communication of the users on it, answered if sound went through (packets of 20 ms).
	 */
	public static void callEnded(Map<String, String> call, int totalPackets) {
		String callId = call.get("id");
		Records calls = Records.of("activeCalls");
		for (Map<String, String> c : calls.select(r -> callId.equals(r.get("callId")))) {
			calls.remove(c.get("id"));
			push(c, UpdateType.remove);
		}
		Accounts.User callee = account(call.get("number"));
		String date = MainWindowForms.now();
		String subject = call.get("subject");
		String status = (totalPackets > 0 ? CallStatus.ANSWER : CallStatus.NOANSWER).name();
		String seconds = Integer.toString(totalPackets * PACKET_MILLIS / 1000);
		// a call to the own number is the caller's alone
		String user = call.get("user");
		for (String owner : new String[] { user, callee == null || callee.name.equals(user) ? null : callee.name }) {
			if (owner == null)
				continue;
			boolean incoming = !owner.equals(user);
			Map<String, String> from = MainWindowForms.participant(callId, CALL_EVENT, date, subject, incoming, "rtFrom", user);
			Map<String, String> to = MainWindowForms.participant(callId, CALL_EVENT, date, subject, incoming, "rtTo",
					callee == null ? call.get("number") : callee.name);
			if (callee == null)
				to.put("label", call.get("commonName"));
			for (Map<String, String> m : java.util.List.of(to, from)) {
				m.put("duration", seconds);
				m.put("status", status);
				Records.of("communication_" + owner).insert(0, m);
			}
		}
		// the agents' counts of the wallboard come from the recent communication
		SessionServant.notifyAllSessions("queuesChanged", callId);
	}

	// ------------------------------------------------------------------ dial

	/** A number, typed or chosen from the contacts, that the client dials on commit. */
	private static void dial(FormState f) {
		f.title("Dial");
		f.add(Node.group("dial", LayoutType.labelValueLayout,
				Node.field("number", "Number", FieldType.referenceField, "").prop("enterButton", "true").flags(PhoneFlag.value)));
		f.onValue = (form, field, index, value) -> true; // each Dial form starts empty
		f.matcher = (form, field, text) -> {
			List<Match> l = new java.util.ArrayList<>();
			for (Map<String, String> r : Records.of("contacts").search(text, "name", "phone"))
				l.add(new Match(r.get("name"), r.get("phone"), new NamedValue[] { new NamedValue("telecomAddress", r.get("phone")) }));
			return l;
		};
	}
}
