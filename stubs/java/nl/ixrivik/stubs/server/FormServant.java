/*
 * Stand-in for the client's application server: a CSI Form it serves. Keeps the form's state
 * (forms/FormState), answers the client's calls on it and tells the client what changed.
 */
package nl.ixrivik.stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.omg.CORBA.UserException;
import org.omg.IOP.IOR;
import org.omg.IOP.IORHelper;
import org.omg.IOP.TaggedProfile;

import nl.ixrivik.stubs.server.forms.FormCatalog;
import nl.ixrivik.stubs.server.forms.FormState;
import nl.ixrivik.stubs.server.forms.Node;
import nl.ixrivik.xcc.corba.CSI.AddComponentSpecification;
import nl.ixrivik.xcc.corba.CSI.BinaryHyperlinkWriter;
import nl.ixrivik.xcc.corba.CSI.BinaryHyperlinkWriterHelper;
import nl.ixrivik.xcc.corba.CSI.BinaryReaderHelper;
import nl.ixrivik.xcc.corba.CSI.BinaryWriterHelper;
import nl.ixrivik.xcc.corba.CSI.CSIInternalException;
import nl.ixrivik.xcc.corba.CSI.FieldId;
import nl.ixrivik.xcc.corba.CSI.FieldIdHelper;
import nl.ixrivik.xcc.corba.CSI.FieldValue;
import nl.ixrivik.xcc.corba.CSI.FieldValueHelper;
import nl.ixrivik.xcc.corba.CSI.FieldValueSeqHelper;
import nl.ixrivik.xcc.corba.CSI.Form;
import nl.ixrivik.xcc.corba.CSI.FormDescription;
import nl.ixrivik.xcc.corba.CSI.FormDescriptionHelper;
import nl.ixrivik.xcc.corba.CSI.FormHelper;
import nl.ixrivik.xcc.corba.CSI.FormUpdateSpecification;
import nl.ixrivik.xcc.corba.CSI.Match;
import nl.ixrivik.xcc.corba.CSI.MatchResult;
import nl.ixrivik.xcc.corba.CSI.MatchResultHelper;
import nl.ixrivik.xcc.corba.CSI.MatchSeqHelper;
import nl.ixrivik.xcc.corba.CSI.MenuActionSeqHelper;
import nl.ixrivik.xcc.corba.CSI.NamedValue;
import nl.ixrivik.xcc.corba.CSI.NamedValueHelper;
import nl.ixrivik.xcc.corba.CSI.Range;
import nl.ixrivik.xcc.corba.CSI.RangeSeqHelper;
import nl.ixrivik.xcc.corba.CSI.RowSeqHelper;
import nl.ixrivik.xcc.corba.CSI.SortType;
import nl.ixrivik.xcc.corba.CSI.SortTypeHelper;
import nl.ixrivik.xcc.corba.CSI.UpdateSpecification;
import nl.ixrivik.xcc.corba.CSI.UpdateType;
import nl.ixrivik.xcc.corba.CSI.FormPackage.GetMatchTypeHelper;
import nl.ixrivik.xlcorba.XlInputStream;
import nl.ixrivik.xlcorba.XlOutputStream;

final class FormServant implements StandInServer.Servant {
	private final SessionServant session;
	final FormState state;
	final Form ref;
	/** The values and tables as the client was last told them. */
	private Map<String, String> sent = new HashMap<>();

	FormServant(SessionServant session, FormState state) {
		this.session = session;
		this.state = state;
		this.ref = FormHelper.narrow(StandInServer.export(this, FormHelper.id()));
	}

	@Override
	public void invoke(String op, XlInputStream in, XlOutputStream out) throws UserException {
		try {
			synchronized (state) {
				serve(op, in, out);
			}
		} catch (UserException | org.omg.CORBA.SystemException e) {
			throw e;
		} catch (Exception e) {
			throw new CSIInternalException(e.getMessage() == null ? e.toString() : e.getMessage());
		}
	}

	private void serve(String op, XlInputStream in, XlOutputStream out) throws Exception {
		switch (op) {
		case "selectTab": {
			Node tab = node(in.read_string());
			for (Node sibling : tab.parentChildren())
				sibling.active = sibling == tab;
			write(out, changes(null, null));
			break;
		}
		case "refresh": {
			FormCatalog.rebuild(state);
			write(out, state.resendOnRefresh ? added(state.form) : changes(sent, null));
			break;
		}
		case "activate":
			write(out, describe(UpdateType.changeForm, new FormUpdateSpecification[0]));
			break;
		case "close":
			session.closed(this);
			break;
		case "setValues": {
			Map<String, String> before = snapshot();
			List<String> set = new ArrayList<>();
			for (FieldValue v : FieldValueSeqHelper.read(in)) {
				state.setValue(node(v.fieldId.id), v.fieldId.index, v.value);
				set.add(node(v.fieldId.id).path());
			}
			write(out, changes(before, set));
			break;
		}
		case "createNewValue": {
			FieldValue v = FieldValueHelper.read(in);
			Map<String, String> before = snapshot();
			if (state.onNewValue != null)
				write(out, result(before, state.onNewValue.run(state, node(v.fieldId.id), v.fieldId.index, v.value)));
			else {
				state.setValue(node(v.fieldId.id), v.fieldId.index, v.value);
				write(out, changes(before, null));
			}
			break;
		}
		case "getBinaryValue": {
			FieldId id = FieldIdHelper.read(in);
			Node n = node(id.id);
			// a table column's document is the one its row names; a row without one gives none
			String cell = state.cellValue(n, id.index);
			byte[] binary = "".equals(cell) ? null : n.binary;
			out.write_string(cell == null ? n.binaryName : cell);
			out.write_string(n.binaryType);
			out.write_long(binary == null ? 0 : binary.length);
			if (binary == null)
				IORHelper.write(out, new IOR("", new TaggedProfile[0])); // a nil reference
			else
				BinaryReaderHelper.write(out, BinaryServants.reader(binary));
			break;
		}
		case "getBinaryValueURL":
			node(FieldIdHelper.read(in).id);
			out.write_string("");
			break;
		case "getWriter": {
			Node n = node(FieldIdHelper.read(in).id);
			String name = in.read_string();
			String type = in.read_string();
			BinaryWriterHelper.write(out, BinaryServants.writer(data -> {
				synchronized (state) {
					state.setBinary(n, name, type, data);
				}
			}));
			break;
		}
		case "insertAttachment": {
			node(FieldIdHelper.read(in).id);
			String name = in.read_string();
			String type = in.read_string();
			String url = BinaryServants.newAttachmentUrl(name);
			BinaryHyperlinkWriterHelper.write(out, new BinaryHyperlinkWriter(
					BinaryServants.writer(data -> BinaryServants.storeAttachment(url, name, type, data)), url));
			break;
		}
		case "pasteHyperlink": {
			node(FieldIdHelper.read(in).id);
			Node source = sourceNode(FormHelper.read(in), FieldIdHelper.read(in));
			String target = source == null ? "" : source.props.getOrDefault("formIdValue", source.value);
			NamedValueHelper.write(out, new NamedValue(source == null ? "" : source.value, target));
			break;
		}
		case "valueSet":
			node(FieldIdHelper.read(in).id);
			write(out, changes(sent, null));
			break;
		case "getEnumeration":
			MatchSeqHelper.write(out, node(FieldIdHelper.read(in).id).options.toArray(new Match[0]));
			break;
		case "getPreview": {
			FieldId id = FieldIdHelper.read(in);
			String target = link(node(id.id), id.index);
			write(out, target == null ? describe(UpdateType.changeForm, new FormUpdateSpecification[0])
					: session.open(target, nl.ixrivik.xcc.corba.CSI.FormType.popup));
			break;
		}
		case "hyperlinkSelected": {
			FieldId id = FieldIdHelper.read(in);
			String target = link(node(id.id), id.index);
			write(out, target == null ? describe(UpdateType.changeForm, new FormUpdateSpecification[0])
					: session.open(target, null));
			break;
		}
		case "getMatch": {
			Node n = node(FieldIdHelper.read(in).id);
			String text = in.read_string();
			int max = in.read_long();
			GetMatchTypeHelper.read(in);
			List<Match> l = state.matchesOf(n, text);
			if (max > 0 && l.size() > max)
				l = l.subList(0, max);
			MatchResultHelper.write(out, new MatchResult(l.toArray(new Match[0]),
					describe(UpdateType.changeForm, new FormUpdateSpecification[0])));
			break;
		}
		case "getContextMenu":
			node(FieldIdHelper.read(in).id);
			MenuActionSeqHelper.write(out, state.contextMenu.toArray(new nl.ixrivik.xcc.corba.CSI.MenuAction[0]));
			break;
		case "invokeAction": {
			FieldId id = FieldIdHelper.read(in);
			String actionId = in.read_string();
			String value = in.read_string();
			FormState.Action a = state.actions.get(actionId);
			if (a == null)
				throw new IllegalArgumentException("Unknown action: " + actionId);
			Map<String, String> before = snapshot();
			String open = a.run(state, state.find(id.id), id.index, value);
			write(out, result(before, open));
			break;
		}
		case "getInfo": {
			Node n = node(FieldIdHelper.read(in).id);
			out.write_string(n.props.getOrDefault("info", n.label));
			break;
		}
		case "canPaste": {
			Node n = node(FieldIdHelper.read(in).id);
			Node source = sourceNode(FormHelper.read(in), FieldIdHelper.read(in));
			out.write_boolean(source != null && !n.readonly);
			break;
		}
		case "paste": {
			FieldId id = FieldIdHelper.read(in);
			Form sourceForm = FormHelper.read(in);
			FieldId sourceId = FieldIdHelper.read(in);
			Node source = sourceNode(sourceForm, sourceId);
			Map<String, String> before = snapshot();
			if (source != null) {
				// a table cell gives its value in the dropped row
				String cell = ((FormServant) StandInServer.servantOf(sourceForm)).state.cellValue(source, sourceId.index);
				state.setValue(node(id.id), id.index, cell == null ? source.value : cell);
			}
			write(out, changes(before, null));
			break;
		}
		case "canCut":
			out.write_boolean(!node(FieldIdHelper.read(in).id).readonly);
			break;
		case "getRows": {
			Node table = table(in.read_string());
			int offset = in.read_long();
			int count = in.read_long();
			List<Map<String, String>> view = state.view(table);
			int from = Math.max(0, Math.min(offset, view.size()));
			int to = count < 0 ? view.size() : Math.min(view.size(), from + count);
			String[][] rows = new String[to - from][];
			for (int i = from; i < to; i++) {
				String[] row = new String[table.children.size()];
				for (int c = 0; c < row.length; c++)
					row[c] = view.get(i).getOrDefault(table.children.get(c).id, "");
				rows[i - from] = row;
			}
			RowSeqHelper.write(out, rows);
			break;
		}
		case "refreshTable":
		case "closeTable":
			table(in.read_string());
			break;
		case "insertRow": {
			Node table = table(in.read_string());
			String next = state.rowId(table, in.read_long());
			Map<String, String> before = snapshot();
			Map<String, String> record = new LinkedHashMap<>();
			if (state.onInsertRow != null)
				state.onInsertRow.accept(table, record);
			// before the row at the index of the client's view, else at the end
			List<Map<String, String>> all = table.records.list();
			int at = all.size();
			for (int i = 0; i < all.size(); i++)
				if (all.get(i).get("id").equals(next))
					at = i;
			table.records.insert(at, record);
			write(out, changes(before, null));
			break;
		}
		case "deleteRows": {
			Node table = table(in.read_string());
			Map<String, String> before = snapshot();
			List<String> ids = new ArrayList<>();
			for (Range r : RangeSeqHelper.read(in))
				for (int i = r.begin; i < r.begin + r.length; i++)
					ids.add(state.rowId(table, i));
			for (String id : ids)
				if (id != null)
					table.records.remove(id);
			write(out, changes(before, null));
			break;
		}
		case "selectionChanged":
			table(in.read_string());
			RangeSeqHelper.read(in);
			write(out, describe(UpdateType.changeForm, new FormUpdateSpecification[0]));
			break;
		case "filterChanged": {
			Node table = table(in.read_string());
			Node column = column(table, in.read_string());
			Map<String, String> before = snapshot();
			column.filter = in.read_string();
			write(out, changes(before, null));
			break;
		}
		case "sortingChanged":
		case "addSortCriterium": {
			Node table = table(in.read_string());
			Node column = column(table, in.read_string());
			SortType type = SortTypeHelper.read(in);
			Map<String, String> before = snapshot();
			short next = 0;
			for (Node c : table.children) {
				if (op.equals("sortingChanged") && c != column)
					c.sort = SortType.none;
				else if (c != column && c.sort.value() != SortType._none)
					next = (short) Math.max(next, c.sortIndex + 1);
			}
			column.sort = type;
			column.sortIndex = next;
			write(out, changes(before, null));
			break;
		}
		default:
			throw StandInServer.unknown(op);
		}
	}

	private Node node(String id) {
		Node n = state.find(id);
		if (n == null)
			throw new IllegalArgumentException("No such field: " + id);
		return n;
	}

	private Node table(String id) {
		Node n = node(id);
		if (n.records == null)
			throw new IllegalArgumentException("Not a table: " + id);
		return n;
	}

	private static Node column(Node table, String id) {
		Node c = table.find(id);
		if (c == null || c == table)
			throw new IllegalArgumentException("No such column: " + id);
		return c;
	}

	/** The field a client names on another (or this) form, or null. */
	private Node sourceNode(Form source, FieldId id) {
		StandInServer.Servant s = StandInServer.servantOf(source);
		if (!(s instanceof FormServant))
			return null;
		return ((FormServant) s).state.find(id.id);
	}

	/** The form a field links to: the form's hook, else the field's formIdValue or formId. */
	private String link(Node n, int index) {
		String target = state.onLink == null ? null : state.onLink.open(state, n, index);
		if (target == null)
			target = n.props.getOrDefault("formIdValue", n.props.get("formId"));
		return target;
	}

	/** Values of all fields and the state of all tables, by path, to see what a call changed. */
	private Map<String, String> snapshot() {
		Map<String, String> m = new HashMap<>();
		snapshot(state.root, m);
		return m;
	}

	private void snapshot(Node n, Map<String, String> m) {
		if (n.records != null) {
			StringBuilder sb = new StringBuilder();
			for (Node c : n.children)
				sb.append(c.filter).append('\0').append(c.sort.value()).append(c.sortIndex).append('\0');
			sb.append(state.view(n));
			m.put(n.path(), sb.toString());
			return;
		}
		m.put(n.path(), n.value);
		for (Node c : n.children)
			snapshot(c, m);
	}

	/** The answer to an action: close, open another form, or the changes. */
	private FormDescription result(Map<String, String> before, String open) throws Exception {
		FormDescription next = open == null ? null : session.open(open, null);
		if (state.closed) { // kept until the client's own close
			FormDescription d = describe(UpdateType.removeForm, new FormUpdateSpecification[0]);
			if (next != null)
				d.nextForms = new FormDescription[] { next };
			return d;
		}
		FormDescription d = changes(before, null);
		if (next != null && d.nextForms.length == 0)
			d.nextForms = new FormDescription[] { next };
		return d;
	}

	/**
	 * An update of the open form: new values of the fields that changed (but the ones the client
	 * just set) and a reload of the tables whose rows, filters or sorting changed.
	 */
	private FormDescription changes(Map<String, String> before, List<String> setByClient) throws Exception {
		if (state.openNext != null) {
			String open = state.openNext;
			state.openNext = null;
			return result(before, open);
		}
		if (state.closed)
			return describe(UpdateType.removeForm, new FormUpdateSpecification[0]);
		List<FormUpdateSpecification> specs = new ArrayList<>();
		Map<String, String> now = snapshot();
		if (before != null) {
			for (Map.Entry<String, String> e : now.entrySet()) {
				// the client knows only the components it was sent
				if (!before.containsKey(e.getKey()) || e.getValue().equals(before.get(e.getKey()))
						|| (setByClient != null && setByClient.contains(e.getKey())))
					continue;
				Node n = state.find(e.getKey());
				FormUpdateSpecification s = new FormUpdateSpecification();
				if (n.records != null)
					s.updateSpec(new UpdateSpecification(n.path(), props(n), n.label, "", n.readonly, true, n.actionFlags));
				else
					s.fieldValue(new FieldValue(new FieldId(n.path(), -1), n.value));
				specs.add(s);
			}
		}
		sent = now;
		return describe(UpdateType.changeForm, specs.toArray(new FormUpdateSpecification[0]));
	}

	/** An update that adds the node anew in its place. */
	private FormDescription added(Node n) {
		FormUpdateSpecification s = new FormUpdateSpecification();
		String parent = n.path().substring(0, n.path().lastIndexOf('.'));
		s.addComponentSpec(new AddComponentSpecification(n.toGeneric(), parent, n.parentChildren().indexOf(n)));
		return describe(UpdateType.changeForm, new FormUpdateSpecification[] { s });
	}

	private static NamedValue[] props(Node n) {
		List<NamedValue> l = new ArrayList<>();
		for (Map.Entry<String, String> e : n.props.entrySet())
			l.add(new NamedValue(e.getKey(), e.getValue()));
		return l.toArray(new NamedValue[0]);
	}

	/** The whole form, as opened. */
	FormDescription full(UpdateType type) {
		FormUpdateSpecification root = new FormUpdateSpecification();
		root.rootComponent(state.root.toGeneric());
		sent = snapshot();
		return describe(type, new FormUpdateSpecification[] { root });
	}

	private FormDescription describe(UpdateType type, FormUpdateSpecification[] specs) {
		return new FormDescription(type, ref, state.formId, state.instanceId, state.formType, state.predefinedName,
				specs, new FormDescription[0], state.commands.toArray(new String[0]), new FieldId("", -1));
	}

	private static void write(XlOutputStream out, FormDescription d) {
		FormDescriptionHelper.write(out, d);
	}
}
