/*
 * Stand-in for the client's application server: one component of a form's tree (a group, field,
 * table or table column), held in memory with its current value and turned into the CSI
 * GenericComponent the client renders.
 */
package nl.ixrivik.stubs.server.forms;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nl.ixrivik.xcc.corba.CSI.AbstractComponent;
import nl.ixrivik.xcc.corba.CSI.ComponentType;
import nl.ixrivik.xcc.corba.CSI.Field;
import nl.ixrivik.xcc.corba.CSI.FieldType;
import nl.ixrivik.xcc.corba.CSI.GenericComponent;
import nl.ixrivik.xcc.corba.CSI.Group;
import nl.ixrivik.xcc.corba.CSI.LayoutType;
import nl.ixrivik.xcc.corba.CSI.Match;
import nl.ixrivik.xcc.corba.CSI.NamedValue;
import nl.ixrivik.xcc.corba.CSI.SortType;
import nl.ixrivik.xcc.corba.CSI.SubComponent;
import nl.ixrivik.xcc.corba.CSI.Table;
import nl.ixrivik.xcc.corba.CSI.TableColumnHeader;

public final class Node {
	public final ComponentType kind;
	public final String id;
	public String label = "";
	public LayoutType layout = LayoutType.pageLayout;
	public boolean active;
	public FieldType type = FieldType.stringField;
	public String value = "";
	public final Map<String, String> props = new LinkedHashMap<>();
	public final List<Node> children = new ArrayList<>();
	public boolean readonly;
	public boolean hidden;
	public int actionFlags;
	/** Choices of an enumeration field, as name and value. */
	public final List<Match> options = new ArrayList<>();
	/** The records a table shows; its columns' ids are the records' keys. */
	public Records records;
	/** Per-column filter and sorting of a table column. */
	public String filter = "";
	public SortType sort = SortType.none;
	public short sortIndex;
	/** The content of a binary field (image, attachment, audio). */
	public byte[] binary;
	public String binaryName = "";
	public String binaryType = "";
	Node parent;

	private Node(ComponentType kind, String id) {
		this.kind = kind;
		this.id = id;
	}

	public static Node group(String id, LayoutType layout, Node... children) {
		Node n = new Node(ComponentType.GroupComponentType, id);
		n.layout = layout;
		n.add(children);
		return n;
	}

	public static Node field(String id, String label, FieldType type, String value) {
		Node n = new Node(ComponentType.FieldComponentType, id);
		n.label = label;
		n.type = type;
		n.value = value == null ? "" : value;
		return n;
	}

	public static Node label(String id, String text) {
		return field(id, text, FieldType.labelField, "");
	}

	/** A table over records; the columns' ids name the record keys shown. */
	public static Node table(String id, String label, Records records, Node... columns) {
		Node n = new Node(ComponentType.TableComponentType, id);
		n.label = label;
		n.records = records;
		n.add(columns);
		return n;
	}

	public static Node column(String id, String label, FieldType type) {
		Node n = new Node(ComponentType.TableColumnComponentType, id);
		n.label = label;
		n.type = type;
		return n;
	}

	public Node add(Node... nodes) {
		for (Node c : nodes) {
			c.parent = this;
			children.add(c);
		}
		return this;
	}

	public Node prop(String key, String value) {
		props.put(key, value);
		return this;
	}

	public Node readonly() {
		readonly = true;
		return this;
	}

	public Node flags(int actionFlags) {
		this.actionFlags |= actionFlags;
		return this;
	}

	/** Enumeration choices given as name, value, name, value ... */
	public Node options(String... nameValues) {
		for (int i = 1; i < nameValues.length; i += 2)
			options.add(new Match(nameValues[i - 1], nameValues[i], new NamedValue[0]));
		return this;
	}

	/** The id the client uses: the dotted path from the root. */
	public String path() {
		return parent == null ? id : parent.path() + "." + id;
	}

	/** Finds a descendant (or this node) by its dotted path or by its own id. */
	public Node find(String pathOrId) {
		if (path().equals(pathOrId) || id.equals(pathOrId))
			return this;
		for (Node c : children) {
			Node f = c.find(pathOrId);
			if (f != null)
				return f;
		}
		return null;
	}

	/** This node and its siblings. */
	public List<Node> parentChildren() {
		return parent == null ? List.of(this) : parent.children;
	}

	public GenericComponent toGeneric() {
		NamedValue[] p = new NamedValue[props.size()];
		int i = 0;
		for (Map.Entry<String, String> e : props.entrySet())
			p[i++] = new NamedValue(e.getKey(), e.getValue());
		AbstractComponent base = new AbstractComponent(id, label, p, readonly, true, hidden, actionFlags, 0, type.value());
		SubComponent sub = new SubComponent();
		Field field = new Field(value, type, options.toArray(new Match[0]));
		switch (kind.value()) {
		case ComponentType._GroupComponentType:
			sub.group(new Group(layout, active));
			break;
		case ComponentType._FieldComponentType:
			sub.field(field);
			break;
		case ComponentType._TableComponentType:
			// Rows are never sent inline: the client then asks for them with getRows.
			sub.table(new Table(new String[0][]));
			break;
		default:
			sub.tableColumnHeader(new TableColumnHeader(field, filter, sort, sortIndex));
		}
		GenericComponent[] kids = new GenericComponent[children.size()];
		for (int k = 0; k < kids.length; k++)
			kids[k] = children.get(k).toGeneric();
		return new GenericComponent(base, sub, kids);
	}
}
