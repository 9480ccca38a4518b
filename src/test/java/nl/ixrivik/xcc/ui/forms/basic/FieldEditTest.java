/*
 * Checks field editing from start to finish: a unit check of a searchable list model, then edits
 * on many field types in EngineFields, read back from a copy of the form fetched anew. It also
 * covers image-loader callbacks, Delete on a list field, and a contact edit that a Contacts table
 * refresh shows. Each edit runs on the event thread and ends with commit or loseFocus, which pass
 * the value on as leaving the field would.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import static nl.ixrivik.xcc.ui.forms.FormsHarness.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.atomic.AtomicIntegerArray;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.xcc.ui.components.field.calendar.CalendarComboBox;
import nl.ixrivik.stubs.server.forms.Records;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.FormOperations;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormField;
import nl.ixrivik.xcc.ui.forms.FormImage;
import nl.ixrivik.xcc.ui.forms.FormImageLoader;
import nl.ixrivik.xcc.ui.forms.FormsHarness;
import nl.ixrivik.xcc.ui.forms.internal.FormUtil;
import nl.ixrivik.xcc.ui.laf.ComboBoxEnumItem;
import nl.ixrivik.xcc.ui.xlc.formsview.ResizingType;

/** Values edited in the fields of a form reach the server and come back in a new copy of the form. */
public class FieldEditTest {

	/**
	 * All tests in the class share one running client and its server, started once here.
	 */
	@BeforeClass
	public static void start() throws Exception {
		FormsHarness.start();
	}

	/** An item removed from a searchable list stays away when the list is filtered again; the caller's array keeps it. */
	@Test
	public void removedItemStaysRemoved() {
		String[] items = { "a", "b", "c" };
		// update is overridden to do nothing, so the test sees only what removeElementAt and
		// setPattern do to the model.
		DynamicSearchableComboBoxModel<String> model = new DynamicSearchableComboBoxModel<String>(items) {
			@Override
			public void update() {
			}
		};
		// The model is built over the array, but removing element 0 must leave the caller's array
		// as it was.
		model.removeElementAt(0);
		assertArrayEquals(new String[] { "a", "b", "c" }, items);
		// Filtering on "x" and then clearing the pattern with null rebuilds the visible list: size
		// 2 with "b" first shows that the removed "a" is not brought back from the array.
		model.setPattern("x");
		model.setPattern(null);
		assertEquals(2, model.getSize());
		assertEquals("b", model.getElementAt(0));
	}

	/** A field of the form's first tab, or else of its second. */
	static FormField field(Form form, String id) {
		// Inside this class, an unqualified field(form, id) means this method, not the static
		// import of the same signature; that is why FormsHarness.field is written out in full. A
		// field not found on the general tab returns null and is looked up on the extra tab.
		FormField field = FormsHarness.field(form, "EngineFields.form.tabs.general." + id);
		return field != null ? field : FormsHarness.field(form, "EngineFields.form.tabs.extra." + id);
	}

	private static Component editor(Form form, String id) {
		return field(form, id).getEditorComponent();
	}

	private static String value(Form form, String id) {
		return field(form, id).getValue();
	}

	@Test
	public void editedValuesAreSaved() throws Exception {
		Form form = showForm("EngineFields");
		// the XLC window lets the form be resized, and the sound field offers a file to import
		assertEquals(ResizingType.ALL, ResizingType.fromForm(form));
		String importTip = XccLocale.getString("audioRecorderFieldDecorator_importTooltip");
		// The import button is found by its tooltip from the locale, so the check does not depend
		// on where it sits in the field's layout.
		assertNotNull(onEdt(() -> find(field(form, "sound").getComponent(), AbstractButton.class, b -> importTip.equals(b.getToolTipText()))));
		File png = File.createTempFile("picture", ".png");
		// A 4 by 3 image is written so its file length can be compared later with the size the
		// server stores for the picture field.
		ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);

		onEdt(() -> {
			commit((JFormattedTextField) editor(form, "name"), "Bram");
			JTextComponent notes = (JTextComponent) editor(form, "notes");
			notes.setText("line 1\nline 2");
			loseFocus(notes);
			@SuppressWarnings("unchecked")
			JComboBox<ComboBoxEnumItem> choice = (JComboBox<ComboBoxEnumItem>) field(form, "choice").getComponent();
			// Index 2 is expected to come back as the value "c".
			choice.setSelectedIndex(2);
			loseFocus(choice);
			CalendarComboBox day = (CalendarComboBox) field(form, "day").getComponent();
			// Only the leading part of the day value is checked later, because the stored value
			// may carry more than the date.
			day.setDate(new GregorianCalendar(2025, Calendar.MARCH, 4).getTime());
			commit((JFormattedTextField) editor(form, "time"), "10:45");
			((AbstractButton) editor(form, "flag")).doClick();
			JTextComponent html = (JTextComponent) editor(form, "html");
			// The text is inserted at document offset 1, and only the presence of World is checked
			// later, not its position.
			html.setCaretPosition(1);
			html.replaceSelection("World ");
			loseFocus(html);
			// The picture is uploaded. Its field value stays empty until the server answers, which
			// the next await waits for.
			FormUtil.importFileToForm(form, field(form, "picture").getUIComponent(), null, png);
			return null;
		});

		// the server's answer to the upload shows the image at once
		await("picture shown", () -> !value(form, "picture").isEmpty());

		// Every value below is read from this copy, so it shows what was saved, not what the
		// editors still hold.
		Form copy = onEdt(() -> FormFactory.getForm(null, "EngineFields"));
		assertEquals("Bram", value(copy, "name"));
		assertEquals("line 1\nline 2", value(copy, "notes"));
		assertEquals("c", value(copy, "choice"));
		assertTrue(value(copy, "day"), value(copy, "day").startsWith("2025-03-04"));
		assertEquals("10:45", value(copy, "time"));
		assertEquals("1", value(copy, "flag"));
		assertTrue(value(copy, "html"), value(copy, "html").contains("World"));
		DefaultFieldId pictureId = new DefaultFieldId("EngineFields.form.tabs.extra.picture");
		assertEquals(png.length(), copy.getUIForm().getBinaryValue(pictureId).getSize());

		// an image queued for loading tells once that it has loaded
		AtomicIntegerArray loaded = new AtomicIntegerArray(2);
		// Two loaders are queued for the same picture, each counting its imageLoaded calls in its
		// own slot n.
		for (int i = 0; i < 2; i++) {
			int n = i;
			FormImageLoader.add(new FormImage(copy.getUIForm(), pictureId) {
				@Override
				protected void imageLoaded() {
					loaded.incrementAndGet(n);
				}
			});
		}
		// Once the second has reported, the first must have reported exactly once, not zero times
		// or more than once.
		await("images loaded", () -> loaded.get(1) > 0);
		assertEquals(1, loaded.get(0));
	}

	/** Delete clears the choice of a list field, and leaving the field keeps it empty. */
	@Test
	public void deleteClearsAChoice() throws Exception {
		Form form = showForm("EngineFields");
		assertEquals("", onEdt(() -> {
			JComboBox<?> choice = (JComboBox<?>) field(form, "choice").getComponent();
			// Delete goes straight to the key listeners as a single KEY_PRESSED, with no release
			// or typed event.
			for (KeyListener l : choice.getKeyListeners())
				l.keyPressed(new KeyEvent(choice, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_DELETE, (char) KeyEvent.VK_DELETE));
			loseFocus(choice);
			// The value is read in the same event-thread call, right after leaving the field, so
			// it reflects the state after loseFocus.
			return value(form, "choice");
		}));
	}

	/** A contact edited in its own form shows in the contacts table once that is refreshed. */
	@Test
	public void refreshShowsAnEditedRecord() throws Exception {
		Form contacts = showForm("Contacts");
		JTable table = onEdt(() -> ((BasicFormTable) contacts.getFormComponent("Contacts.form.contacts")).getTableComponent());
		// Row 2, column 1 must already show the old company, so the later await can only pass
		// through the edit.
		await("rows", () -> table.getRowCount() > 2 && "Smit Bouw".equals(table.getValueAt(2, 1)));
		// The record id is taken from the server's records by name, so the Contact form opens on
		// that exact record.
		String id = Records.of("contacts").search("Carla Smit", "name").get(0).get("id");
		onEdt(() -> {
			Form contact = FormFactory.getForm(null, "Contact?id=" + id);
			commit((JFormattedTextField) FormsHarness.field(contact, "Contact.form.details.company").getEditorComponent(), "Smit Bouw BV");
			// The table is refreshed only after the company is committed; the await then expects
			// the new text in the same row 2.
			FormOperations.refresh(contacts);
			return null;
		});
		await("edited company", () -> "Smit Bouw BV".equals(table.getValueAt(2, 1)));
	}
}
