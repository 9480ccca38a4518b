/*
 * Builds a label for a phone number that is a clickable hyperlink only when the number is
 * non-empty and the phone was available at construction. The click and tooltip hooks do nothing
 * here, so a subclass gives them behaviour by overriding them.
 */
package nl.ixrivik.xcc.ui.presencelist;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;

import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.PhoneHandler;
import nl.ixrivik.xcc.ui.util.ComponentUtil;

public class PresenceListPhoneField {
	private JLabel label;
	private String number;

	public PresenceListPhoneField(String number) {
		this(number, IconFactory.getIcon("call"));
	}

	public PresenceListPhoneField(String number, Icon icon) {
		this.number = number;
		// The phone state is read only once, here; the label keeps its form if the state changes
		// later.
		boolean phoneAvailable = PhoneHandler.getPhoneState() == PhoneHandler.PhoneState.available;
		label = createComponent(number, icon, phoneAvailable);
	}

	public String getNumber() {
		return number;
	}

	public Component getComponent() {
		return label;
	}

	protected void callPhoneNumber(MouseEvent e) {

	}

	protected void showPhoneNumberPreview(MouseEvent e) {

	}

	private JLabel createComponent(String text, Icon icon, boolean active) {
		JLabel jlabel;
		if (text != null && text.length() > 0 && active) {
			jlabel = new HyperlinkLabel(text, icon) {
				@Override
				public void handleTooltipRequest(MouseEvent e) {
					showPhoneNumberPreview(e);
				}

				@Override
				public void handleHyperlinkSelection(MouseEvent e) {
					callPhoneNumber(e);
				}
			};
		} else {
			// Used when there is no number or the phone is not available. The plain font and the
			// icon are set only when there is text, so a null or empty number gives a bare empty
			// label.
			jlabel = new JLabel(text);
			if (text != null && text.length() > 0) {
				ComponentUtil.setFontStyle(jlabel, Font.PLAIN);
				jlabel.setIcon(icon);
			}
		}
		return jlabel;
	}

}
