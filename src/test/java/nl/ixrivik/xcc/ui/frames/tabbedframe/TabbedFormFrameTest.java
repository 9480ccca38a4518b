package nl.ixrivik.xcc.ui.frames.tabbedframe;

import static nl.ixrivik.xcc.ui.forms.FormsHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.JTabbedPane;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormDescriptor;
import nl.ixrivik.xcc.ui.forms.FormsHarness;
import nl.ixrivik.xcc.ui.frames.FormFrame;
import nl.ixrivik.xcc.ui.frames.FormFramesPane;

/** Forms open in the tabbed frame of the XCC main window, with history, reload and split frames. */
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
		Form fields = showForm("EngineFields");
		FormFrame frame = frame(0);
		assertTrue(onEdt(frame::hasPreviousForm));

		onEdt(frame::back);
		assertEquals(initial, formId(frame));
		assertTrue(onEdt(frame::hasNextForm));
		onEdt(frame::forward);
		assertEquals("EngineFields", formId(frame));

		onEdt(frame::reload);
		assertEquals("EngineFields", formId(frame));
		assertNotSame(fields, onEdt(frame::getForm));

		FormFramesPane pane = ApplicationController.instance().getApplicationFrame().getFramesPane();
		onEdt(() -> pane.splitActiveFrame(null, FormFramesPane.SplitOrientation.VERTICAL));
		assertEquals(2, (int) onEdt(pane::getFrameCount));
		FormFrame second = frame(1);
		assertTrue(second instanceof TabbedFormFrame);
		assertEquals("Home", formId(second));
		onEdt(() -> pane.remove(second));
		assertEquals(1, (int) onEdt(pane::getFrameCount));
		assertFalse(onEdt(() -> second.getFrameComponent().isShowing()));
	}

	/** Closing the active frame activates the frame that stays. */
	@Test
	public void closingTheActiveFrameActivatesTheOther() throws Exception {
		awaitForm("");
		FormFramesPane pane = ApplicationController.instance().getApplicationFrame().getFramesPane();
		FormFrame first = frame(0);
		onEdt(() -> pane.splitActiveFrame(null, FormFramesPane.SplitOrientation.VERTICAL));
		FormFrame second = frame(1);
		onEdt(() -> {
			pane.setActiveFrame(second);
			pane.remove(second);
		});
		assertSame(first, onEdt(pane::getActiveFrame));
		assertTrue(onEdt(first::isActive));
	}

	/** The tab placement and closing rules of the main window's tabbed frame. */
	@Test
	public void tabRules() throws Exception {
		awaitForm("");
		TabbedFormFrame frame = (TabbedFormFrame) frame(0);
		JTabbedPane tabs = onEdt(() -> find(frame.getFrameComponent(), JTabbedPane.class, t -> true));
		int n = onEdt(tabs::getTabCount);
		Form a = onEdt(() -> FormFactory.getForm(null, "A"));
		Form b = onEdt(() -> FormFactory.getForm(null, "B"));
		Form c = onEdt(() -> FormFactory.getForm(null, "C"));
		Form d = onEdt(() -> FormFactory.getForm(null, "D"));

		// a plain form goes into the selected tab's history
		onEdt(() -> {
			frame.addForm(a);
			frame.addForm(b);
		});
		assertEquals(n, (int) onEdt(tabs::getTabCount));
		assertSame(b, frame.getForm());
		assertTrue(frame.hasPreviousForm());

		// a form that may not be overwritten gets a tab of its own, placed first on request
		onEdt(() -> frame.addForm(c, FormFrame.FORM_NOT_OVERWRITABLE | FormFrame.PLACE_FORM_AT_BEGIN));
		assertEquals(n + 1, (int) onEdt(tabs::getTabCount));
		assertEquals(0, (int) onEdt(tabs::getSelectedIndex));
		assertSame(c, frame.getForm());
		assertFalse(frame.hasPreviousForm());

		// a form opened in the background gets a new tab but leaves the selection
		onEdt(() -> frame.addForm(d, FormFrame.OPEN_FORM_IN_BACKGROUND));
		assertEquals(n + 2, (int) onEdt(tabs::getTabCount));
		assertSame(c, frame.getForm());

		// adding a form that is already shown selects its tab
		onEdt(() -> frame.addForm(b));
		assertSame(b, frame.getForm());
		assertEquals(n + 2, (int) onEdt(tabs::getTabCount));

		// a closed form leaves its tab's history: the tab shows the form before it
		onEdt(b::close);
		assertEquals("A", formId(frame));
		// a singleton tab whose form closes goes away
		onEdt(() -> {
			frame.gotoForm(new FormDescriptor(c));
			c.close();
		});
		assertEquals(n + 1, (int) onEdt(tabs::getTabCount));
		assertTrue(frame.containsForm(new FormDescriptor(d)));
	}
}
