/*
 * Shows a form field's value as read-only text. The constructor reads the value from the UIField
 * once. getComponent builds a panel the first time it is called, with a localized, enlarged title
 * above a non-editable text area that holds that value. setValue discards whatever the form passes
 * in.
 */
package nl.ixrivik.xcc.ui.xlc.userinfo;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormField;
import nl.ixrivik.xcc.ui.forms.basic.BasicFormField;
import nl.ixrivik.xcc.ui.util.ComponentUtil;

public class IxrivikVersionField extends BasicFormField implements FormField {
	private String version;
	private JComponent component;

	public IxrivikVersionField(Form form, UIField field) {
		super(form, field);
		version = field.getValue();
	}

	@Override
	public JComponent getComponent() {
		// The panel is created on the first request and cached, so every caller gets the same
		// instance; it shows the value captured at construction time.
		if (component == null)
			component = new TooltipPanel(XccLocale.getString("ixrivikVersionDialog_title"), version);
		return component;
	}

	/**
	 * Encapsulates the tooltip contents
	 */
	private class TooltipPanel extends JPanel {
		public TooltipPanel(String tooltipTitle, String tooltip) {
			super(new BorderLayout());

			JLabel title = new JLabel(tooltipTitle);
			// Passes 4 to ComponentUtil.scaleFont so the title stands apart from the value text
			// below it.
			ComponentUtil.scaleFont(title, 4);
			add(title, BorderLayout.NORTH);
			JTextArea txt = new JTextArea(tooltip);
			txt.setEditable(false);
			// With the text area's border removed, only the panel's 2-pixel empty border separates
			// the value from the panel edge.
			txt.setBorder(null);
			add(txt, BorderLayout.CENTER);
			setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		}
	}

	public void setValue(String value) {
		// Values are ignored.
	}

	/**
	 * Always return null as this is readonly
	 */
	public String getValue() {
		return null;
	}
}
