package nl.ixrivik.xcc.ui.xlc;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormsHarness;

/**
 * Test helper: starts the stand-in server and the client (XLC configuration, automatic login of
 * demo) in this JVM, and finds the main window's forms and components.
 */
public class MainWindowHarness extends FormsHarness {

	public static void start() throws Exception {
		FormsHarness.start("XLC");
	}

	/** The active form of the main window of that type, or null. */
	public static <T extends Form> T activeForm(Class<T> type) {
		for (Form f : ApplicationController.instance().getApplicationFrame().getActiveForms())
			if (type.isInstance(f))
				return type.cast(f);
		return null;
	}

	/** The active form of the main window with that form id, with or without parameters, or null. */
	public static Form activeForm(String formId) {
		for (Form f : ApplicationController.instance().getApplicationFrame().getActiveForms())
			if (f.getUIForm().getId().equals(formId) || f.getUIForm().getId().startsWith(formId + "?"))
				return f;
		return null;
	}

	/** Waits until the main window shows a form of that type. */
	public static <T extends Form> T awaitForm(Class<T> type) throws InterruptedException {
		await(type.getSimpleName(), () -> activeForm(type) != null);
		return activeForm(type);
	}

	/** The main window's component of that type that matches, once it shows. */
	public static <T extends Component> T awaitComponent(Class<T> type, Predicate<T> match) throws InterruptedException {
		Component root = ApplicationController.instance().getFrame();
		await(type.getSimpleName(), () -> find(root, type, c -> c.isShowing() && match.test(c)) != null);
		return onEdt(() -> find(root, type, c -> c.isShowing() && match.test(c)));
	}

	/** The showing dialog whose title is the given one, or null. */
	public static JDialog dialog(String title) {
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle()))
				return (JDialog) w;
		return null;
	}

	/** The tray button whose name matches; the name shows on hover only. */
	public static JLabel trayButton(Predicate<String> name) {
		return onEdt(() -> find(ApplicationController.instance().getFrame(), JLabel.class, l -> l.getText() != null && name.test(l.getText())));
	}

	/** Clicks the tray button whose name matches. */
	public static void clickTrayButton(Predicate<String> name) {
		JLabel button = trayButton(name);
		onEdt(() -> {
			for (MouseListener l : button.getMouseListeners())
				l.mouseClicked(new MouseEvent(button, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
		});
	}

	/** Clicks the text of a hyperlink label, such as a navigation menu option. */
	public static void clickLink(JLabel label) {
		Rectangle text = onEdt(() -> {
			Rectangle view = SwingUtilities.calculateInnerArea(label, null);
			Rectangle icon = new Rectangle();
			Rectangle t = new Rectangle();
			SwingUtilities.layoutCompoundLabel(label, label.getFontMetrics(label.getFont()), label.getText(), label.getIcon(),
					label.getVerticalAlignment(), label.getHorizontalAlignment(), label.getVerticalTextPosition(),
					label.getHorizontalTextPosition(), view, icon, t, label.getIconTextGap());
			return t;
		});
		press(label, (int) text.getCenterX(), (int) text.getCenterY(), (int) text.getCenterX(), (int) text.getCenterY());
	}

	/** Waits for the showing hyperlink with that text, such as a link of a form, and clicks it. */
	public static void clickLink(String text) throws InterruptedException {
		clickLink(awaitComponent(HyperlinkLabel.class, l -> text.equals(l.getText())));
	}

	/** Clicks the button with that text in the container; the click runs later on the event thread. */
	public static void click(Container root, String text) {
		AbstractButton b = onEdt(() -> find(root, AbstractButton.class, x -> text.equals(x.getText())));
		SwingUtilities.invokeLater(b::doClick);
	}
}
