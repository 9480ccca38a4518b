/*
 * Stand-in for the client's application server: the forms of the forms engine. A form with
 * a field of each kind on two tabs (EngineFields), a paged table of records with a document
 * column (EngineTable) and the search categories of the search bar (SearchCategories). FormCatalog
 * loads this file by its name.
 */
package nl.ixrivik.stubs.server.forms;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nl.ixrivik.xcc.corba.CSI.AudioFlag;
import nl.ixrivik.xcc.corba.CSI.CopyFlag;
import nl.ixrivik.xcc.corba.CSI.CustomMenuFlag;
import nl.ixrivik.xcc.corba.CSI.CutFlag;
import nl.ixrivik.xcc.corba.CSI.DeleteFlag;
import nl.ixrivik.xcc.corba.CSI.EMailFlag;
import nl.ixrivik.xcc.corba.CSI.FieldType;
import nl.ixrivik.xcc.corba.CSI.HyperlinkPreviewFlag;
import nl.ixrivik.xcc.corba.CSI.HyperlinkSelectFlag;
import nl.ixrivik.xcc.corba.CSI.ImportFileFlag;
import nl.ixrivik.xcc.corba.CSI.LayoutType;
import nl.ixrivik.xcc.corba.CSI.Match;
import nl.ixrivik.xcc.corba.CSI.MenuAction;
import nl.ixrivik.xcc.corba.CSI.NamedValue;
import nl.ixrivik.xcc.corba.CSI.NewFlag;
import nl.ixrivik.xcc.corba.CSI.PasteFlag;
import nl.ixrivik.xcc.corba.CSI.PhoneFlag;
import nl.ixrivik.xcc.corba.CSI.SMSFlag;

public final class EngineForms {
	/** The rows of EngineTable. */
	public static final Records ROWS = Records.of("engineRows");
	/** The choice of EngineFields. The client shows an enumeration's value by its name, and sets it by its key. */
	private static volatile String choice = "Beta";

	static {
		for (int i = 1; i <= 25; i++)
			ROWS.add("name", String.format("Row %02d", i), "kind", i % 2 == 0 ? "even" : "odd", "done", i % 3 == 0 ? "1" : "0",
					"doc", "doc.txt");
		FormCatalog.register("EngineFields", EngineForms::fields);
		FormCatalog.register("EngineTable", EngineForms::table);
		FormCatalog.register("SearchCategories", EngineForms::searchCategories);
	}

	private EngineForms() {
	}

	/** Fields of 13 of the kinds; the first tab holds the plain fields, the second the binary ones. */
	private static void fields(FormState f) {
		f.title("Fields");
		f.root.prop("width", "700").prop("height", "600").prop("resizable", "true");
		int edit = CopyFlag.value | CutFlag.value | PasteFlag.value;
		Node general = Node.group("general", LayoutType.labelValueLayout,
				Node.field("name", "Name", FieldType.stringField, "Anna").flags(edit),
				Node.field("notes", "Notes", FieldType.stringField, "").prop("multiLine", "true"),
				Node.field("choice", "Choice", FieldType.staticListField, choice).options("Alpha", "a", "Beta", "b", "Gamma", "c"),
				Node.field("day", "Day", FieldType.dateField, "2024-05-17"),
				Node.field("time", "Time", FieldType.timeField, "09:30"),
				Node.field("flag", "Flag", FieldType.booleanField, "0"),
				Node.field("count", "Count", FieldType.integerField, "3"),
				Node.field("html", "Text", FieldType.styledTextField, "<html><body>Hello</body></html>"),
				Node.field("timer", "Timer", FieldType.timerField, "65"),
				Node.field("link", "Contacts", FieldType.valueHyperlinkField, "Contacts")
						.prop("formIdValue", "Contacts").flags(HyperlinkPreviewFlag.value | HyperlinkSelectFlag.value | CopyFlag.value),
				Node.field("contact", "Contact", FieldType.referenceField, "").flags(PasteFlag.value),
				Node.field("phone", "Phone", FieldType.phoneNumberField, "204")
						.flags(PhoneFlag.value | SMSFlag.value | CustomMenuFlag.value | edit),
				Node.field("mobile", "Mobile", FieldType.stringField, "0612345678").flags(SMSFlag.value),
				Node.field("email", "E-mail", FieldType.stringField, "anna@example.com").flags(EMailFlag.value));
		general.active = true;
		Node extra = Node.group("extra", LayoutType.labelValueLayout,
				Node.field("picture", "Picture", FieldType.imageField, "").prop("emptyValueIcon", "picture")
						.flags(ImportFileFlag.value | PasteFlag.value),
				Node.field("file", "File", FieldType.attachmentField, "").flags(ImportFileFlag.value),
				Node.field("sound", "Sound", FieldType.attachmentField, "").flags(AudioFlag.value | ImportFileFlag.value));
		general.label = "General";
		extra.label = "Extra";
		f.add(Node.group("tabs", LayoutType.tabbedLayout, general, extra));
		f.onValue = (form, field, index, value) -> {
			if (!field.id.equals("choice"))
				return false;
			for (Match m : field.options)
				if (m.value.equals(value))
					choice = m.name;
			return true;
		};
		// a custom entry of the phone field's context menu: it marks the flag
		f.contextMenu.add(new MenuAction("Mark", new NamedValue[0], "mark", new MenuAction[0]));
		f.actions.put("mark", (form, field, index, value) -> {
			form.setValue(form.find("flag"), -1, "1");
			return null;
		});
	}

	/** The rows, ten to a page, with a document in each row. */
	private static void table(FormState f) {
		f.title("Rows");
		Node doc = Node.column("doc", "Document", FieldType.attachmentField);
		doc.binary = "document".getBytes(StandardCharsets.UTF_8);
		doc.binaryName = "doc.txt";
		doc.binaryType = "text/plain";
		Node table = Node.table("rows", "Rows", ROWS, Node.column("name", "Name", FieldType.stringField),
				Node.column("kind", "Kind", FieldType.stringField), Node.column("done", "Done", FieldType.booleanField), doc)
				.prop("rowCount", "10").prop("exportDocumentsEnabled", "true").flags(NewFlag.value | DeleteFlag.value);
		f.add(table);
		f.onInsertRow = (t, record) -> record.put("name", "New row");
	}

	/**
	 * One category, the contacts: matches are the contacts whose fields hold the text, a chosen
	 * match opens that contact, a new value becomes a new contact that opens, and a number can be called.
	 */
	private static void searchCategories(FormState f) {
		Records contacts = Records.of("contacts");
		Node category = Node.field("contact", "Contacts", FieldType.referenceField, "Contact").prop("tooltip", "Contacts")
				.prop("newItemTip", "<html>New contact <b>''{0}''</b></html>").flags(NewFlag.value | PhoneFlag.value);
		f.add(Node.group("contacts", LayoutType.lineLayout, category));
		f.matcher = (form, field, text) -> {
			List<Match> l = new ArrayList<>();
			for (Map<String, String> r : contacts.search(text, "name", "company"))
				l.add(FormState.match(r, "name"));
			return l;
		};
		f.onValue = (form, field, index, value) -> {
			field.value = "Contact"; // the category's value stays its metaclass
			if (contacts.get(value) != null)
				form.openNext = "Contact?id=" + value;
			return true;
		};
		f.onNewValue = (form, field, index, value) -> {
			return "Contact?id=" + contacts.add("name", value).get("id");
		};
	}
}
