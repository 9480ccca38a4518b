/*
 * Builds a Swing action that opens a URL with XccSystem.showURL, labelled with the URL or with a
 * label the caller gives. The URL can come from a form field's component property or value, or be
 * passed in directly. A missing URL is stored as an empty string, which makes the action do
 * nothing when run.
 */
package nl.ixrivik.xcc.ui.forms.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.forms.FormField;
import nl.ixrivik.xcc.ui.util.XccSystem;

public class OpenURLAction extends AbstractAction {
	private static final String id = "openURLAction";
	private String url;
	private String label;

	public OpenURLAction(FormField field) {
		this(getURL(field));
	}

	public OpenURLAction(String url) {
		this(url, null);
	}

	public OpenURLAction(String url, String label) {
		// Null becomes "", so a field without a URL gives an action with an empty label that does
		// nothing.
		this.url = url == null ? "" : url;
		this.label = label;
		init();
	}

	private void init() {
		if (label == null) {
			// With no label, the URL itself is shown.
			label = url;
		}
		putValue(Action.NAME, XccLocale.getString("openURL", label));
		putValue(Action.SMALL_ICON, IconFactory.getIcon("url"));
		putValue(Action.ACTION_COMMAND_KEY, id);
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		if (url == null || url.length() == 0) {
			return;
		}
		try {
			XccSystem.showURL(url);
		} catch (Exception e) {
			ErrorHandler.handleError(e);
		}

	}

	public static String getURL(FormField field) {
		// Reads telecomAddress from the field's UIComponent, not from the field itself, then falls
		// back to the field value; an empty result becomes null.
		String url = field.getUIComponent().getProperty("telecomAddress");
		if (url == null) {
			url = field.getValue();
		}
		if (url == null || url.length() == 0) {
			return null;
		}
		return url;
	}

}
