package nl.ixrivik.xcc.ui.searchbar;

import static nl.ixrivik.xcc.ui.forms.FormsHarness.await;
import static nl.ixrivik.xcc.ui.forms.FormsHarness.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.stubs.server.forms.Records;
import nl.ixrivik.xcc.ui.forms.FormsHarness;
import nl.ixrivik.xcc.ui.laf.ComboBoxEnumItem;

/**
 * Job 13: typing in the search bar shows the server's matches, a chosen match opens its contact, and a new
 * value is created from the text.
 */
public class SearchBarTest {
	private static SearchBar bar;
	private static JTextComponent editor;

	@BeforeClass
	public static void start() throws Exception {
		FormsHarness.start();
		bar = onEdt(() -> {
			SearchBar b = new SearchBar();
			JFrame window = new JFrame("search");
			window.add(b.getComponent());
			window.setSize(600, 80);
			window.setVisible(true);
			return b;
		});
		editor = onEdt(() -> FormsHarness.find(bar.getComponent(), JTextComponent.class, t -> true));
	}

	/** The texts of the results list that is showing, or null. */
	private static List<String> results() {
		for (Window w : Window.getWindows()) {
			@SuppressWarnings("unchecked")
			JList<ComboBoxEnumItem> list = FormsHarness.find(w, JList.class, l -> l.isShowing() && l.getModel().getSize() > 0
					&& l.getModel().getElementAt(0) instanceof ComboBoxEnumItem);
			if (list != null) {
				List<String> texts = new ArrayList<>();
				for (int i = 0; i < list.getModel().getSize(); i++)
					texts.add(list.getModel().getElementAt(i).getText());
				return texts;
			}
		}
		return null;
	}

	@Test
	public void typeAheadAndCreateNewValue() throws Exception {
		assertEquals(1, (int) onEdt(() -> bar.getSearchCategories().getSize()));
		onEdt(() -> {
			bar.getSearchCategories().setSelectedIndex(0);
			editor.setText("an");
			return null;
		});
		await("matches", () -> results() != null && results().size() == 4);
		List<String> shown = onEdt(SearchBarTest::results);
		assertEquals(List.of("Anna de Vries", "Bram Jansen", "Daan Visser", "an"), shown);

		onEdt(() -> { editor.setText("Eva Nieuw"); return null; });
		await("new value item", () -> List.of("Eva Nieuw").equals(results()));
		pressEnter();
		await("new contact", () -> {
			for (Map<String, String> r : Records.of("contacts").list())
				if ("Eva Nieuw".equals(r.get("name")))
					return true;
			return false;
		});
		assertTrue(onEdt(() -> editor.getText().isEmpty()));
	}

	@Test
	public void choosingAMatchOpensItsContact() throws Exception {
		String id = Records.of("contacts").search("Daan Visser", "name").get(0).get("id");
		onEdt(() -> {
			bar.getSearchCategories().setSelectedIndex(0);
			editor.setText("Daan");
			return null;
		});
		await("match", () -> results() != null && results().get(0).equals("Daan Visser"));
		pressEnter();
		FormsHarness.awaitForm("Contact?id=" + id);
	}

	private static void pressEnter() {
		onEdt(() -> {
			KeyEvent enter = new KeyEvent(editor, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n');
			for (KeyListener l : editor.getKeyListeners())
				l.keyPressed(enter);
			return null;
		});
	}
}
