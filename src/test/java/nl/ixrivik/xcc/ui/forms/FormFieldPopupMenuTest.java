/*
 * Checks the context menus and SMS button of the EngineFields form against the client and server
 * that FormsHarness starts once for the class. The menu helper opens a field's popup with a
 * right-button press and reads its items from the selection manager's path. The test clicks those
 * items and the SMS button, then checks the results: a value in a newly fetched copy of the form,
 * the Contacts form opening in the first frame, and one record with the typed text in sms_demo.
 */
package nl.ixrivik.xcc.ui.forms;

import static nl.ixrivik.xcc.ui.forms.FormsHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.stubs.server.forms.Records;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.forms.action.CallAction;
import nl.ixrivik.xcc.ui.forms.action.OpenHyperlinkAction;
import nl.ixrivik.xcc.ui.forms.action.SendSMSAction;

/** The context menu of a field offers its actions: call, server items, opening a link; an SMS field sends an SMS. */
public class FormFieldPopupMenuTest {
	private static final String TAB = "EngineFields.form.tabs.general.";

	@BeforeClass
	public static void start() throws Exception {
		FormsHarness.start();
	}

	/** The menu that the right mouse button opens on the field, where the platform signals it on press. */
	private static List<JMenuItem> menu(Form form, String id) throws Exception {
		// Clearing the path first makes path[0] the popup opened by this call, not the phone menu
		// that is still open when the link menu is asked for.
		MenuSelectionManager.defaultManager().clearSelectedPath();
		Component c = field(form, TAB + id).getEditorComponent();
		// The press has button 3 with its down mask and popupTrigger true at point (2,2), so a
		// listener that opens the popup on press sees a popup request.
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), MouseEvent.BUTTON3_DOWN_MASK, 2, 2, 1, true,
				MouseEvent.BUTTON3));
		// If no popup opened, the path is empty and path[0] throws, which fails the test.
		MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
		List<JMenuItem> items = new ArrayList<>();
		// Only JMenuItem children are kept, so separators do not count when items are picked by
		// index below.
		for (Component item : ((JPopupMenu) path[0]).getComponents())
			if (item instanceof JMenuItem)
				items.add((JMenuItem) item);
		return items;
	}

	@Test
	public void callServerItemLinkAndSms() throws Exception {
		Form form = showForm("EngineFields");

		List<JMenuItem> phone = onEdt(() -> menu(form, "phone"));
		assertTrue(phone.get(0).getAction() instanceof CallAction);
		// The last item is expected to be the one labelled Mark, and clicking it to leave flag at
		// "1".
		JMenuItem mark = phone.get(phone.size() - 1);
		assertEquals("Mark", mark.getText());
		onEdt(() -> mark.doClick());
		// A copy fetched anew with FormFactory.getForm reads the value back, so the check does not
		// rest on this form instance's own state.
		Form copy = onEdt(() -> FormFactory.getForm(null, "EngineFields"));
		assertEquals("1", field(copy, TAB + "flag").getValue());

		List<JMenuItem> link = onEdt(() -> menu(form, "link"));
		assertTrue(link.get(0).getAction() instanceof OpenHyperlinkAction);
		onEdt(() -> link.get(0).doClick());
		awaitForm("Contacts");

		AbstractButton sms = onEdt(() -> find(field(form, TAB + "mobile").getComponent(), AbstractButton.class,
				b -> b.getAction() instanceof SendSMSAction));
		// The expected label comes from the locale string filled with the number, so the check
		// holds in any language.
		assertEquals(XccLocale.getString("sendSMS", "0612345678"), sms.getAction().getValue(javax.swing.Action.NAME));
		onEdt(() -> sms.doClick());
		// awaitForm matches by prefix, so passing the full id with its query checks that the SMS
		// form was opened for this number.
		Form smsForm = awaitForm("StartSMS?telecomAddress=0612345678");
		onEdt(() -> {
			Component message = field(smsForm, "StartSMS.form.sms.text").getEditorComponent();
			((JTextComponent) message).setText("Hi");
			// loseFocus hands the typed text on before Send is clicked, since the window has no
			// real focus to move.
			loseFocus(message);
			find(ApplicationController.instance().getFrame(), AbstractButton.class, b -> "Send".equals(b.getText())).doClick();
		});
		Records sent = Records.of("sms_demo");
		// await polls every 100 ms for up to 20 seconds, and the condition needs exactly one
		// record whose text is Hi.
		await("SMS sent", () -> sent.list().size() == 1 && "Hi".equals(sent.list().get(0).get("text")));
	}
}
