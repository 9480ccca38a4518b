/*
 * A reference combo box for dialing phone numbers, with an optional call button beside it. Without
 * the "enterButton" property, getComponent returns the plain combo box. With it, a panel holds the
 * combo box and a button whose action commits the combo value. handleRejectedCommit overrides the
 * base class handling: it takes the telecomAddress of the selected search result, or else the
 * typed text if that is a valid dial number, and fires a PhoneNumberActionEvent. If neither gives
 * a number, it shows the popup instead.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import nl.ixrivik.xcc.common.PhoneNumber;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.PhoneHandler;
import nl.ixrivik.xcc.ui.core.PhoneNumberActionEvent;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.util.ComponentUtil;

public class BasicDialField extends BasicReferenceComboBoxField
{
	private Action enterAction;
	private JComponent component;

	public BasicDialField(Form form, UIField f) throws CsiException
	{
		super(form, f);
		addEnterButton(f);
	}

	private void addEnterButton(UIField f)
	{
		if (!f.hasProperty("enterButton"))
		{
			// component is what getComponent returns, so both branches must assign it.
			component = super.getComponent();
		}
		else
		{
			String enterText = f.getProperty("enterButtonText");
			if (enterText == null)
			{
				// The button text falls back to the locale string when the field gives none.
				enterText = XccLocale.getString("dialField_dialButtonText");
			}

			enterAction = new AbstractAction(enterText)
			{
				public void actionPerformed(ActionEvent e)
				{
					// The button commits the combo value, the same path as confirming the entry in
					// the combo box.
					comboBox.commitValue();
				}
			};
			enterAction.putValue(Action.SMALL_ICON, IconFactory.getIcon("call"));
			// The phone state is read once, when the button is built; an unavailable phone leaves
			// the button disabled.
			if (PhoneHandler.getPhoneState() != PhoneHandler.PhoneState.available)
			{
				enterAction.setEnabled(false);
			}

			JButton b = new JButton(enterAction);
			if (f.hasProperty("resizeComponentProperty"))
			{

				JComponent comp = super.getComponent();

				// The resize property enlarges the button font by 4 and the field font by 2, and
				// then makes the field font plain.
				ComponentUtil.scaleFont(b, 4);

				ComponentUtil.scaleFont(comp, 2);
				comp.setFont(comp.getFont().deriveFont(Font.PLAIN));
			}

			JPanel panel = new JPanel();
			panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
			JComponent fieldComponent = super.getComponent();
			fieldComponent.setAlignmentX(Component.LEFT_ALIGNMENT);
			panel.add(fieldComponent);
			// The field sits left-aligned with the button to its right in a single row, inside a
			// 2-pixel empty border.
			panel.add(b);
			panel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
			panel.setAlignmentX(Component.LEFT_ALIGNMENT);

			this.component = panel;
		}
	}

	public JComponent getComponent()
	{
		return component;
	}

	private void firePhoneNumberActionEvent(String telPNUri, String remoteId)
	{
		// The source is the outer component, either the panel or the combo box, and telPNUri fills
		// both number arguments of the event.
		ActionEvent e = new PhoneNumberActionEvent(getComponent(), telPNUri, telPNUri, remoteId);
		fireActionInvokedEvent(e, telPNUri);
	}

	protected boolean handleRejectedCommit()
	{
		String enteredText = getValue();

		// Als de gebruiker niets heeft ingevuld, wordt er
		// ook niets gebeld.
		if (enteredText.length() == 0)
		{
			// Returning false for empty input is the only case where the rejection is not handled
			// here.
			return false;
		}

		String phoneNumber = null;
		String remoteId = null;

		// 1.	Er is een geldig element geselecteerd. Telefonnummer verzamelen. Bellen.
		// 		(We halen het telecomAddress uit de search results).
		phoneNumber = comboBox.getPropertyOfSelectedObject("telecomAddress");
		if (phoneNumber != null)
		{
			// remoteId comes only from a selected search result; a typed number is dialed without
			// one.
			remoteId = comboBox.getPropertyOfSelectedObject("remoteId");
		}
		else
		{
			// 2.	Er is geen geldig element geselecteerd, maar de gebruiker heeft
			//		een telefoonnummer ingetikt. Bellen.
			if (PhoneNumber.isValidDialNumber(enteredText))
			{
				phoneNumber = enteredText;
			}
		}

		if (phoneNumber != null)
		{
			firePhoneNumberActionEvent(phoneNumber, remoteId);
		}

		// 3.	Als er geen geldig nummer was om te bellen, geven we de popup weer
		//		zodat de gebruiker alsnog zelf kan selecteren.
		else
		{
			comboBox.showPopup();
		}

		// Verwerken is gelukt.
		return true;
	}
}
