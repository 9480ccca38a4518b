package nl.ixrivik.xcc.ui.searchbar;

import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.stubs.server.forms.Records;
import nl.ixrivik.xcc.phone.PhoneSession;
import nl.ixrivik.xcc.ui.laf.ComboBoxEnumItem;
import nl.ixrivik.xcc.ui.xlc.MainWindowHarness;

/**
 * In the main window's search bar, typing shows the server's matches, a chosen match opens its contact, Enter on
 * new text creates and opens a new contact, and a number can be called.
 */
public class SearchBarTest {
	private static SearchCategory category;
	private static JTextComponent editor;

	@BeforeClass
	public static void start() throws Exception {
		MainWindowHarness.start();
		SearchBarComponent bar = awaitComponent(SearchBarComponent.class, b -> true);
		category = onEdt(() -> find(bar, SearchCategory.SearchCategoryComponent.class, c -> true).getCategory());
		editor = onEdt(() -> find(bar, JTextComponent.class, t -> true));
	}

	/** Clicks the category, unless it is selected, and types the text. */
	private static void type(String text) throws Exception {
		// a click while the bar still moves is ignored, so click until it is taken
		await("selected", () -> {
			Component c = category.getComponent();
			if (!category.isHot())
				c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 2, 2, 1, false, MouseEvent.BUTTON1));
			return category.isHot();
		});
		onEdt(() -> editor.setText(text));
	}

	/** The results list that is showing, or null. */
	private static JList<ComboBoxEnumItem> list() {
		for (Window w : Window.getWindows()) {
			@SuppressWarnings("unchecked")
			JList<ComboBoxEnumItem> list = find(w, JList.class, l -> l.isShowing() && l.getModel().getSize() > 0
					&& l.getModel().getElementAt(0) instanceof ComboBoxEnumItem);
			if (list != null)
				return list;
		}
		return null;
	}

	/** The texts of the results that are showing, or null. */
	private static List<String> results() {
		JList<ComboBoxEnumItem> list = list();
		if (list == null)
			return null;
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < list.getModel().getSize(); i++)
			texts.add(list.getModel().getElementAt(i).getText());
		return texts;
	}

	private static String contactId(String name) {
		for (Map<String, String> r : Records.of("contacts").list())
			if (name.equals(r.get("name")))
				return r.get("id");
		return null;
	}

	@Test
	public void typeAheadAndEnterOnNewText() throws Exception {
		type("an");
		await("matches", () -> results() != null && results().size() == 4);
		assertEquals(List.of("Anna de Vries", "Bram Jansen", "Daan Visser", "an"), onEdt(SearchBarTest::results));
		// the add item's text, HTML from the server, is shown as HTML once
		String add = onEdt(() -> {
			JList<ComboBoxEnumItem> list = list();
			return ((JLabel) list.getCellRenderer().getListCellRendererComponent(list, list.getModel().getElementAt(3), 3, false, false))
					.getText();
		});
		assertEquals("<html>New contact <b>'an'</b></html>", add);

		type("Eva Nieuw");
		await("new value item", () -> List.of("Eva Nieuw").equals(results()));
		key(KeyEvent.VK_ENTER);
		await("new contact", () -> contactId("Eva Nieuw") != null);
		await("new contact's form", () -> activeForm("Contact?id=" + contactId("Eva Nieuw")) != null);
		assertTrue(onEdt(() -> editor.getText().isEmpty()));
	}

	@Test
	public void choosingAMatchOpensItsContact() throws Exception {
		type("Daan");
		await("match", () -> results() != null && results().get(0).equals("Daan Visser"));
		key(KeyEvent.VK_ENTER);
		await("contact form", () -> activeForm("Contact?id=" + contactId("Daan Visser")) != null);
	}

	@Test
	public void aNumberIsCalled() throws Exception {
		type("0301112233");
		await("add and call items", () -> List.of("0301112233", "0301112233").equals(results()));
		key(KeyEvent.VK_DOWN);
		key(KeyEvent.VK_DOWN);
		key(KeyEvent.VK_ENTER);
		PhoneSession.awaitLine("call", l -> "0301112233".equals(l.getDialedString()));
		PhoneSession.hangUpAll();
	}

	private static void key(int code) {
		onEdt(() -> {
			KeyEvent e = new KeyEvent(editor, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, code == KeyEvent.VK_ENTER ? '\n'
					: KeyEvent.CHAR_UNDEFINED);
			for (KeyListener l : editor.getKeyListeners())
				l.keyPressed(e);
		});
	}
}
