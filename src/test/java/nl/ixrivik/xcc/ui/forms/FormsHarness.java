package nl.ixrivik.xcc.ui.forms;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.JFormattedTextField;
import javax.swing.SwingUtilities;

import nl.ixrivik.stubs.server.StandInServer;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.Main;
import nl.ixrivik.xcc.ui.frames.FormFrame;

/**
 * Test helper: starts the stand-in server and the client (XCC configuration unless another is
 * asked, automatic login of demo) in this JVM, and finds the client's forms and components.
 */
public class FormsHarness {

	public static void start() throws Exception {
		start("XCC");
	}

	/** The client in the given configuration, XCC or XLC. */
	public static void start(String configuration) throws Exception {
		File dir = Files.createTempDirectory("xcc-client").toFile();
		System.setProperty("java.util.prefs.userRoot", new File(dir, "prefs").getPath());
		System.setProperty("xcc.log.dir", dir.getPath());
		System.setProperty("xcc.hostName", StandInServer.HOST);
		System.setProperty("xcc.appConfiguration", configuration);
		System.setProperty("xcc.autologin", "1");
		System.setProperty("xcc.userName", "demo");
		System.setProperty("xcc.password", "demo");
		StandInServer.start();
		Main.main(new String[0]);
		await("main window", () -> {
			ApplicationController c = ApplicationController.instance();
			return c != null && c.getConnection() != null && c.getFrame() != null && c.getFrame().isShowing();
		});
	}

	public static void await(String what, Callable<Boolean> condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!onEdt(condition)) {
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			Thread.sleep(100);
		}
	}

	/** Runs the code on the event thread and returns its result. */
	public static <T> T onEdt(Callable<T> code) {
		if (SwingUtilities.isEventDispatchThread()) {
			try {
				return code.call();
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		}
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> error = new AtomicReference<>();
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					result.set(code.call());
				} catch (Exception e) {
					error.set(e);
				}
			});
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		if (error.get() != null)
			throw new AssertionError(error.get());
		return result.get();
	}

	/** Runs the code on the event thread. */
	public static void onEdt(Runnable code) {
		onEdt(() -> {
			code.run();
			return null;
		});
	}

	public static FormFrame frame(int index) {
		return ApplicationController.instance().getApplicationFrame().getFramesPane().getFrameAt(index);
	}

	/** Waits until the first frame shows a form of that form id (the part before '?'). */
	public static Form awaitForm(String formId) throws InterruptedException {
		await("form " + formId, () -> {
			Form f = frame(0).getForm();
			return f != null && f.getUIForm().getId().startsWith(formId);
		});
		return frame(0).getForm();
	}

	/** Shows the form and waits until the first frame shows it. */
	public static Form showForm(String formId) throws InterruptedException {
		onEdt(() -> FormFactory.showForm(formId));
		return awaitForm(formId);
	}

	public static FormField field(Form form, String id) {
		return (FormField) form.getFormComponent(id);
	}

	/** Types the text into the field and commits it. */
	public static void commit(JFormattedTextField field, String text) {
		onEdt(() -> {
			field.setText(text);
			field.commitEdit();
			return null;
		});
	}

	/** What the component's listeners get when the user leaves it (the window has no focus to move). */
	public static void loseFocus(Component c) {
		for (FocusListener l : c.getFocusListeners())
			l.focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST));
	}

	/** Presses and releases the left mouse button at the point of the component, on the event thread. */
	public static void press(Component c, int x, int y, int releaseX, int releaseY) {
		onEdt(() -> {
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, x, y, 1,
					false, MouseEvent.BUTTON1));
			if (releaseX != x || releaseY != y)
				c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK,
						x + (releaseX > x ? 5 : -5), y, 1, false, MouseEvent.NOBUTTON));
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, releaseX, releaseY, 1, false,
					MouseEvent.BUTTON1));
		});
	}

	/** The first component in the tree of the type that matches, or null. */
	public static <T extends Component> T find(Component root, Class<T> type, Predicate<T> match) {
		if (type.isInstance(root) && match.test(type.cast(root)))
			return type.cast(root);
		if (root instanceof Container)
			for (Component c : ((Container) root).getComponents()) {
				T t = find(c, type, match);
				if (t != null)
					return t;
			}
		return null;
	}
}
