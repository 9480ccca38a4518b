package nl.ixrivik.xcc.ui.xlc.callsview;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import nl.ixrivik.xcc.phone.Phone;

/**
 * Displays a telephone keypad. The user can use it to send DTMF tones.
 */
public class PhoneKeypadPanel
{

	PhoneKeypad keypad;

	public PhoneKeypadPanel()
	{
		// Each clicked key sends its character as a DTMF tone on the phone.
		keypad = new PhoneKeypad()
		{
			@Override
			protected void keySelected(char digit)
			{
				Phone.get().sendDtmf(digit);
			}
		};
		// The 4 px border becomes insets, which the keypad adds to all its computed sizes.
		keypad.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
	}

	public JComponent getComponent()
	{
		return keypad;
	}
}
