/*
 * Stand-in for the client's application server: one open form of a session, its component tree
 * and the hooks by which a form definition reacts to the client's calls. FormServant serves it.
 */
package nl.ixrivik.stubs.server.forms;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.ixrivik.xcc.common.ParameterizedId;
import nl.ixrivik.xcc.corba.CSI.ComponentType;
import nl.ixrivik.xcc.corba.CSI.FieldType;
import nl.ixrivik.xcc.corba.CSI.FormType;
import nl.ixrivik.xcc.corba.CSI.LayoutType;
import nl.ixrivik.xcc.corba.CSI.Match;
import nl.ixrivik.xcc.corba.CSI.MenuAction;
import nl.ixrivik.xcc.corba.CSI.NamedValue;
import nl.ixrivik.xcc.corba.CSI.SortType;

public final class FormState {
	/** Runs a menu or field action; returns the id of a form to open, or null. */
	public interface Action {
		String run(FormState form, Node field, int index, String value) throws Exception;
	}

	/** Takes a value the client set; returns true if it stored it itself (in shared data). */
	public interface ValueHook {
		boolean set(FormState form, Node field, int index, String value) throws Exception;
	}

	/** Answers getMatch on a field. */
	public interface Matcher {
		List<Match> match(FormState form, Node field, String text);
	}

	/** Answers hyperlinkSelected; returns the id of the form to open, or null. */
	public interface Link {
		String open(FormState form, Node field, int index);
	}

	/** Values set by the client, by user, form id and field path; read back on every build but a dialog's. */
	private static final Map<String, String> savedValues = new HashMap<>();
	private static final Map<String, Node> savedBinaries = new HashMap<>();

	public final String formId;
	public final String name;
	public final ParameterizedId parsedId;
	public final String user;
	public final String instanceId;
	public FormType formType = FormType.internal;
	public String predefinedName = "";
	/** Root group; its properties are the form's properties. */
	public Node root;
	/** The "form" group holding the form's content. */
	public Node form;
	public final Node title;
	public final Node menu;
	/** Commands sent with the form, e.g. "registerNotification?eventId=X". */
	public final List<String> commands = new ArrayList<>();
	public final Map<String, Action> actions = new HashMap<>();
	/** Context menu entries of fields: name and action id. */
	public final List<MenuAction> contextMenu = new ArrayList<>();
	public ValueHook onValue;
	public Matcher matcher;
	public Link onLink;
	/** Fills a record inserted into a table, or null. */
	public java.util.function.BiConsumer<Node, Map<String, String>> onInsertRow;
	/** Runs createNewValue on a field; returns the id of a form to open, or null. */
	public Action onNewValue;
	/** Set by a hook to open that form after the call. */
	public String openNext;
	/** Set by an action that closes the form. */
	public boolean closed;
	/** Set for a form whose client takes a refresh only as its content added anew (the wallboard). */
	public boolean resendOnRefresh;
	/** The record ids of each table's last view, by table path. */
	private final Map<String, List<String>> views = new HashMap<>();

	FormState(String formId, String user, String instanceId) {
		this.formId = formId;
		this.parsedId = new ParameterizedId(formId);
		this.name = parsedId.getId() == null ? formId : parsedId.getId();
		this.user = user;
		this.instanceId = instanceId;
		this.title = Node.group("title", LayoutType.lineLayout);
		this.menu = Node.group("menu", LayoutType.menuLayout);
		this.form = Node.group("form", LayoutType.pageLayout);
		this.root = Node.group(name, LayoutType.pageLayout, title, form, menu);
	}

	/** A property of the form id, as in "Name?key=value". */
	public String param(String key) {
		return parsedId.getProperty(key);
	}

	public FormState title(String text) {
		title.children.clear();
		title.add(Node.field("caption", text, FieldType.labelField, text));
		return this;
	}

	public FormState add(Node... nodes) {
		form.add(nodes);
		return this;
	}

	/** A button (command field) that runs the action; place it anywhere in the tree. */
	public Node command(String id, String label, Action action) {
		actions.put(id, action);
		return Node.field(id, label, FieldType.commandField, "").prop("actionValue", id);
	}

	/** Adds a menu item running the given action. */
	public FormState menuItem(String id, String label, Action action) {
		menu.add(command(id, label, action));
		return this;
	}

	/** Registers the form for notifications of the given type. */
	public FormState notification(String eventId) {
		commands.add("registerNotification?eventId=" + eventId);
		return this;
	}

	public Node find(String pathOrId) {
		return root.find(pathOrId);
	}

	/** The value of a field, or "" if there is none. */
	public String value(String pathOrId) {
		Node n = find(pathOrId);
		return n == null ? "" : n.value;
	}

	private String key(Node n) {
		return user + "\n" + formId + "\n" + n.path();
	}

	/** Stores a value the client set, unless the form's hook keeps it itself. */
	public void setValue(Node field, int index, String value) throws Exception {
		if (field.kind.value() == ComponentType._TableColumnComponentType && field.parent != null && field.parent.records != null) {
			String id = rowId(field.parent, index);
			if (id != null && (onValue == null || !onValue.set(this, field, index, value)))
				field.parent.records.set(id, field.id, value);
			return;
		}
		field.value = value;
		if (onValue == null || !onValue.set(this, field, index, value)) {
			synchronized (savedValues) {
				savedValues.put(key(field), value);
			}
		}
	}

	public void setBinary(Node field, String name, String contentType, byte[] data) throws Exception {
		field.binary = data;
		field.binaryName = name;
		field.binaryType = contentType;
		field.value = name;
		if (onValue == null || !onValue.set(this, field, -1, name)) {
			synchronized (savedValues) {
				savedValues.put(key(field), name);
				savedBinaries.put(key(field), field);
			}
		}
	}

	/** Puts back the values the client set earlier on this form. */
	void restoreSaved(Node n) {
		synchronized (savedValues) {
			String v = savedValues.get(key(n));
			if (v != null)
				n.value = v;
			Node b = savedBinaries.get(key(n));
			if (b != null) {
				n.binary = b.binary;
				n.binaryName = b.binaryName;
				n.binaryType = b.binaryType;
			}
		}
		for (Node c : n.children)
			restoreSaved(c);
	}

	/**
	 * The table's records, filtered by its columns' filters and sorted by their sort criteria; the
	 * record ids of this view give the rows that later calls name by index.
	 */
	public List<Map<String, String>> view(Node table) {
		List<Map<String, String>> l = table.records.list();
		List<Node> sorted = new ArrayList<>();
		for (Node c : table.children) {
			for (String part : c.filter.split("&"))
				if (!part.isEmpty())
					l.removeIf(r -> !passes(r.getOrDefault(c.id, ""), part, c.type));
			if (c.sort.value() != SortType._none)
				sorted.add(c);
		}
		sorted.sort(java.util.Comparator.comparingInt(c -> c.sortIndex));
		java.util.Comparator<Map<String, String>> order = (a, b) -> 0;
		for (Node c : sorted) {
			java.util.Comparator<Map<String, String>> by = Records.by(c.id);
			order = order.thenComparing(c.sort.value() == SortType._descending ? by.reversed() : by);
		}
		l.sort(order);
		List<String> ids = new ArrayList<>();
		for (Map<String, String> r : l)
			ids.add(r.get("id"));
		synchronized (views) {
			views.put(table.path(), ids);
		}
		return l;
	}

	/**
	 * Column filters as the client writes them: parts joined by & must all hold, alternatives
	 * joined by | one of them; dates as 'd, >'d, >='d, <'d, "=" for empty; booleans as 1/0; else
	 * text the value contains.
	 */
	private static boolean passes(String v, String filter, FieldType type) {
		for (String f : filter.split("\\|")) {
			if (f.startsWith(">='") ? v.compareTo(f.substring(3)) >= 0
					: f.startsWith(">'") ? v.compareTo(f.substring(2)) > 0
					: f.startsWith("<'") ? v.compareTo(f.substring(2)) < 0
					: f.startsWith("'") ? v.startsWith(f.substring(1))
					: f.startsWith("=") ? v.equals(f.substring(1))
					: type.value() == FieldType._booleanField ? v.equals(f)
					: v.toLowerCase().contains(f.toLowerCase()))
				return true;
		}
		return false;
	}

	/**
	 * The value of a table column's cell in a row of the table's last view; null for a node that
	 * is no column.
	 */
	public String cellValue(Node column, int index) {
		if (column.parent == null || column.parent.records == null)
			return null;
		String id = rowId(column.parent, index);
		Map<String, String> r = id == null ? null : column.parent.records.get(id);
		return r == null ? "" : r.getOrDefault(column.id, "");
	}

	/** The record id of a row of the table's last view, or null. */
	public String rowId(Node table, int index) {
		List<String> ids;
		synchronized (views) {
			ids = views.get(table.path());
		}
		if (ids == null) {
			view(table);
			return rowId(table, index);
		}
		return index >= 0 && index < ids.size() ? ids.get(index) : null;
	}

	/** Matches of a field: the hook's, or else the field's choices containing the text. */
	public List<Match> matchesOf(Node field, String text) {
		if (matcher != null)
			return matcher.match(this, field, text);
		List<Match> l = new ArrayList<>();
		for (Match m : field.options)
			if (m.name.toLowerCase().contains(text.toLowerCase()))
				l.add(m);
		return l;
	}

	/** Match of a record, showing the given key and carrying its id. */
	public static Match match(Map<String, String> record, String nameKey) {
		return new Match(record.getOrDefault(nameKey, ""), record.get("id"), new NamedValue[0]);
	}
}
