package nl.ixrivik.xcc.ui.frames.tabbedframe;

import static nl.ixrivik.xcc.ui.forms.FormsHarness.awaitForm;
import static nl.ixrivik.xcc.ui.forms.FormsHarness.frame;
import static nl.ixrivik.xcc.ui.forms.FormsHarness.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormsHarness;
import nl.ixrivik.xcc.ui.frames.FormFrame;
import nl.ixrivik.xcc.ui.frames.FormFramesPane;

/** Job 11: forms open in the tabbed frame of the XCC main window, with history, reload and split frames. */
public class TabbedFormFrameTest {

	@BeforeClass
	public static void start() throws Exception {
		FormsHarness.start();
	}

	private static String formId(FormFrame f) {
		return onEdt(() -> f.getForm() == null ? null : f.getForm().getUIForm().getId());
	}

	@Test
	public void openNavigateReloadSplitAndClose() throws Exception {
		String initial = awaitForm("").getUIForm().getId();
		onEdt(() -> FormFactory.showForm("EngineFields"));
		Form fields = awaitForm("EngineFields");
		FormFrame frame = frame(0);
		assertTrue(onEdt(frame::hasPreviousForm));

		onEdt(() -> { frame.back(); return null; });
		assertEquals(initial, formId(frame));
		assertTrue(onEdt(frame::hasNextForm));
		onEdt(() -> { frame.forward(); return null; });
		assertEquals("EngineFields", formId(frame));

		onEdt(() -> { frame.reload(); return null; });
		assertEquals("EngineFields", formId(frame));
		assertNotSame(fields, onEdt(frame::getForm));

		FormFramesPane pane = ApplicationController.instance().getApplicationFrame().getFramesPane();
		onEdt(() -> { pane.splitActiveFrame(null, FormFramesPane.SplitOrientation.VERTICAL); return null; });
		assertEquals(2, (int) onEdt(pane::getFrameCount));
		FormFrame second = frame(1);
		assertTrue(second instanceof TabbedFormFrame);
		assertEquals("Home", formId(second));
		onEdt(() -> { pane.remove(second); return null; });
		assertEquals(1, (int) onEdt(pane::getFrameCount));
		assertFalse(onEdt(() -> second.getFrameComponent().isShowing()));
	}
}
