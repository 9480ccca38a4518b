package nl.ixrivik.xcc.ui.core.transfer;

import static nl.ixrivik.xcc.ui.forms.FormsHarness.await;
import static nl.ixrivik.xcc.ui.forms.FormsHarness.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import javax.swing.JComponent;
import javax.swing.TransferHandler;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormField;
import nl.ixrivik.xcc.ui.forms.FormsHarness;

/**
 * A field is copied and pasted into another as a reference, and a file is dropped on an
 * attachment field, and on an HTML field, where it is stored with the form and linked in the text.
 */
public class FieldTransferTest {
	private static final String TAB = "EngineFields.form.tabs.";

	@BeforeClass
	public static void start() throws Exception {
		FormsHarness.start();
	}

	/** The component of the field that carries its reference transfer handler. */
	private static JComponent handlerOwner(Form form, String path) {
		Component root = ((FormField) form.getFormComponent(TAB + path)).getComponent();
		return FormsHarness.find(root, JComponent.class, c -> c.getTransferHandler() instanceof FieldReferenceTransferHandler);
	}

	@Test
	public void copyPasteReferenceAndDropFile() throws Exception {
		onEdt(() -> FormFactory.showForm("EngineFields"));
		Form form = FormsHarness.awaitForm("EngineFields");
		File file = File.createTempFile("notes", ".txt");
		Files.writeString(file.toPath(), "some notes");

		assertTrue(onEdt(() -> {
			Clipboard clipboard = new Clipboard("test");
			JComponent link = handlerOwner(form, "general.link");
			link.getTransferHandler().exportToClipboard(link, clipboard, TransferHandler.COPY);
			JComponent contact = handlerOwner(form, "general.contact");
			return contact.getTransferHandler().importData(new TransferHandler.TransferSupport(contact, clipboard.getContents(null)));
		}));
		assertTrue(onEdt(() -> {
			JComponent attachment = handlerOwner(form, "extra.file");
			return attachment.getTransferHandler().importData(new TransferHandler.TransferSupport(attachment, new FileTransferable(file)));
		}));

		Form copy = onEdt(() -> FormFactory.getForm(null, "EngineFields"));
		await("pasted reference", () -> "Contacts".equals(((FormField) copy.getFormComponent(TAB + "general.contact")).getValue()));
		assertEquals(file.length(), copy.getUIForm().getBinaryValue(new DefaultFieldId(TAB + "extra.file")).getSize());

		FormField html = onEdt(() -> (FormField) form.getFormComponent(TAB + "general.html"));
		assertTrue(onEdt(() -> {
			JComponent pane = html.getEditorComponent();
			return pane.getTransferHandler().importData(new TransferHandler.TransferSupport(pane, new FileTransferable(file)));
		}));
		String text = onEdt(html::getValue);
		assertTrue(text, text.contains("<a href=") && text.contains(file.getName()));
	}

	/** Text dragged out of the HTML field: the drag carries the selection, and a move takes it out of the field. */
	@Test
	public void dragTextOutOfHtmlField() throws Exception {
		onEdt(() -> FormFactory.showForm("EngineFields"));
		Form form = FormsHarness.awaitForm("EngineFields");
		JTextComponent pane = onEdt(() -> (JTextComponent) ((FormField) form.getFormComponent(TAB + "general.html")).getEditorComponent());
		TransferHandler handler = pane.getTransferHandler();
		// what the drag machinery asks of the pane's handler when the drag starts, and when a move has been dropped
		Method create = handler.getClass().getDeclaredMethod("createTransferable", JComponent.class);
		Method done = handler.getClass().getDeclaredMethod("exportDone", JComponent.class, Transferable.class, int.class);
		create.setAccessible(true);
		done.setAccessible(true);

		String dragged = onEdt(() -> {
			int start = pane.getDocument().getText(0, pane.getDocument().getLength()).indexOf("Hello");
			pane.select(start, start + 5);
			Transferable t = (Transferable) create.invoke(handler, pane);
			done.invoke(handler, pane, t, TransferHandler.MOVE);
			return (String) t.getTransferData(DataFlavor.stringFlavor);
		});
		assertEquals("Hello", dragged);
		String left = onEdt(() -> pane.getDocument().getText(0, pane.getDocument().getLength()));
		assertTrue(left, !left.contains("Hello"));
	}
}
