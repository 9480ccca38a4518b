package nl.ixrivik.xcc.ui.xlc.favorites;

import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.await;
import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.dialog;
import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.find;
import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.onEdt;
import static org.junit.Assert.assertFalse;

import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.TransferHandler;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.csi.CsiUtil;
import nl.ixrivik.xcc.ui.xlc.MainWindowHarness;

/** Job 23: a colleague is added to the favorites, can be dragged, and is removed again. */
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
		FormFactory.showForm("AddToFavoriteList");
		await("add dialog", () -> dialog("Add to favorites") != null);
		JTextField person = onEdt(() -> find(dialog("Add to favorites"), JTextField.class, f -> true));
		onEdt(() -> {
			person.setText("Anna de Vries");
			person.postActionEvent();
			return null;
		});
		Thread.sleep(500);
		MainWindowHarness.click(dialog("Add to favorites"), "Add");
		await("favorite shown", () -> favorite("Anna") != null);

		// dragging the favorite gives a reference to it, which its own list refuses as a drop
		HyperlinkLabel anna = onEdt(() -> favorite("Anna"));
		boolean dropped = onEdt(() -> {
			TransferHandler h = anna.getTransferHandler();
			Transferable t = (Transferable) TransferHandler.class.getDeclaredMethod("createTransferable", JComponent.class)
					.invoke(h, anna);
			return h.importData(new TransferHandler.TransferSupport(anna, t));
		});
		assertFalse(dropped);

		FormFactory.showForm(CsiUtil.formId("RemoveFromFavoritesList", "Person", "anna"));
		await("remove dialog", () -> dialog("Remove Anna de Vries from favorites") != null);
		MainWindowHarness.click(dialog("Remove Anna de Vries from favorites"), "Remove");
		await("favorite removed", () -> favorite("Anna") == null);
	}
}
