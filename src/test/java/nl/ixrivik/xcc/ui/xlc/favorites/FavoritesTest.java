/*
 * Checks the main window's favorites list: adding colleagues through the add dialog, a drag from a
 * favorite, a drop of a Contacts row, and removal. Drags are run as direct transfer calls on the
 * event thread, exporting into a private Clipboard and importing that content into the favorite
 * label's TransferHandler, so no real mouse gesture is needed. The labels show first names only
 * ("Anna", "Bram"), while the remove dialog's title uses the full name.
 */
package nl.ixrivik.xcc.ui.xlc.favorites;

import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;

import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.TransferHandler;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.transfer.TableTransferHandler;
import nl.ixrivik.xcc.ui.core.transfer.XccDataFlavors;
import nl.ixrivik.xcc.ui.csi.CsiUtil;
import nl.ixrivik.xcc.ui.xlc.MainWindowHarness;

/**
 * Colleagues are added to the favorites; one can be dragged and is removed again; a Contacts
 * row dropped on the favorites adds its person.
 */
public class FavoritesTest {

	@BeforeClass
	public static void start() throws Exception {
		MainWindowHarness.start();
	}

	private static HyperlinkLabel favorite(String name) {
		return find(ApplicationController.instance().getFrame(), HyperlinkLabel.class, l -> name.equals(l.getText()));
	}

	@Test
	public void addDragAndRemoveFavorite() throws Exception {
		for (String name : "Anna Chris".split(" ")) {
			FormFactory.showForm("AddToFavoriteList");
			// Each name waits for a dialog whose field is still empty, so text is not typed into
			// the dialog of the previous name.
			await("empty dialog", () -> find(dialog("Add to favorites"), JFormattedTextField.class, f -> f.getText().isEmpty()) != null);
			commit(onEdt(() -> find(dialog("Add to favorites"), JFormattedTextField.class, f -> true)), name);
			// The click is queued with invokeLater, so the pause lets the committed name settle
			// before Add runs.
			Thread.sleep(500);
			click(dialog("Add to favorites"), "Add");
			await("favorite shown", () -> favorite(name) != null);
		}

		// dragging the favorite gives a reference to it, which its own list refuses as a drop
		HyperlinkLabel anna = onEdt(() -> favorite("Anna"));
		// The drop onto the label the drag came from must be refused, so importData returns false.
		assertFalse(onEdt(() -> {
			TransferHandler h = anna.getTransferHandler();
			Clipboard clipboard = new Clipboard("drag");
			h.exportToClipboard(anna, clipboard, TransferHandler.COPY);
			Transferable t = clipboard.getContents(null);
			assertTrue(t.isDataFlavorSupported(XccDataFlavors.fieldReferenceFlavor));
			return h.importData(new TransferHandler.TransferSupport(anna, t));
		}));

		FormFactory.showForm("Contacts");
		// Row 1 must hold Bram Jansen, because the source cell set next is row 1, column 0.
		JTable contacts = awaitComponent(JTable.class, t -> "Bram Jansen".equals(String.valueOf(t.getValueAt(1, 0))));
		// setSourceCell tells the handler which cell is being dragged, since no mouse press
		// selected one.
		assertTrue(onEdt(() -> {
			((TableTransferHandler) contacts.getTransferHandler()).setSourceCell(1, 0);
			Clipboard clipboard = new Clipboard("drag");
			contacts.getTransferHandler().exportToClipboard(contacts, clipboard, TransferHandler.COPY);
			return anna.getTransferHandler().importData(new TransferHandler.TransferSupport(anna, clipboard.getContents(null)));
		}));
		await("dropped row's person shown", () -> favorite("Bram") != null);

		// The remove form's id is built from the person's id, "anna", not from the label text.
		FormFactory.showForm(CsiUtil.formId("RemoveFromFavoritesList", "Person", "anna"));
		await("remove dialog", () -> dialog("Remove Anna de Vries from favorites") != null);
		click(dialog("Remove Anna de Vries from favorites"), "Remove");
		await("favorite removed", () -> favorite("Anna") == null);
	}
}
