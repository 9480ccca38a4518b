/*
 * An alert button without a form that gathers internal messages next to the XccState events and
 * shows them together. It is enabled and alerted when either source is non-empty. Hovering shows
 * them as an HTML list in a preview, and a click shows them in a dialog, then drops the internal
 * messages and re-evaluates. In debug mode a context menu writes the locale strings to a temporary
 * text file and opens it through XccSystem.
 */
package nl.ixrivik.xcc.ui.laf.mainframe;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.XccState;
import nl.ixrivik.xcc.ui.core.XccState.EventInfo;
import nl.ixrivik.xcc.ui.core.XccState.State;
import nl.ixrivik.xcc.ui.core.preview.PreviewManager;
import nl.ixrivik.xcc.ui.util.XccSystem;

public class WarningsButton extends AlertButton {

	/**
	 * Filled by addMessage, listed before state events, and kept until the dialog has been shown.
	 */
	private ArrayList<String> xccMessages;

	public WarningsButton() {
		// The id is the name of State.WARNING. A null form id would make the inherited preview and
		// click do nothing, so both are overridden here.
		super(XccState.State.WARNING.name(), null, "warning", XccLocale.getString("warningStatusButtonTooltip"));
		xccMessages = new ArrayList<String>();
	}

	@Override
	protected void showPreview(MouseEvent e) {
		JComponent cmp = createWarningsViewComponent();
		if (cmp == null) {
			return;
		}
		JPanel p = new JPanel();
		p.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		p.add(cmp);

		PreviewManager.get().showPreview(ApplicationController.instance().getFrame(), getButton(), p, e.getPoint(), null);
	}

	@Override
	protected void actionPerformed(ActionEvent e) {
		JComponent cmp = createWarningsViewComponent();
		if (cmp == null) {
			return;
		}

		// Show the panel as a dialog
		String title = XccLocale.getString("statusPanel_warningDialogTitle");
		JOptionPane.showMessageDialog((Component) e.getSource(), cmp, title,
				JOptionPane.INFORMATION_MESSAGE);

		// The message dialog is modal, so this runs after the user closes it. The button can stay
		// enabled if the state still holds events.
		xccMessages.clear();
		updateState();
	}

	public void addMessage(String message) {
		xccMessages.add(message);
		updateState();
	}

	@Override
	protected void showContextMenu(MouseEvent e) {
		if (ApplicationController.instance().isInDebugMode()) {
			JPopupMenu popup = new JPopupMenu();
			popup.add(new ShowTranslations());
			popup.show(getButton(), e.getX(), e.getY());
		}
	}

	/**
	 * Enables and alerts this button only if messages or warnings are known.
	 */
	public void updateState() {

		// For example, 0 messages and 2 events enable it. The count includes NORMAL events, which
		// the view leaves out, so with only NORMAL events the button is enabled while hover and
		// click find nothing to show.
		boolean enabled = xccMessages.size() > 0;

		if (!enabled) {
			ApplicationController ctrl = ApplicationController.instance();
			XccState xstate = ctrl.getXccState();
			enabled = (xstate.getEvents().length > 0);
		}

		getButton().setEnabled(enabled);
		setAlerted(enabled);
	}

	private JComponent createWarningsViewComponent() {
		ApplicationController ctrl = ApplicationController.instance();
		XccState xstate = ctrl.getXccState();
		EventInfo[] events = xstate.getEvents();

		// Quick exit when neither source has anything.
		if (((events.length) + xccMessages.size()) == 0) {
			return null;
		}

		ArrayList<EventInfo> warnings = new ArrayList<EventInfo>();
		for (EventInfo info : events) {
			// Only events tied to a state other than NORMAL are listed.
			if (info.getCorrespodingState() != State.NORMAL) {
				warnings.add(info);
			}
		}

		if ((warnings.size() + xccMessages.size()) == 0) {
			return null;
		}

		// Create the title
		StringBuilder sb = new StringBuilder("<html>");
		String title = XccLocale.getString("statusPanel_warningDialogTitle");
		sb.append("<h3>" + title + "</h3>");

		// Create list of warnings
		sb.append("<ul>");

		// First list all internal warnings
		for (String message : xccMessages) {
			// Text is appended unescaped, so markup inside a message renders as HTML.
			sb.append("<li>");
			sb.append(message);
		}

		// Then list all warnings registered in the xccstate
		for (EventInfo info : warnings) {
			sb.append("<li>");
			sb.append(info.getText());
		}

		sb.append("</ul></html>");

		return new JLabel(sb.toString());
	}

	private static class ShowTranslations extends AbstractAction {

		public ShowTranslations() {
			super("Translations");
			putValue(SMALL_ICON, IconFactory.getIcon("exportDocuments"));
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			BufferedWriter writer = null;
			try {
				String[][] v = XccLocale.dump();
				File file = File.createTempFile("translation", ".txt");
				// The temporary file is removed when the JVM exits.
				file.deleteOnExit();
				writer = new BufferedWriter(new FileWriter(file));
				for (String[] s : v) {
					// Only entries with exactly a key and a value are written, as "key,value"
					// lines; the rest are skipped.
					if (s.length == 2) {
						writer.write(s[0] + "," + s[1]);
						writer.newLine();
					}
				}
				writer.flush();
				URL url = file.toURI().toURL();
				XccSystem.showURL(url);
			}
			catch (Throwable ex) {
				// Any failure goes to ErrorHandler; the finally block still closes the writer and
				// ignores errors from closing.
				ErrorHandler.handleError(ex);
			}
			finally {
				try {
					if (writer != null) {
						writer.close();
					}
				}
				catch (IOException ignore) {
				}
			}
		}
	}
}
