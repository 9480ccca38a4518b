/*
 * Opens the user information form from the user's name and drops images on its photo label through
 * the label's TransferHandler, checking that the shown photo changes on each drop and that after a
 * frame refresh a dropped image keeps its proportions. The image helper offers only imageFlavor
 * and builds a fresh image on each getTransferData call.
 */
package nl.ixrivik.xcc.ui.xlc.userinfo;

import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.image.BufferedImage;
import java.util.function.Supplier;

import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.xlc.MainWindowHarness;

/** The user's name opens the user information, which shows each image dropped on the photo. */
public class UserInfoPhotoTest {

	@BeforeClass
	public static void start() throws Exception {
		MainWindowHarness.start();
	}

	@Test
	public void nameOpensUserInformationThatShowsEachDroppedImage() throws Exception {
		clickLink("Demo User");
		// shown is the label in the form's photo field whose icon the loop compares; photo is the
		// drop target.
		JLabel shown = find(field(awaitForm("UserInformation"), "UserInformation.form.photo").getComponent(), JLabel.class, l -> true);
		JLabel photo = awaitComponent(JLabel.class, c -> c.getClass().getName().endsWith("UserInfoComponent$PhotoLabel"));
		// The one-element array lets the lambda widen each image, 40 then 41, so the two drops
		// differ.
		int[] size = { 40 };
		Transferable t = image(() -> new BufferedImage(size[0]++, 40, BufferedImage.TYPE_INT_RGB));
		for (int i = 0; i < 2; i++) {
			Object old = onEdt(shown::getIcon);
			assertTrue(onEdt(() -> photo.getTransferHandler().importData(photo, t)));
			// Compared by reference with the icon held before the drop, so an unchanged icon
			// fails.
			await("photo shown", () -> photo.getIcon() != null && shown.getIcon() != old);
		}
	}

	@Test
	public void imageDroppedAfterAReloadIsShown() throws Exception {
		JLabel photo = awaitComponent(JLabel.class, c -> c.getClass().getName().endsWith("UserInfoComponent$PhotoLabel"));
		onEdt(() -> ApplicationController.instance().getApplicationFrame().refresh());
		assertTrue(onEdt(() -> photo.getTransferHandler().importData(photo, image(() -> new BufferedImage(30, 60, BufferedImage.TYPE_INT_RGB)))));
		// The image is 30 by 60, so after the refresh the icon must stay twice as tall as wide.
		assertEquals(2 * photo.getIcon().getIconWidth(), photo.getIcon().getIconHeight());
	}

	private static Transferable image(Supplier<BufferedImage> image) {
		return new Transferable() {
			public DataFlavor[] getTransferDataFlavors() {
				return new DataFlavor[] { DataFlavor.imageFlavor };
			}

			public boolean isDataFlavorSupported(DataFlavor flavor) {
				return DataFlavor.imageFlavor.equals(flavor);
			}

			public Object getTransferData(DataFlavor flavor) {
				return image.get();
			}
		};
	}
}
