package nl.ixrivik.xcc.ui.xlc.forms.chat;

import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.*;

import javax.swing.JTextPane;
import javax.swing.text.StyleConstants;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.stubs.server.forms.MainWindowForms;
import nl.ixrivik.stubs.server.forms.Records;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.CsiUtil;
import nl.ixrivik.xcc.ui.xlc.MainWindowHarness;

/** A chat started from a colleague's person form sends a typed message and shows the answer that comes in. */
public class ChatTest {

	@BeforeClass
	public static void start() throws Exception {
		MainWindowHarness.start();
	}

	private static boolean shows(ChatForm chat, String text) {
		return find(chat.getComponent(), JTextPane.class, p -> p.isShowing() && p.getText() != null && p.getText().contains(text)) != null;
	}

	/** The URL attribute of the text shown at the start of the given text, or null. */
	private static Object link(ChatForm chat, String text) {
		JTextPane p = find(chat.getComponent(), JTextPane.class, x -> x.isShowing() && x.getText() != null && x.getText().contains(text));
		return p == null ? null : p.getStyledDocument().getCharacterElement(p.getText().indexOf(text)).getAttributes().getAttribute("URL");
	}

	@Test
	public void sendAndReceive() throws Exception {
		FormFactory.showForm(CsiUtil.formId("Person", "anna"));
		clickLink("Chat");
		ChatForm chat = awaitForm(ChatForm.class);
		JTextPane input = onEdt(() -> find(chat.getComponent(), JTextPane.class, p -> p.isEditable()));
		// a message of the full 2000 characters that ends in an emoticon code keeps the code, now as an icon
		String full = "x".repeat(1997) + ":-)";
		onEdt(() -> {
			input.getDocument().insertString(0, full, null);
			return null;
		});
		await("emoticon at the limit", () -> full.equals(input.getDocument().getText(0, input.getDocument().getLength()))
				&& StyleConstants.getIcon(input.getStyledDocument().getCharacterElement(1997).getAttributes()) != null);
		onEdt(() -> {
			input.setText("");
			input.getDocument().insertString(0, "Hello Anna", null);
			return null;
		});
		click(chat.getComponent(), XccLocale.getString("sendChat"));
		await("message stored", () -> Records.of("chat_anna_demo").list().stream().anyMatch(r -> "Hello Anna".equals(r.get("contents"))));
		await("message shown", () -> shows(chat, "Hello Anna"));

		// the answer's earliest link is found, whatever its kind
		MainWindowForms.sendChat("anna", "demo", "Hi Demo, see http://a.example and www.b.example");
		await("answer shown", () -> shows(chat, "Hi Demo") && Records.of("unread_demo").list().isEmpty());
		await("links shown", () -> "http://a.example".equals(link(chat, "http://a.example")));
	}
}
