package nl.ixrivik.xcc.ui.core.preview;

import static nl.ixrivik.xcc.ui.forms.FormsHarness.await;
import static nl.ixrivik.xcc.ui.forms.FormsHarness.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormField;
import nl.ixrivik.xcc.ui.forms.FormsHarness;

/** Resting on a link shows the linked form in a preview balloon, and Escape closes it. */
public class PreviewTest {

	@BeforeClass
	public static void start() throws Exception {
		FormsHarness.start();
	}

	@Test
	public void hoverShowsPreviewAndEscapeClosesIt() throws Exception {
		onEdt(() -> FormFactory.showForm("EngineFields"));
		Form form = FormsHarness.awaitForm("EngineFields");
		HyperlinkLabel link = onEdt(() -> FormsHarness.find(
				((FormField) form.getFormComponent("EngineFields.form.tabs.general.link")).getComponent(), HyperlinkLabel.class, l -> true));

		// the mouse rests on the link (an unpinned preview stays open only while the pointer is over its source or
		// balloon), and the link's hover timer fires
		Point p = onEdt(() -> link.getLocationOnScreen());
		new Robot().mouseMove(p.x + 3, p.y + 3);
		onEdt(() -> {
			link.handleTooltipRequest(new MouseEvent(link, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, 3, 3, 0, false));
			return null;
		});
		PreviewManager previews = PreviewManager.get();
		await("preview", previews::isPreviewShowing);
		Preview preview = onEdt(() -> previews.getPreviews().get(0));
		assertEquals("Contacts", preview.getForm().getUIForm().getId());
		assertTrue(onEdt(() -> preview.getWindow().isShowing()));

		onEdt(() -> {
			JComponent source = (JComponent) preview.getSource();
			source.getActionMap().get("hideTip").actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, "hideTip"));
			return null;
		});
		await("no preview", () -> !previews.isPreviewShowing());
	}
}
