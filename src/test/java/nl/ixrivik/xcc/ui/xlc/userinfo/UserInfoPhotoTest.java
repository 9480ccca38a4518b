package nl.ixrivik.xcc.ui.xlc.userinfo;

import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.*;
import static org.junit.Assert.assertTrue;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.TransferHandler;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.stubs.server.Accounts;
import nl.ixrivik.xcc.ui.xlc.MainWindowHarness;

/** Job 20: the user's name shows in the main window, and an image dropped on the photo becomes the user's photo. */
public class UserInfoPhotoTest {

	@BeforeClass
	public static void start() throws Exception {
		MainWindowHarness.start();
	}

	@Test
	public void nameShowsAndDroppedImageBecomesThePhoto() throws Exception {
		awaitComponent(JLabel.class, l -> "Demo User".equals(l.getText()));
		JComponent photo = awaitComponent(JComponent.class, c -> c.getClass().getName().endsWith("UserInfoComponent$PhotoLabel"));
		BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
		Transferable t = new Transferable() {
			public DataFlavor[] getTransferDataFlavors() {
				return new DataFlavor[] { DataFlavor.imageFlavor };
			}

			public boolean isDataFlavorSupported(DataFlavor flavor) {
				return DataFlavor.imageFlavor.equals(flavor);
			}

			public Object getTransferData(DataFlavor flavor) {
				return image;
			}
		};
		assertTrue(onEdt(() -> {
			TransferHandler h = photo.getTransferHandler();
			return h.canImport(photo, t.getTransferDataFlavors()) && h.importData(photo, t);
		}));
		await("photo stored", () -> Accounts.user("demo").photo != null);
		await("photo shown", () -> ((JLabel) photo).getIcon() != null);
	}
}
