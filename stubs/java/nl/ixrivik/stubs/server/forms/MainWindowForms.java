/*
 * Stand-in for the client's application server: the forms of the XLC main window's panels
 * (presence lists, active calls and queues, wallboard, favorites, recent communication, chats,
 * calendar, alerts, settings and the override-unavailable dialog), the person and communication-archive forms,
 * the forms of the tray's navigation buttons and the SMS form, built from the accounts and
 * shared records the stand-in holds in memory. Loaded by FormCatalog.
 */
package nl.ixrivik.stubs.server.forms;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import nl.ixrivik.stubs.server.Accounts;
import nl.ixrivik.stubs.server.SessionServant;
import nl.ixrivik.xcc.common.ParameterizedId;
import nl.ixrivik.xcc.common.forms.PresenceListFormDefinitions;
import nl.ixrivik.xcc.common.notifications.PresenceListEntryNotificationProperty;
import nl.ixrivik.xcc.corba.CSI.EventNotification;
import nl.ixrivik.xcc.corba.CSI.FieldType;
import nl.ixrivik.xcc.corba.CSI.FormType;
import nl.ixrivik.xcc.corba.CSI.HyperlinkSelectFlag;
import nl.ixrivik.xcc.corba.CSI.LayoutType;
import nl.ixrivik.xcc.corba.CSI.NamedValue;
import nl.ixrivik.xcc.corba.CSI.PhoneFlag;
import nl.ixrivik.xcc.corba.CSI.SMSFlag;

public final class MainWindowForms {
	/** Chat form names; one builder serves them all. */
	private static final String[] CHATS = { "UserChat", "PhoneLineChat", "GroupChat", "ExternalChat", "WhatsAppChat" };
	/** Version of the presence entries pushed to the clients, counted over all pushes. */
	private static final AtomicInteger presenceVersion = new AtomicInteger();
	/** The presence last pushed per user, to push only changes. */
	private static final Map<String, String> pushed = new HashMap<>();

	static {
		FormCatalog.register("PresenceList", MainWindowForms::presenceList);
		FormCatalog.register("FullPresenceList", f -> {
			f.predefinedName = "FullPresenceList";
			f.title("Presence");
		});
		FormCatalog.register("PresenceListGrouped", MainWindowForms::groupedPresence);
		FormCatalog.register("OpenPresenceList", MainWindowForms::groupedPresence);
		FormCatalog.register("activeCalls", MainWindowForms::activeCalls);
		FormCatalog.register("wallboardCallQueue", MainWindowForms::wallboard);
		FormCatalog.register("UserSettings", MainWindowForms::settings);
		for (String chat : CHATS)
			FormCatalog.register(chat, MainWindowForms::chat);
		FormCatalog.register("Person", MainWindowForms::personForm);
		FormCatalog.register("XCCUserChat", f -> chat(f, "UserChat", otherParticipant(f)));
		FormCatalog.register("OpenArchiveFromCommunication", MainWindowForms::archive);
		FormCatalog.register("activeVideoConferences", MainWindowForms::videoConferences);
		FormCatalog.register("SyncList", MainWindowForms::syncList);
		FormCatalog.register("StartSMS", MainWindowForms::startSms);
		FormCatalog.register("SMSScheduled", MainWindowForms::scheduledSms);
		FormCatalog.register("ScheduledCallsOverview", MainWindowForms::scheduledCalls);
		FormCatalog.register("Calendar", MainWindowForms::calendar);
		FormCatalog.register("CalendarModel", MainWindowForms::calendarModel);
		FormCatalog.register("NewCalendarEvent", MainWindowForms::newCalendarEvent);
		FormCatalog.register("XCCCalendarEventModification", MainWindowForms::modifyEvent);
		FormCatalog.register("XCCAppointment", MainWindowForms::appointment);
		FormCatalog.register("XCCAppointmentRecurrence", MainWindowForms::appointment);
		FormCatalog.register("OverrideUnavailable", MainWindowForms::overrideUnavailable);
		FormCatalog.register("UserAlerts", MainWindowForms::alerts);
		FormCatalog.register("UnreadMessages", MainWindowForms::unreadMessages);
		FormCatalog.register("RecentCommunication", MainWindowForms::recentCommunication);
		FormCatalog.register("UserFavorites", MainWindowForms::favorites);
		FormCatalog.register("AddToFavoriteList", MainWindowForms::addFavorite);
		FormCatalog.register("RemoveFromFavoritesList", MainWindowForms::removeFavorite);

		Records queues = Records.of("queues");
		queues.add("id", "queue1", "name", "Sales", "formId", "wallboardCallQueue?queue=Sales", "callCount", "2", "waitTime", "45");
		queues.add("id", "queue2", "name", "Support", "formId", "wallboardCallQueue?queue=Support", "callCount", "0", "waitTime", "0");
		List<Map<String, String>> carla = Records.of("contacts").search("Carla Smit", "name");
		String carlaForm = carla.isEmpty() ? "Contacts" : "Contact?id=" + carla.get(0).get("id");
		Records calls = Records.of("activeCalls");
		calls.add("callId", "call1", "channelId", "chan1", "callerName", "Bram Jansen", "callerIcon", "", "callerFormId", "Person?user=bram",
				"role", "CALLER", "state", "CONNECTED", "phoneLine", "205", "channelName", "SIP/205", "account", "205",
				"properties", "", "organisation", "Ixrivik", "phoneUser", "bram");
		calls.add("callId", "call1", "channelId", "chan2", "callerName", "Carla Smit", "callerIcon", "", "callerFormId", carlaForm,
				"role", "CALLEE", "state", "CONNECTED", "phoneLine", "0201234567", "channelName", "SIP/trunk", "account", "",
				"properties", "", "organisation", "Smit Bouw", "phoneUser", "");
		java.util.Calendar tomorrow = java.util.Calendar.getInstance();
		tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
		tomorrow.set(java.util.Calendar.HOUR_OF_DAY, 9);
		tomorrow.set(java.util.Calendar.MINUTE, 30);
		Records.of("scheduledCalls_demo").add("commonName", "Carla Smit", "number", "0201234567", "subject", "Quote follow-up",
				"plannedTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(tomorrow.getTime()));
		Thread watcher = new Thread(MainWindowForms::watchPresence, "Presence push");
		watcher.setDaemon(true);
		watcher.start();
	}

	private MainWindowForms() {
	}

	// ------------------------------------------------------------------ presence

	/** The presence status of the client's lines for an account's status. */
	static String lineStatus(Accounts.User u) {
		switch (u.status) {
		case "dnd":
			return "dnd";
		case "offline":
			return "offline";
		case "away":
			return "unavailable";
		default:
			return "available";
		}
	}

	/** One presence record per account (the disabled and expired demo accounts aside). */
	private static synchronized Records presence() {
		Records r = Records.of("presenceLines");
		for (Accounts.User u : Accounts.users()) {
			if (u.disabled || u.expired)
				continue;
			String id = "line" + u.extension;
			Map<String, String> rec = r.get(id);
			String[] values = { "callerName", u.fullName, "addressableName", u.fullName, "addressableOid", u.name,
					"addressableClass", "Person", "extension", u.extension, "message", u.message, "statusMessage", FormCatalog.statusField(u.status).value,
					"dnd", "dnd".equals(u.status) ? "1" : "0", "status", lineStatus(u), "busy", "busy".equals(u.status) ? "1" : "0",
					"hide", "0", "location", "Office", "locationOrganisation", "Ixrivik", "externalBusy", "0" };
			if (rec == null) {
				Map<String, String> n = new java.util.LinkedHashMap<>();
				n.put("id", id);
				for (int i = 1; i < values.length; i += 2)
					n.put(values[i - 1], values[i]);
				r.insert(Integer.MAX_VALUE, n);
				continue;
			}
			for (int i = 1; i < values.length; i += 2)
				if (!values[i].equals(rec.get(values[i - 1])))
					r.set(id, values[i - 1], values[i]);
		}
		return r;
	}

	private static Node presenceTable(String id) {
		return Node.table(id, "Presence", presence(), Node.column("id", "Id", FieldType.stringField),
				Node.column("callerName", "Name", FieldType.stringField), Node.column("icon", "Icon", FieldType.stringField),
				Node.column("addressableName", "Person", FieldType.stringField),
				Node.column("addressableOid", "Oid", FieldType.stringField),
				Node.column("addressableClass", "Class", FieldType.stringField),
				Node.column("extension", "Extension", FieldType.phoneNumberField),
				Node.column("message", "Message", FieldType.stringField),
				Node.column("statusMessage", "Status message", FieldType.stringField),
				Node.column("dnd", "Do not disturb", FieldType.booleanField), Node.column("status", "Status", FieldType.stringField),
				Node.column("addressableIcon", "Person icon", FieldType.stringField),
				Node.column("busy", "Busy", FieldType.booleanField), Node.column("hide", "Hidden", FieldType.booleanField),
				Node.column("location", "Location", FieldType.stringField),
				Node.column("locationOrganisation", "Organisation", FieldType.stringField),
				Node.column("externalBusy", "External busy", FieldType.booleanField));
	}

	private static Node callsTable() {
		return Node.table("_callsTable", "Calls", Records.of("activeCalls"), Node.column("callId", "Call", FieldType.stringField),
				Node.column("channelId", "Channel", FieldType.stringField), Node.column("callerName", "Name", FieldType.stringField),
				Node.column("callerIcon", "Icon", FieldType.stringField), Node.column("callerFormId", "Form", FieldType.stringField),
				Node.column("role", "Role", FieldType.stringField), Node.column("state", "State", FieldType.stringField),
				Node.column("phoneLine", "Line", FieldType.stringField), Node.column("channelName", "Channel name", FieldType.stringField),
				Node.column("account", "Account", FieldType.stringField), Node.column("properties", "Properties", FieldType.stringField),
				Node.column("organisation", "Organisation", FieldType.stringField),
				Node.column("phoneUser", "User", FieldType.stringField));
	}

	private static Node queuesTable() {
		return Node.table("_queuesTable", "Queues", Records.of("queues"), Node.column("id", "Id", FieldType.stringField),
				Node.column("name", "Name", FieldType.stringField), Node.column("formId", "Form", FieldType.stringField),
				Node.column("callCount", "Calls", FieldType.integerField), Node.column("waitTime", "Waiting", FieldType.integerField));
	}

	/** The persistent presence list: the tables the client reads its presence model from. */
	private static void presenceList(FormState f) {
		f.title("Presence");
		f.add(presenceTable("PresenceListEntry"), callsTable(), queuesTable(),
				Node.field("_presenceList", "Presence", FieldType.stringField, ""),
				Node.field("_calls", "Calls", FieldType.stringField, ""), Node.field("_queues", "Queues", FieldType.stringField, ""));
		f.notification("presenceChanged");
	}

	/** A tab of a navigation form: a group with a label. */
	private static Node tab(String id, String label, LayoutType layout, Node... children) {
		Node n = Node.group(id, layout, children);
		n.label = label;
		return n;
	}

	/** A navigation form: its info, title, tabs and (empty) properties groups. */
	private static void navigation(FormState f, String title, Node... tabs) {
		f.add(Node.group("info", LayoutType.lineLayout, Node.label("infoLabel", title)),
				Node.group("navigationTitle", LayoutType.lineLayout, Node.label("navigationLabel", title)),
				Node.group("navigation", LayoutType.pageLayout, tabs), Node.group("properties", LayoutType.lineLayout));
	}

	/** Presence by group: everybody, and the colleagues of the own organisation as a table. */
	private static void groupedPresence(FormState f) {
		f.predefinedName = "PresenceListGrouped";
		f.title("Presence");
		Node colleagues = Node.table("colleagues", "Colleagues", presence(),
				Node.column("addressableOid", "Person", FieldType.stringField)).prop("presenceGroupTable", "true");
		navigation(f, "Presence", tab("all", "Everybody", LayoutType.pageLayout).prop("presenceGroupAll", "true"),
				tab("team", "Colleagues", LayoutType.pageLayout, colleagues));
		f.notification("presenceChanged");
	}

	/** Pushes each change of an account's presence to all sessions, as the client's presence list expects. */
	private static void watchPresence() {
		while (true) {
			try {
				Thread.sleep(200);
				for (Accounts.User u : Accounts.users()) {
					String state = lineStatus(u) + "\n" + u.status + "\n" + u.message;
					String before;
					synchronized (pushed) {
						before = pushed.put(u.name, state);
					}
					if (before != null && !before.equals(state))
						pushPresence(u);
				}
			} catch (InterruptedException e) {
				return;
			} catch (RuntimeException e) {
				// keep watching
			}
		}
	}

	private static void pushPresence(Accounts.User u) {
		presence();
		PresenceListEntryNotificationProperty p = new PresenceListEntryNotificationProperty("line" + u.extension,
				presenceVersion.incrementAndGet());
		p.setCallerName(u.fullName);
		p.setStatus(PresenceListFormDefinitions.PhoneLineStatus.valueOf(lineStatus(u)));
		p.setDontDisturb("dnd".equals(u.status));
		p.setBusy("busy".equals(u.status));
		p.setMessage(u.message);
		p.setStatusMessage(FormCatalog.statusField(u.status).value);
		p.setExtension(u.extension);
		p.setAddressableName(u.fullName);
		p.setAddressableClass("Person");
		p.setAddressableOid(u.name);
		for (Accounts.User to : Accounts.users()) {
			SessionServant s = to.session;
			if (s != null)
				s.notify(new EventNotification("presenceChanged", u.name, new NamedValue[] {
						new NamedValue("eventId", "presenceChanged"), new NamedValue(p.getName(), p.getValue()) }));
		}
	}

	// ------------------------------------------------------------------ calls, queues, wallboard

	private static void activeCalls(FormState f) {
		f.predefinedName = "activeCalls";
		f.title("Active calls");
		navigation(f, "Active calls",
				tab("calls", "Calls", LayoutType.pageLayout, callsTable(), Node.field("_calls", "Calls", FieldType.stringField, "")),
				tab("queues", "Queues", LayoutType.pageLayout, queuesTable(), Node.field("_queues", "Queues", FieldType.stringField, "")));
		f.notification("activeCallsChanged");
		f.notification("queuesChanged");
	}

	private static Node number(String id, String label, Object value) {
		return Node.field(id, label, FieldType.integerField, String.valueOf(value));
	}

	/** The wallboard of a call queue: its counters, agents, thresholds and settings. */
	private static void wallboard(FormState f) {
		f.predefinedName = "wallboardCallQueue";
		String name = f.param("queue") == null ? "Sales" : f.param("queue");
		Map<String, String> q = null;
		for (Map<String, String> r : Records.of("queues").list())
			if (name.equals(r.get("name")))
				q = r;
		int waiting = q == null ? 0 : Integer.parseInt(q.get("callCount"));
		f.title(name);
		Node agents = Node.group("agents", LayoutType.pageLayout);
		for (Accounts.User u : Accounts.users()) {
			if (u.disabled || u.expired)
				continue;
			// the agent's calls: the call events of its recent communication, one per event
			Map<String, Map<String, String>> calls = new HashMap<>();
			for (Map<String, String> r : Records.of("communication_" + u.name).list())
				if (TelephonyForms.CALL_EVENT.equals(r.get("type")))
					calls.putIfAbsent(r.get("oid"), r);
			int inbound = 0, seconds = 0;
			for (Map<String, String> r : calls.values()) {
				inbound += "1".equals(r.get("incoming")) ? 1 : 0;
				seconds += Integer.parseInt(r.getOrDefault("duration", "0").isEmpty() ? "0" : r.get("duration"));
			}
			agents.add(Node.group("agent" + u.name, LayoutType.lineLayout, Node.field("name", "Name", FieldType.stringField, u.name),
					Node.field("displayName", "Name", FieldType.stringField, u.fullName),
					Node.field("status", "Status", FieldType.stringField, lineStatus(u)),
					Node.field("active", "Active", FieldType.booleanField, "offline".equals(u.status) ? "0" : "1"),
					Node.field("connected", "Connected", FieldType.booleanField, "busy".equals(u.status) ? "1" : "0"),
					number("callsCount", "Calls", calls.size()), number("inboundCallsCount", "Inbound", inbound),
					number("outboundCallsCount", "Outbound", calls.size() - inbound),
					number("averageCallTime", "Average", calls.isEmpty() ? 0 : seconds / calls.size()), number("agentCurrentCallTime", "Current", 0)));
		}
		f.add(Node.group("callQueue", LayoutType.lineLayout, Node.field("name", "Queue", FieldType.stringField, name)), agents,
				Node.group("wallboardEntries", LayoutType.lineLayout,
						Node.group("waiting", LayoutType.lineLayout, Node.field("name", "Waiting", FieldType.stringField, ""),
								Node.field("format", "Format", FieldType.stringField, "number"), number("value", "Value", waiting),
								number("threshold1", "Threshold", 3), number("threshold2", "Threshold", 6),
								Node.field("wallboardDetailsFormId", "Details", FieldType.stringField, "activeCalls"))),
				Node.group("thresholdsGroup", LayoutType.lineLayout, number("durationThreshold", "Duration", 300),
						number("durationThresholdMin", "Minimum", 0), number("agentCallsHandledThreshold", "Handled", 10)),
				Node.group("settingsGroup", LayoutType.lineLayout, Node.field("agentShowInbound", "Inbound", FieldType.booleanField, "1"),
						Node.field("agentShowOutbound", "Outbound", FieldType.booleanField, "1"),
						Node.field("agentShowTotal", "Total", FieldType.booleanField, "1")));
		f.resendOnRefresh = true;
		f.notification("queuesChanged");
	}

	// ------------------------------------------------------------------ settings

	private static void settings(FormState f) {
		f.predefinedName = "UserSettings";
		f.title("Settings");
		navigation(f, "Settings",
				tab("audio", "Audio", LayoutType.pageLayout, Node.field("_audioSettingsId", "Audio", FieldType.stringField, ""),
						Node.field("_ringSettingsId", "Ring tones", FieldType.stringField, "")),
				tab("phone", "Phone", LayoutType.pageLayout, Node.field("_tapiSettingsId", "TAPI", FieldType.stringField, "")),
				tab("window", "Window", LayoutType.pageLayout, Node.field("_windowSettingsId", "Window", FieldType.stringField, ""),
						Node.field("_diverseSettingsId", "Other", FieldType.stringField, "")),
				tab("logout", "Log out", LayoutType.pageLayout, Node.field("_logoutId", "Log out", FieldType.stringField, "")));
	}

	// ------------------------------------------------------------------ chat

	private static final SimpleDateFormat STAMP = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	static synchronized String now() {
		return STAMP.format(new Date());
	}

	/** The account a form id names, as "Person=*Person:anna", "user=anna" or "anna". */
	static Accounts.User person(FormState f, String key) {
		String v = f.param(key);
		if (v == null)
			v = f.param("user");
		if (v == null)
			return null;
		return Accounts.user(v.substring(v.lastIndexOf(':') + 1));
	}

	/** The records of the chat between two users, the same for both. */
	static Records chatOf(String a, String b) {
		return Records.of(a.compareTo(b) < 0 ? "chat_" + a + "_" + b : "chat_" + b + "_" + a);
	}

	/** Sends a chat message: it becomes the chat's newest row and an unread message of the other user. */
	public static void sendChat(String from, String to, String text) {
		Accounts.User u = Accounts.user(from);
		Map<String, String> m = new java.util.LinkedHashMap<>();
		m.put("date", now());
		m.put("creator", from);
		m.put("creatorName", u == null ? from : u.fullName);
		m.put("contents", text);
		Records chat = chatOf(from, to);
		chat.insert(0, m);
		// unread before the chats hear of it: an open chat of the receiver that shows it reads it
		Records.of("unread_" + to).add("from", from, "text", text, "date", m.get("date"));
		for (String user : new String[] { from, to }) {
			Accounts.User a = Accounts.user(user);
			SessionServant s = a == null ? null : a.session;
			if (s != null)
				s.notify(new EventNotification(chat.name + "Changed", text, new NamedValue[] {
						new NamedValue("eventId", chat.name + "Changed"), new NamedValue("eventMessage", text),
						new NamedValue("eventValue", "_chatSessionChangedId") }));
		}
		addCommunication(from, to, "XCCUserChat", text);
	}

	/** A field the client only sets: shown as an empty label. */
	private static Node hidden(Node n) {
		n.hidden = true;
		n.type = FieldType.labelField;
		return n;
	}

	private static void chat(FormState f) {
		chat(f, f.name, person(f, "Person"));
	}

	/** The chat of the given kind with the other user; a chat form answers a changed session with the table again. */
	private static void chat(FormState f, String kind, Accounts.User other) {
		f.predefinedName = kind;
		Accounts.User me = Accounts.user(f.user);
		if (other == null)
			throw new IllegalArgumentException("No such chat partner: " + f.formId);
		Records messages = chatOf(me.name, other.name);
		// showing the chat reads its unread messages
		Records unread = Records.of("unread_" + me.name);
		Runnable read = () -> unread.select(r -> other.name.equals(r.get("from"))).forEach(r -> unread.remove(r.get("id")));
		read.run();
		f.title(other.fullName);
		Node table = Node.table("messages", "Messages", messages, Node.column("id", "Id", FieldType.stringField),
				Node.column("date", "Date", FieldType.datetimeField), Node.column("creator", "Creator", FieldType.stringField),
				Node.column("creatorName", "Name", FieldType.stringField), Node.column("contents", "Text", FieldType.stringField),
				Node.column("reference", "Reference", FieldType.stringField), Node.column("referenceOid", "Oid", FieldType.stringField),
				Node.column("referenceObjectType", "Type", FieldType.stringField),
				Node.column("referenceMimeType", "Mime type", FieldType.stringField), Node.column("color", "Color", FieldType.stringField))
				.prop("chatView", "true").prop("chatInfo", now() + ";" + me.name + ";;" + kind);
		Node send = f.command("sendMessageId", "Send", (form, field, index, value) -> {
			String text = form.value("_newMessageTextId");
			if (!text.isEmpty())
				sendChat(me.name, other.name, text);
			form.find("_newMessageTextId").value = "";
			return null;
		});
		// the client's send field invokes its action with its own (empty) value as the action id
		f.actions.put("", f.actions.get("sendMessageId"));
		navigation(f, other.fullName,
				tab("chat", "Chat", LayoutType.borderLayout, table, Node.group("newMessage", LayoutType.pageLayout,
						Node.field("statusId", "Status", FieldType.stringField, "").readonly(),
						Node.field("_newMessageTextId", "Message", FieldType.stringField, ""), send,
						hidden(Node.field("_participantsChangedId", "", FieldType.stringField, "")),
						hidden(Node.field("_isTypingId", "", FieldType.stringField, "")),
						hidden(Node.field("_replyId", "", FieldType.stringField, "")),
						hidden(Node.field("_newMessagesId", "", FieldType.stringField, "")),
						hidden(Node.field("_newMessageReferenceId", "", FieldType.stringField, "")),
						hidden(Node.field("_newMessageUrlId", "", FieldType.stringField, ""))).prop("verticalAlignment", "bottom"))
						.prop("scroll", "none"));
		// the table's version: a client that asks for new messages or updates its participants (as it
		// does on the session-changed notification of a new message) gets the table again when it grew
		table.children.get(0).sortIndex = (short) messages.list().size();
		f.onValue = (form, field, index, value) -> {
			if (field.id.equals("_newMessagesId") || field.id.equals("_participantsChangedId")) {
				table.children.get(0).sortIndex = (short) messages.list().size();
				read.run();
				return true;
			}
			if (field.id.equals("_newMessageReferenceId") || field.id.equals("_newMessageUrlId")) {
				sendChat(me.name, other.name, value);
				return true;
			}
			return field.id.startsWith("_") && !field.id.equals("_newMessageTextId");
		};
		f.notification(messages.name + "Changed");
	}

	// ------------------------------------------------------------------ person, archive and navigation forms

	/** A link that the client follows through the server (hyperlinkSelected) to the form it names. */
	private static Node link(String id, String label, String formId) {
		return Node.field(id, label, FieldType.valueHyperlinkField, label).prop("formIdValue", formId).flags(HyperlinkSelectFlag.value);
	}

	/** A person: name, status, phone numbers, a video call and a link that starts a chat; one's own links to the calendar. */
	private static void personForm(FormState f) {
		Accounts.User u = person(f, "Person");
		if (u == null)
			throw new IllegalArgumentException("No such person: " + f.formId);
		f.title(u.fullName);
		Node details = Node.group("person", LayoutType.labelValueLayout,
				Node.field("commonName", "Name", FieldType.stringField, u.fullName).readonly(),
				Node.field("status", "Status", FieldType.stringField, FormCatalog.statusField(u.status).value).readonly(),
				Node.field("message", "Message", FieldType.stringField, u.message).readonly(),
				u.name.equals(f.user) ? link("calendar", "Calendar", "Calendar")
						: link("chat", "Chat", ParameterizedId.format("UserChat", "Person", "*Person:" + u.name)));
		f.add(details, phoneNumbers(u), TelephonyForms.videoCall(f, u.extension, u.name));
		f.notification("presenceChanged");
	}

	/** The phone numbers of a person: a link that calls the number, and one that sends it an SMS. */
	private static Node phoneNumbers(Accounts.User u) {
		return Node.group("phoneNumbers", LayoutType.labelValueLayout,
				Node.field("extension", "Extension", FieldType.valueHyperlinkField, u.extension).flags(PhoneFlag.value),
				Node.field("sms", "SMS", FieldType.valueHyperlinkField, u.extension).flags(SMSFlag.value));
	}

	/** The row of the user's communication event that the form id names (as "Type=*Type:oid") for its other participant. */
	private static Map<String, String> otherRow(FormState f) {
		String[] ref = new nl.ixrivik.xcc.ui.csi.FormId(f.formId).getObjectRef();
		for (Map<String, String> r : Records.of("communication_" + f.user).list())
			if (ref != null && ref[1].equals(r.get("oid")) && !f.user.equals(r.get("addressableOid")))
				return r;
		return null;
	}

	/** The user a communication event was with. */
	private static Accounts.User otherParticipant(FormState f) {
		Map<String, String> r = otherRow(f);
		if (r == null || Accounts.user(r.get("addressableOid")) == null)
			throw new IllegalArgumentException("No such communication: " + f.formId);
		return Accounts.user(r.get("addressableOid"));
	}

	/** The archive of the user's communication with the other participant of an event (all of it without one). */
	private static void archive(FormState f) {
		Map<String, String> other = otherRow(f);
		f.title(other == null ? "Archive" : "Archive: " + other.get("label"));
		Node table = Node.table("archive", "Archive", Records.of("communication_" + f.user),
				Node.column("date", "Date", FieldType.datetimeField), Node.column("type", "Type", FieldType.stringField),
				Node.column("subject", "Subject", FieldType.stringField), Node.column("label", "With", FieldType.stringField));
		// each event has a row per participant: the other participant's rows, one per event
		if (other != null)
			table.children.get(3).filter = "=" + other.get("label");
		f.add(table);
		f.notification("communication_" + f.user + "Changed");
	}

	/** The video conferences the stand-in holds for the user. */
	private static void videoConferences(FormState f) {
		f.title("Video conferences");
		Records r = Records.of("videoConferences_" + f.user);
		f.add(Node.table("conferences", "Video conferences", r, Node.column("subject", "Subject", FieldType.stringField),
				Node.column("participants", "Participants", FieldType.stringField), Node.column("start", "Start", FieldType.datetimeField)));
		f.notification(r.name + "Changed");
	}

	/** What the stand-in keeps in step for the user: each list and its number of records. */
	private static void syncList(FormState f) {
		f.title("Synchronization");
		Records sync = Records.of("syncList_" + f.user);
		String[][] lists = { { "Contacts", "contacts" }, { "Favorites", "favorites_" + f.user }, { "Calendar", "calendarEvents" } };
		for (String[] l : lists) {
			int n = l[1].equals("calendarEvents")
					? events().select(r -> ("calendar_" + f.user).equals(r.get("calendar"))).size()
					: Records.of(l[1]).list().size();
			if (sync.get(l[0]) == null)
				sync.add("id", l[0], "name", l[0], "count", "" + n);
			else if (!sync.get(l[0]).get("count").equals("" + n))
				sync.set(l[0], "count", "" + n);
		}
		f.add(Node.table("lists", "Synchronization", sync, Node.column("name", "List", FieldType.stringField),
				Node.column("count", "Records", FieldType.integerField)));
	}

	/** A new SMS to the number the client sends; sent now, or kept as scheduled until its send time. */
	private static void startSms(FormState f) {
		f.title("SMS");
		f.add(Node.group("sms", LayoutType.labelValueLayout,
				Node.field("telecomAddress", "To", FieldType.phoneNumberField, f.param("telecomAddress")),
				Node.field("text", "Message", FieldType.stringField, ""),
				Node.field("sendAt", "Send at", FieldType.datetimeField, "")));
		f.add(f.command("send", "Send", (form, field, index, value) -> {
			Date at = form.value("sendAt").isEmpty() ? new Date() : nl.ixrivik.xcc.ui.csi.Convert.toDate(form.value("sendAt"));
			String when;
			synchronized (MainWindowForms.class) {
				when = STAMP.format(at);
			}
			Records.of("sms_" + form.user).add("number", form.value("telecomAddress"), "text", form.value("text"), "sendAt", when);
			form.closed = true;
			return null;
		}));
	}

	/** The user's SMS messages whose send time is still to come. */
	private static void scheduledSms(FormState f) {
		f.title("Scheduled");
		Records sms = Records.of("sms_" + f.user);
		Node table = Node.table("scheduled", "Scheduled SMS", sms,
				Node.column("number", "To", FieldType.phoneNumberField).flags(PhoneFlag.value),
				Node.column("text", "Message", FieldType.stringField), Node.column("sendAt", "Send at", FieldType.datetimeField));
		table.children.get(2).filter = ">'" + now();
		f.add(table);
		f.notification(sms.name + "Changed");
	}

	/** The calls the user planned, each with a call link. */
	private static void scheduledCalls(FormState f) {
		f.title("Planned calls");
		Records calls = Records.of("scheduledCalls_" + f.user);
		f.add(Node.table("calls", "Planned calls", calls,
				Node.column("plannedTime", "Planned", FieldType.datetimeField), Node.column("commonName", "Name", FieldType.stringField),
				Node.column("number", "Number", FieldType.phoneNumberField).flags(PhoneFlag.value),
				Node.column("subject", "Subject", FieldType.stringField)));
		f.notification(calls.name + "Changed");
	}

	// ------------------------------------------------------------------ alerts and recent communication

	private static String command(String id, String... keyValues) {
		ParameterizedId c = new ParameterizedId(id);
		for (int i = 1; i < keyValues.length; i += 2)
			c.addProperty(keyValues[i - 1], keyValues[i]);
		return c.format();
	}

	/** The alerts of the user's tray; unread chat messages raise the unreadMessages warning. */
	private static void alerts(FormState f) {
		f.title("Alerts");
		int unread = Records.of("unread_" + f.user).list().size();
		f.add(Node.field("unreadMessages", "Messages", FieldType.stringField, Integer.toString(unread)).prop("eventId", "unreadMessages")
				.prop("eventMessage", "Unread messages").prop("icon", "chat").prop("formIdValue", "UnreadMessages"),
				Node.field("todoList", "To do", FieldType.stringField, "0").prop("eventId", "todoList")
						.prop("eventMessage", "To do").prop("icon", "taskDone").prop("formIdValue", "Contacts"),
				// raised and cleared by the client itself, from its connection state
				Node.field("serverUnreachable", "Server", FieldType.stringField, "").prop("eventId", "serverNotConnectedWarningId")
						.prop("eventMessage", "Server unreachable").prop("icon", "noPhone"));
		// the count goes by the field's value: the client puts a warning's value back on the alert when it removes it
		if (unread > 0)
			f.commands.add(command("displayWarningMessage", "eventId", "unreadMessages", "eventMessage",
					unread + " unread messages", "eventSeverity", "ALERT"));
		else
			f.commands.add(command("removeWarningMessage", "eventId", "unreadMessages"));
		f.notification("unread_" + f.user + "Changed");
	}

	/** The unread messages of the user, each linking to its chat. */
	private static void unreadMessages(FormState f) {
		f.title("Unread messages");
		Records unread = Records.of("unread_" + f.user);
		Node table = Node.table("unread", "Unread messages", unread,
				Node.column("from", "From", FieldType.valueHyperlinkField).flags(HyperlinkSelectFlag.value),
				Node.column("text", "Message", FieldType.stringField), Node.column("date", "Date", FieldType.datetimeField));
		f.add(table);
		f.onLink = (form, field, index) -> {
			String id = form.rowId(table, index);
			Map<String, String> r = id == null ? null : unread.get(id);
			return r == null ? null : "UserChat?user=" + r.get("from");
		};
		f.notification(unread.name + "Changed");
	}

	/** Adds an event between two users to both users' recent communication. */
	public static void addCommunication(String from, String to, String type, String subject) {
		String date = now();
		for (String owner : new String[] { from, to }) {
			if (Accounts.user(owner) == null)
				continue;
			Records r = Records.of("communication_" + owner);
			String oid = "event" + System.nanoTime();
			boolean incoming = owner.equals(to);
			Map<String, String> sender = participant(oid, type, date, subject, incoming, "rtFrom", from);
			Map<String, String> receiver = participant(oid, type, date, subject, incoming, "rtTo", to);
			r.insert(0, receiver);
			r.insert(0, sender);
		}
	}

	static Map<String, String> participant(String oid, String type, String date, String subject, boolean incoming, String role,
			String user) {
		Accounts.User u = Accounts.user(user);
		Map<String, String> m = new java.util.LinkedHashMap<>();
		String[] kv = { "oid", oid, "type", type, "date", date, "subject", subject, "incoming", incoming ? "1" : "0", "duration", "0",
				"status", "", "role", role, "address", u == null ? user : u.extension, "addressableOid", u == null ? "" : u.name,
				"addressableClass", u == null ? "" : "Person", "addressableIcon", "", "addressableName", u == null ? "" : u.fullName,
				"displayed", incoming ? "0" : "1", "public", "", "flagged", "0", "label", u == null ? user : u.fullName, "chatSession",
				"" };
		for (int i = 1; i < kv.length; i += 2)
			m.put(kv[i - 1], kv[i]);
		return m;
	}

	private static void recentCommunication(FormState f) {
		f.title("Recent communication");
		f.root.prop("maximumRowCount", "40");
		String[] columns = { "oid", "type", "date", "subject", "incoming", "duration", "status", "role", "address", "addressableOid",
				"addressableClass", "addressableIcon", "addressableName", "displayed", "public", "flagged", "label", "chatSession" };
		List<Node> cols = new ArrayList<>();
		for (String c : columns)
			cols.add(Node.column(c, c, FieldType.stringField));
		Records r = Records.of("communication_" + f.user);
		f.add(Node.table("Communication", "Communication", r, cols.toArray(new Node[0])),
				Node.field("hiddenParticipantOid", "", FieldType.stringField, f.user),
				Node.field("mailboxSelector", "Mailbox", FieldType.staticListField, "all").options("All", "all"),
				Node.field("followAllMailboxes", "All mailboxes", FieldType.booleanField, "1"));
		f.notification(r.name + "Changed");
	}

	// ------------------------------------------------------------------ favorites

	private static Records favoritesOf(String user) {
		return Records.of("favorites_" + user);
	}

	/** Adds an account to the user's favorites, once. */
	static boolean addFavoriteUser(String user, Accounts.User fav) {
		Records r = favoritesOf(user);
		if (fav == null || r.get(fav.name) != null)
			return false;
		Map<String, String> m = new java.util.LinkedHashMap<>();
		String first = fav.fullName.contains(" ") ? fav.fullName.substring(0, fav.fullName.indexOf(' ')) : fav.fullName;
		String[] kv = { "id", fav.name, "oid", fav.name, "objectType", "Person", "commonName", fav.fullName, "icon", "", "gender",
				"Unknown", "firstName", first };
		for (int i = 1; i < kv.length; i += 2)
			m.put(kv[i - 1], kv[i]);
		r.insert(Integer.MAX_VALUE, m);
		return true;
	}

	/** The account a dropped or typed value names: a user name, a full name or an extension. */
	static Accounts.User findUser(String value) {
		String v = value.substring(value.lastIndexOf(':') + 1).trim();
		for (Accounts.User u : Accounts.users())
			if (u.name.equalsIgnoreCase(v) || u.fullName.equalsIgnoreCase(v) || u.extension.equals(v))
				return u;
		return null;
	}

	private static void favorites(FormState f) {
		f.title("Favorites");
		Records r = favoritesOf(f.user);
		f.add(Node.table("X1ListItem", "Favorites", r, Node.column("oid", "Oid", FieldType.stringField),
				Node.column("objectType", "Type", FieldType.stringField), Node.column("commonName", "Name", FieldType.stringField),
				Node.column("icon", "Icon", FieldType.stringField), Node.column("gender", "Gender", FieldType.stringField),
				Node.column("firstName", "First name", FieldType.stringField)),
				Node.field("addToFavorite", "Add", FieldType.stringField, ""));
		f.onValue = (form, field, index, value) -> {
			if (!field.id.equals("addToFavorite"))
				return false;
			addFavoriteUser(form.user, findUser(value));
			field.value = "";
			return true;
		};
		f.notification(r.name + "Changed");
	}

	private static void addFavorite(FormState f) {
		f.formType = FormType.dialog;
		f.title("Add to favorites");
		Node person = Node.field("person", "Person", FieldType.stringField, "");
		f.add(person);
		f.matcher = (form, field, text) -> {
			List<nl.ixrivik.xcc.corba.CSI.Match> l = new ArrayList<>();
			for (Accounts.User u : Accounts.users())
				if (!u.disabled && !u.expired && u.fullName.toLowerCase().contains(text.toLowerCase()))
					l.add(new nl.ixrivik.xcc.corba.CSI.Match(u.fullName, u.name, new NamedValue[0]));
			return l;
		};
		f.add(f.command("add", "Add", (form, field, index, value) -> {
			Accounts.User u = findUser(form.value("person"));
			if (u == null)
				throw new IllegalArgumentException("Unknown person: " + form.value("person"));
			addFavoriteUser(form.user, u);
			form.closed = true;
			return null;
		}));
	}

	private static void removeFavorite(FormState f) {
		f.formType = FormType.dialog;
		Accounts.User u = person(f, "Person");
		if (u == null)
			throw new IllegalArgumentException("No such favorite: " + f.formId);
		f.title("Remove " + u.fullName + " from favorites");
		f.add(Node.label("question", "Remove " + u.fullName + " from your favorites?"));
		f.add(f.command("remove", "Remove", (form, field, index, value) -> {
			favoritesOf(form.user).remove(u.name);
			form.closed = true;
			return null;
		}));
	}

	// ------------------------------------------------------------------ calendar

	private static Records events() {
		Records r = Records.of("calendarEvents");
		if (r.list().isEmpty()) {
			java.util.Calendar c = java.util.Calendar.getInstance();
			c.set(java.util.Calendar.HOUR_OF_DAY, 10);
			c.set(java.util.Calendar.MINUTE, 0);
			c.set(java.util.Calendar.SECOND, 0);
			Date start = c.getTime();
			c.add(java.util.Calendar.HOUR_OF_DAY, 1);
			addEvent("demo", "Team meeting", start, c.getTime());
			// a stand-up each workday from Monday of last week on, without end: the first in the events, the rest recurrences
			c.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.MONDAY);
			c.add(java.util.Calendar.DAY_OF_MONTH, -7);
			c.set(java.util.Calendar.HOUR_OF_DAY, 9);
			start = c.getTime();
			c.add(java.util.Calendar.MINUTE, 30);
			Map<String, String> e = addEvent("demo", "Stand-up", start, c.getTime());
			r.set(e.get("id"), "appointment.oid", e.get("id"));
			Records.of("recurrences").add("oid", e.get("id"), "commonName", "Stand-up", "eventType", "appointment", "calendar",
					"calendar_demo", "starttime", e.get("starttime"), "endtime", e.get("endtime"), "appointment.subject", "Stand-up",
					"appointment.oid", e.get("id"), "appointment.firstRecurrenceDate", e.get("starttime"), "appointment.recurrenceType",
					"weekly", "appointment.monday", "1", "appointment.tuesday", "1", "appointment.wednesday", "1", "appointment.thursday",
					"1", "appointment.friday", "1");
		}
		return r;
	}

	/** Adds an appointment to a user's calendar. */
	static Map<String, String> addEvent(String user, String subject, Date start, Date end) {
		String s, e;
		synchronized (MainWindowForms.class) {
			s = STAMP.format(start);
			e = STAMP.format(end);
		}
		return Records.of("calendarEvents").add("commonName", subject, "objectType", "XCCAppointment", "eventType", "appointment",
				"calendar", "calendar_" + user, "starttime", s, "endtime", e, "allStartDay", "0", "allEndDay", "0",
				"appointment.commonName", subject, "appointment.oid", "", "appointment.subject", subject, "appointment.tentative",
				"0", "appointment.sourceAppointment", "", "appointment.recurrenceMutationDate", "", "appointment.recurrenceCanceled",
				"0");
	}

	private static Node[] columns(String... ids) {
		Node[] n = new Node[ids.length];
		for (int i = 0; i < ids.length; i++)
			n[i] = Node.column(ids[i], ids[i], FieldType.stringField);
		return n;
	}

	/** The calendars of the user: their own. */
	private static Records calendars(String user) {
		Records r = Records.of("calendars_" + user);
		if (r.get("calendar_" + user) == null) {
			Accounts.User u = Accounts.user(user);
			r.add("id", "calendar_" + user, "calendar.oid", "calendar_" + user, "calendar.commonName", u == null ? user : u.fullName);
		}
		return r;
	}

	/** The model the client's calendar views read: selected calendars, events and recurrences. */
	private static void calendarModel(FormState f) {
		f.title("Calendar");
		Node events = Node.table("t", "Events", events(), columns("id", "commonName", "objectType", "eventType", "calendar", "starttime",
				"endtime", "allStartDay", "allEndDay", "appointment.commonName", "appointment.oid", "appointment.subject",
				"appointment.tentative", "appointment.sourceAppointment", "appointment.recurrenceMutationDate",
				"appointment.recurrenceCanceled"));
		// the oid column is the record's own id
		events.children.set(0, Node.column("id", "oid", FieldType.stringField));
		// the user's own calls, by a hidden column filtered on the user
		Node calls = Node.table("t", "Calls", Records.of("calls"), columns("oid", "commonName", "subject", "creationDate", "callEndTime",
				"user"));
		calls.children.get(5).hidden = true;
		calls.children.get(5).filter = "=" + f.user;
		f.add(Node.field("user_calendar_oid", "Calendar", FieldType.stringField, "calendar_" + f.user),
				Node.group("calendars_table", LayoutType.pageLayout,
						Node.table("t", "Calendars", calendars(f.user), columns("calendar.oid", "calendar.commonName"))),
				Node.group("event_table", LayoutType.pageLayout, events),
				Node.group("calls_table", LayoutType.pageLayout, calls),
				Node.group("recurrence_table", LayoutType.pageLayout, Node.table("t", "Recurrences", Records.of("recurrences"),
						columns("oid", "commonName", "eventType", "calendar", "starttime", "endtime", "allStartDay", "allEndDay",
								"appointment.commonName", "appointment.subject", "appointment.oid", "appointment.tentative",
								"appointment.firstRecurrenceDate", "appointment.lastRecurrenceDate", "appointment.recurrenceType",
								"appointment.recurrenceInterval", "appointment.monthRecurrenceType", "appointment.monday",
								"appointment.tuesday", "appointment.wednesday", "appointment.thursday", "appointment.friday",
								"appointment.saturday", "appointment.sunday"))));
	}

	/** The calendar form: the calendars shown and the field to add one. */
	private static void calendar(FormState f) {
		f.predefinedName = "Calendar";
		f.title("Calendar");
		// wide and high enough for the week view beside the calendar selector
		f.root.prop("width", "900").prop("height", "600").prop("resizable", "true").prop("maximizable", "true");
		f.add(Node.table("XCCSelectedCalendar", "Calendars", calendars(f.user), columns("calendar.oid", "calendar.commonName", "#remove")),
				Node.field("addCalendar", "Add calendar", FieldType.stringField, "").prop("emptyFieldTip", "Add calendar"),
				Node.group("settings", LayoutType.lineLayout), Node.group("calendar_selector", LayoutType.lineLayout));
		f.notification("eventsChanged");
		f.notification("calendarChanged");
		f.notification("calendarEventsChanged");
	}

	/** A new appointment, from the subject, start, end and calendar the client sends in the id. */
	private static void newCalendarEvent(FormState f) throws Exception {
		f.formType = FormType.dialog;
		f.title("New appointment");
		String subject = f.param("subject") == null ? "" : f.param("subject");
		String start = f.param("starttime") == null ? now() : f.param("starttime");
		String end = f.param("endtime") == null ? start : f.param("endtime");
		f.add(Node.field("subject", "Subject", FieldType.stringField, subject),
				Node.field("starttime", "Start", FieldType.datetimeField, start), Node.field("endtime", "End", FieldType.datetimeField, end));
		f.add(f.command("save", "Save", (form, field, index, value) -> {
			SimpleDateFormat p = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			addEvent(form.user, form.value("subject"), p.parse(form.value("starttime")), p.parse(form.value("endtime")));
			SessionServant.notifyAllSessions("eventsChanged", form.value("subject"));
			form.closed = true;
			return null;
		}));
	}

	/** The stored event a form id names as "type=*type:id". */
	private static Map<String, String> event(FormState f) {
		String[] ref = new nl.ixrivik.xcc.ui.csi.FormId(f.formId).getObjectRef();
		Map<String, String> r = ref == null ? null : events().get(ref[1]);
		if (r == null)
			throw new IllegalArgumentException("No such appointment: " + f.formId);
		return r;
	}

	/** Stores a start or end time of an event as the client writes dates, with or without seconds. */
	private static void setEventTime(String id, String key, String value) throws Exception {
		Date d = nl.ixrivik.xcc.ui.csi.Convert.toDate(value);
		if (d == null)
			throw new IllegalArgumentException("Invalid date: " + value);
		String s;
		synchronized (MainWindowForms.class) {
			s = STAMP.format(d);
		}
		setEvent(id, key, s);
	}

	/** Sets a value of an event and of its recurrence row, which holds its own copy of the subject and times. */
	private static void setEvent(String id, String key, String value) {
		events().set(id, key, value);
		Records recurrences = Records.of("recurrences");
		for (Map<String, String> r : recurrences.select(r -> id.equals(r.get("appointment.oid"))))
			recurrences.set(r.get("id"), key, value);
	}

	/** Moves or resizes an event: the client opens this form with the new times and closes it at once. */
	private static void modifyEvent(FormState f) throws Exception {
		Map<String, String> r = event(f);
		for (String key : new String[] { "starttime", "endtime" })
			if (f.param(key) != null)
				setEventTime(r.get("id"), key, f.param(key));
		f.title(r.get("commonName"));
		SessionServant.notifyAllSessions("eventsChanged", r.get("id"));
	}

	/**
	 * An appointment opened from the calendar (an occurrence of a recurring one opens its series): its
	 * subject, times and notes; changes go to the event, the subject and times to its recurrence row too.
	 */
	private static void appointment(FormState f) throws Exception {
		Map<String, String> r = event(f);
		String id = r.get("id");
		f.title(r.get("commonName"));
		f.add(Node.group("appointment", LayoutType.labelValueLayout,
				Node.field("subject", "Subject", FieldType.stringField, r.get("appointment.subject")),
				Node.field("starttime", "Start", FieldType.datetimeField, r.get("starttime")),
				Node.field("endtime", "End", FieldType.datetimeField, r.get("endtime")),
				Node.field("notes", "Notes", FieldType.styledTextField, r.getOrDefault("notes", ""))));
		f.onValue = (form, field, index, value) -> {
			if (field.id.equals("subject")) {
				for (String key : new String[] { "commonName", "appointment.commonName", "appointment.subject" })
					setEvent(id, key, value);
			} else if (field.id.endsWith("time"))
				setEventTime(id, field.id, value);
			else
				events().set(id, field.id, value);
			SessionServant.notifyAllSessions("eventsChanged", id);
			return true;
		};
		f.notification("calendarEventsChanged");
	}

	// ------------------------------------------------------------------ override unavailable

	/** Asks whether to become available again while the own line is unavailable. */
	private static void overrideUnavailable(FormState f) {
		f.formType = FormType.dialog;
		f.predefinedName = "OverrideUnavailable";
		Accounts.User u = Accounts.user(f.user);
		f.root.prop("userStatusIconId", u.name);
		f.title("You are unavailable");
		f.add(Node.label("question", "Your line is unavailable. Become available?"));
		f.add(f.command("override", "Become available", (form, field, index, value) -> {
			u.status = "available";
			return null;
		}));
	}
}
