/*
 * Stand-in for the client's application server: the forms it serves, by name, built as component
 * trees from the data it holds in memory (Accounts, Records).
 *
 * To add forms from another part: write one file of your own in this folder, named one of
 * MainWindowForms, TelephonyForms or EngineForms, whose static initializer calls
 *     FormCatalog.register("FormName", f -> { f.title("..."); f.add(Node.field(...)); ... });
 * for each form. The builder gets a FormState: fill f.form (f.add) with Nodes (groups, fields,
 * tables over Records; keep f.root, whose only children the client accepts are form, title, menu
 * and info), set f.predefinedName for forms the client builds with its own creator, and hook the
 * client's calls with f.actions / f.menuItem / f.command (invokeAction), f.onValue (setValues),
 * f.onNewValue (createNewValue), f.matcher (getMatch), f.onLink (hyperlinkSelected),
 * f.onInsertRow (insertRow), f.openNext (a form to open after the call) and f.notification(eventId).
 * The builder runs again on refresh, so read values from shared data.
 * Names nobody registered get a plain generic form.
 */
package nl.ixrivik.stubs.server.forms;

import java.util.HashMap;
import java.util.Map;

import nl.ixrivik.stubs.server.Accounts;
import nl.ixrivik.stubs.server.SessionServant;
import nl.ixrivik.xcc.corba.CSI.EMailFlag;
import nl.ixrivik.xcc.corba.CSI.FieldType;
import nl.ixrivik.xcc.corba.CSI.FormType;
import nl.ixrivik.xcc.corba.CSI.HyperlinkPreviewFlag;
import nl.ixrivik.xcc.corba.CSI.HyperlinkSelectFlag;
import nl.ixrivik.xcc.corba.CSI.LayoutType;
import nl.ixrivik.xcc.corba.CSI.PhoneFlag;

public final class FormCatalog {
	/** Fills a new FormState with the form's components and hooks. */
	public interface Builder {
		void build(FormState form) throws Exception;
	}

	private static final Map<String, Builder> builders = new HashMap<>();
	/** The files of other parts that register forms, loaded when they exist. */
	private static final String[] PARTS = { "MainWindowForms", "TelephonyForms", "EngineForms" };

	static {
		register("UserStatus", FormCatalog::userStatus);
		register("UserInformation", FormCatalog::userInformation);
		register("ChangePassword", FormCatalog::changePassword);
		register("Contacts", FormCatalog::contacts);
		register("initial", FormCatalog::contacts);
		register("Contact", FormCatalog::contact);
		register("CallLog", FormCatalog::callLog);
		Records contacts = Records.of("contacts");
		contacts.add("name", "Anna de Vries", "company", "Ixrivik", "phone", "204", "email", "anna@example.com");
		contacts.add("name", "Bram Jansen", "company", "Ixrivik", "phone", "205", "email", "bram@example.com");
		contacts.add("name", "Carla Smit", "company", "Smit Bouw", "phone", "0201234567", "email", "carla@example.com");
		contacts.add("name", "Daan Visser", "company", "Visser & Zn", "phone", "0307654321", "email", "daan@example.com");
		for (String part : PARTS) {
			try {
				Class.forName(FormCatalog.class.getPackage().getName() + "." + part);
			} catch (ClassNotFoundException e) {
				// that part adds no forms
			}
		}
	}

	private FormCatalog() {
	}

	public static synchronized void register(String name, Builder builder) {
		builders.put(name, builder);
	}

	/** Builds the form a form id names, for a user, with the values the client set before. */
	public static FormState open(String formId, String user, String instanceId) throws Exception {
		FormState f = new FormState(formId, user, instanceId);
		build(f);
		return f;
	}

	/**
	 * Builds the form's tree again from the data, keeping the form's identity and what the client
	 * chose in it: the active tabs and the tables' filters and sorting.
	 */
	public static void rebuild(FormState f) throws Exception {
		Map<String, Node> old = new HashMap<>();
		collect(f.root, old);
		f.form.children.clear();
		f.title.children.clear();
		f.menu.children.clear();
		f.root.props.clear();
		f.commands.clear();
		f.actions.clear();
		f.contextMenu.clear();
		build(f);
		Map<String, Node> now = new HashMap<>();
		collect(f.root, now);
		for (Map.Entry<String, Node> e : now.entrySet()) {
			Node was = old.get(e.getKey());
			if (was != null) {
				e.getValue().active = was.active;
				e.getValue().filter = was.filter;
				e.getValue().sort = was.sort;
				e.getValue().sortIndex = was.sortIndex;
			}
		}
	}

	private static void collect(Node n, Map<String, Node> byPath) {
		byPath.put(n.path(), n);
		for (Node c : n.children)
			collect(c, byPath);
	}

	private static void build(FormState f) throws Exception {
		Builder b;
		synchronized (FormCatalog.class) {
			b = builders.getOrDefault(f.name, FormCatalog::generic);
		}
		b.build(f);
		if (f.title.children.isEmpty())
			f.title(f.name);
		// a dialog starts empty each time it opens
		if (f.formType != FormType.dialog)
			f.restoreSaved(f.root);
	}

	/** A plain form for names nobody registered: its title, its parameters and a notes field. */
	private static void generic(FormState f) {
		f.title(f.name);
		for (nl.ixrivik.xcc.common.PropertiesString.Property p : f.parsedId.getProperties())
			f.add(Node.field(p.key, p.key, FieldType.stringField, p.value).readonly());
		f.add(Node.field("notes", "Notes", FieldType.stringField, ""));
	}

	private static Accounts.User user(FormState f) {
		return Accounts.user(f.user);
	}

	/** The status list of a status key: the client selects the option whose name is the value; it sends back the option's value. */
	static Node statusField(String key) {
		Node status = Node.field("status", "Status", FieldType.staticListField, key)
				.options("Available", "available", "Busy", "busy", "Away", "away", "Do not disturb", "dnd", "Offline", "offline");
		for (nl.ixrivik.xcc.corba.CSI.Match m : status.options)
			if (m.value.equals(key))
				status.value = m.name;
		return status;
	}

	private static void userStatus(FormState f) {
		Accounts.User u = user(f);
		f.title("Status");
		f.add(Node.group("status", LayoutType.labelValueLayout, statusField(u.status),
				Node.field("message", "Message", FieldType.stringField, u.message),
				Node.field("dnd", "Do not disturb", FieldType.booleanField, "dnd".equals(u.status) ? "1" : "0")));
		f.onValue = FormCatalog::setPresence;
		f.notification("presenceChanged");
	}

	/** Status, message and do-not-disturb of the own account, shared with everybody's presence. */
	private static boolean setPresence(FormState f, Node field, int index, String value) {
		Accounts.User u = user(f);
		switch (field.id) {
		case "status":
			u.status = value;
			break;
		case "message":
			u.message = value;
			break;
		case "dnd":
			boolean dnd = "1".equals(value) || Boolean.parseBoolean(value);
			u.status = dnd ? "dnd" : "available";
			SessionServant.notifyUser(u.name, "phoneDNDChanged", Boolean.toString(dnd));
			break;
		default:
			return false;
		}
		SessionServant.notifyAllSessions("presenceChanged", u.name);
		return true;
	}

	private static void userInformation(FormState f) {
		Accounts.User u = user(f);
		f.title(u.fullName);
		Node photo = Node.field("photo", "Photo", FieldType.imageField, u.photo == null ? "" : "photo" + java.util.Arrays.hashCode(u.photo));
		photo.binary = u.photo;
		photo.binaryName = "photo";
		photo.binaryType = u.photoType;
		f.add(Node.field("givenName", "Name", FieldType.stringField, u.fullName).readonly(),
				Node.field("commonName", "Name", FieldType.valueHyperlinkField, u.fullName).prop("formIdValue", "UserInformation")
						.flags(HyperlinkSelectFlag.value),
				Node.field("personId", "Person", FieldType.stringField, u.name).readonly(),
				Node.field("identity", "Line", FieldType.stringField, u.extension).readonly(),
				Node.field("status", "Status", FieldType.valueHyperlinkField, statusField(u.status).value).prop("formIdValue", "UserStatus")
						.flags(HyperlinkSelectFlag.value),
				Node.field("message", "Message", FieldType.stringField, u.message),
				Node.field("dnd", "Do not disturb", FieldType.booleanField, "dnd".equals(u.status) ? "1" : "0"),
				Node.field("location", "Location", FieldType.stringField, "Office").readonly(),
				Node.field("ixrivikVersion", "Version", FieldType.stringField, SessionServant.SERVER_VERSION).readonly(),
				Node.field("changePassword", "Change password", FieldType.hyperlinkField, "Change password")
						.prop("clientGeneratedForm", "ChangePassword").flags(HyperlinkSelectFlag.value),
				Node.field("calendar", "Calendar", FieldType.valueHyperlinkField, "Calendar").prop("formIdValue", "Calendar")
						.flags(HyperlinkSelectFlag.value),
				photo);
		f.onValue = (form, field, index, value) -> {
			if (field.id.equals("photo")) {
				u.photo = field.binary;
				u.photoType = field.binaryType;
				SessionServant.notifyAllSessions("presenceChanged", u.name);
				return true;
			}
			return setPresence(form, field, index, value);
		};
		f.notification("presenceChanged");
	}

	private static void changePassword(FormState f) {
		f.formType = FormType.dialog;
		f.title("Change password");
		f.add(Node.field("oldPassword", "Old password", FieldType.stringField, "").prop("password", "true"),
				Node.field("newPassword", "New password", FieldType.stringField, "").prop("password", "true"));
		f.onValue = (form, field, index, value) -> true; // passwords are never kept as form values
		f.menuItem("change", "Change", (form, field, index, value) -> {
			Accounts.User u = user(form);
			if (!form.value("oldPassword").equals(u.password))
				throw new IllegalArgumentException("Wrong password");
			if (form.value("newPassword").isEmpty())
				throw new IllegalArgumentException("Invalid password");
			u.password = form.value("newPassword");
			form.closed = true;
			return null;
		});
	}

	/** Contacts: a search field and a table of the contact records, paged, sorted and filtered. */
	private static void contacts(FormState f) {
		Records contacts = Records.of("contacts");
		f.title("Contacts");
		String search = f.param("search") == null ? "" : f.param("search");
		Node table = Node.table("contacts", "Contacts", contacts,
				Node.column("name", "Name", FieldType.valueHyperlinkField).flags(HyperlinkSelectFlag.value | HyperlinkPreviewFlag.value),
				Node.column("company", "Company", FieldType.stringField),
				Node.column("phone", "Phone", FieldType.phoneNumberField).flags(PhoneFlag.value),
				Node.column("email", "E-mail", FieldType.stringField).flags(EMailFlag.value))
				.prop("rowCount", "10").flags(nl.ixrivik.xcc.corba.CSI.NewFlag.value | nl.ixrivik.xcc.corba.CSI.DeleteFlag.value);
		table.children.get(0).filter = search;
		// the forms engine's fields and table are reached from here
		f.add(Node.field("search", "Search", FieldType.stringField, search), table, Node.group("engine", LayoutType.lineLayout,
				Node.field("fields", "Fields", FieldType.valueHyperlinkField, "Fields").prop("formIdValue", "EngineFields").flags(HyperlinkSelectFlag.value),
				Node.field("rows", "Rows", FieldType.valueHyperlinkField, "Rows").prop("formIdValue", "EngineTable").flags(HyperlinkSelectFlag.value)));
		f.onValue = (form, field, index, value) -> {
			if (!field.id.equals("search"))
				return false;
			table.children.get(0).filter = value;
			return true;
		};
		f.matcher = (form, field, text) -> contactMatches(text);
		f.onInsertRow = (t, record) -> record.put("name", "New contact");
		f.onLink = (form, field, index) -> {
			String id = form.rowId(table, index);
			return id == null ? null : "Contact?id=" + id;
		};
		f.notification("contactsChanged");
	}

	/** Contacts whose name, company, phone or e-mail contain the text; a match's value is the id. */
	private static java.util.List<nl.ixrivik.xcc.corba.CSI.Match> contactMatches(String text) {
		java.util.List<nl.ixrivik.xcc.corba.CSI.Match> l = new java.util.ArrayList<>();
		for (Map<String, String> r : Records.of("contacts").search(text, "name", "company", "phone", "email"))
			l.add(FormState.match(r, "name"));
		return l;
	}

	/** One contact record, or the person of a user; field changes go straight to the record. */
	private static void contact(FormState f) {
		Records contacts = Records.of("contacts");
		Map<String, String> r = null;
		if (f.param("id") != null)
			r = contacts.get(f.param("id"));
		else if (f.param("user") != null) {
			Accounts.User u = Accounts.user(f.param("user"));
			if (u != null)
				for (Map<String, String> c : contacts.search(u.fullName, "name"))
					r = c;
			if (r == null && u != null)
				r = contacts.add("name", u.fullName, "company", "Ixrivik", "phone", u.extension, "email", u.name + "@example.com");
		}
		if (r == null)
			throw new IllegalArgumentException("No such contact: " + f.formId);
		String id = r.get("id");
		f.title(r.getOrDefault("name", ""));
		f.add(Node.group("details", LayoutType.labelValueLayout,
				Node.field("name", "Name", FieldType.stringField, r.getOrDefault("name", "")),
				Node.field("company", "Company", FieldType.stringField, r.getOrDefault("company", "")),
				Node.field("phone", "Phone", FieldType.phoneNumberField, r.getOrDefault("phone", "")).flags(PhoneFlag.value),
				Node.field("email", "E-mail", FieldType.stringField, r.getOrDefault("email", "")).flags(EMailFlag.value),
				Node.field("notes", "Notes", FieldType.styledTextField, r.getOrDefault("notes", ""))),
				TelephonyForms.videoCall(f, r.getOrDefault("phone", ""), id));
		f.onValue = (form, field, index, value) -> {
			contacts.set(id, field.id, value);
			return true;
		};
		f.menuItem("delete", "Delete", (form, field, index, value) -> {
			contacts.remove(id);
			form.closed = true;
			return null;
		});
		f.notification("contactsChanged");
	}

	/** The log of one call (from prepareCall and callEnded), with notes the user adds. */
	private static void callLog(FormState f) {
		String id = f.param("id");
		String[] ref = new nl.ixrivik.xcc.ui.csi.FormId(f.formId).getObjectRef();
		if (id == null && ref != null)
			id = ref[1];
		Map<String, String> r = id == null ? null : Records.of("calls").get(id);
		if (r == null)
			throw new IllegalArgumentException("No such call: " + f.formId);
		String callId = id;
		f.title(r.get("subject"));
		f.add(Node.group("call", LayoutType.labelValueLayout,
				Node.field("number", "Number", FieldType.valueHyperlinkField, r.get("number")).flags(PhoneFlag.value),
				Node.field("commonName", "Name", FieldType.stringField, r.get("commonName")).readonly(),
				Node.field("creationDate", "Start", FieldType.datetimeField, r.get("creationDate")).readonly(),
				Node.field("callEndTime", "End", FieldType.datetimeField, r.get("callEndTime")).readonly(),
				Node.field("notes", "Notes", FieldType.stringField, r.getOrDefault("notes", ""))));
		f.onValue = (form, field, index, value) -> {
			Records.of("calls").set(callId, field.id, value);
			return true;
		};
	}
}
