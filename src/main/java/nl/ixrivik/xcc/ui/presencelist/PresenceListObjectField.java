/*
 * Shows a read-only label that links to another form: clicking it opens the form named by formId,
 * and hovering shows that form's preview at the mouse point. The field carries no value, since
 * getValue always returns an empty string and setValue ignores its input.
 */
package nl.ixrivik.xcc.ui.presencelist;

import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.basic.BasicFormField;
import nl.ixrivik.xcc.ui.util.ComponentUtil;

public class PresenceListObjectField extends BasicFormField {
	private JLabel label;
	private String formId;

	public PresenceListObjectField(Form form, UIField uiField, String text, String subText, Icon icon, String formId) {
		super(form, uiField);
		this.formId = formId;
		label = createComponent(text, subText, icon);
	}

	@Override
	public String getValue() {
		return "";
	}

	@Override
	public void setValue(String value) {
	}

	@Override
	public JComponent getComponent() {
		return label;
	}

	private JLabel createComponent(String text, String subText, Icon icon) {
		// A non-empty subText is appended in parentheses, so "Sales" and "3" give "Sales (3)"; a
		// null or empty subText leaves the text unchanged.
		if (subText != null && !subText.isEmpty())
			text = text + " (" + subText + ")";
		JLabel jlabel = new HyperlinkLabel(text, icon) {
			@Override
			public void handleHyperlinkSelection(MouseEvent e) {
				showObject(e);
			}

			@Override
			public void handleTooltipRequest(MouseEvent e) {
				showPreview(e);
			}
		};
		ComponentUtil.setFontStyle(jlabel, Font.PLAIN);
		return jlabel;
	}

	protected void showPreview(MouseEvent e) {
		// The preview is anchored to this label at the mouse event's point.
		FormFactory.showPreview(null, formId, label, e.getPoint());
	}

	protected void showObject(MouseEvent e) {
		FormFactory.showForm(formId);
	}
}
