/*
 * Stand-in for the client's application server: the telephony forms. Dial, the number field that the
 * "Dial..." items of the transfer and conference menus open (the client dials the committed number
 * with the menu's context), and StartSMS, the message to a mobile number that SendSMSAction opens.
 * FormCatalog loads this file by its name.
 */
package nl.ixrivik.stubs.server.forms;

import java.util.List;
import java.util.Map;

import nl.ixrivik.xcc.corba.CSI.FieldType;
import nl.ixrivik.xcc.corba.CSI.LayoutType;
import nl.ixrivik.xcc.corba.CSI.Match;
import nl.ixrivik.xcc.corba.CSI.NamedValue;
import nl.ixrivik.xcc.corba.CSI.PhoneFlag;

public final class TelephonyForms {
	/** The text messages sent from StartSMS. */
	public static final Records SMS = Records.of("sms");

	static {
		FormCatalog.register("Dial", TelephonyForms::dial);
		FormCatalog.register("StartSMS", TelephonyForms::startSms);
	}

	private TelephonyForms() {
	}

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

	/** A message to the number of the form id; Send stores it and closes the form. */
	private static void startSms(FormState f) {
		String to = f.param("telecomAddress") == null ? "" : f.param("telecomAddress");
		f.title("SMS " + to);
		f.onValue = (form, field, index, value) -> true; // the message stays with this form only
		f.add(Node.group("sms", LayoutType.labelValueLayout, Node.field("telecomAddress", "To", FieldType.stringField, to).readonly(),
				Node.field("message", "Message", FieldType.stringField, "").prop("multiLine", "true"),
				f.command("send", "Send", (form, field, index, value) -> {
					SMS.add("to", to, "message", form.value("message"));
					form.closed = true;
					return null;
				})));
	}
}
