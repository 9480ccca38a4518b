/*
 * Builds a panel with a keypad toggle button, a phone keypad that sends each pressed digit as DTMF
 * through the phone, and a label showing dialed digits. Keypad and label start hidden and appear
 * while the mouse hovers over the panel after a short delay. The toggle button or any key press
 * pins them via keysAreSetVisible, and while pinned, hover events are ignored. Calling setText
 * with null or empty text unpins and hides them again.
 */
package nl.ixrivik.xcc.ui.xlc.callsview;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.laf.HorizontalFlowLayout;

/**
 * Phone keys panel for sending DTMF digits.
 * <p>
 * Adds a text display.
 * <p>
 */
public class DTMFPanel {

	/** Maximum number of digits in the DTMF text. */
	private static final int MAX_TEXT_LENGTH = 10;

	/** Panel for all components. */
	private JPanel panel;

	/** Text component to show dialed digits. */
	private JLabel text;

	/** Phone keys. */
	private PhoneKeys keys;

	protected void keyAction(char key) {
	}

	/** Is component enabled. */
	private boolean enabled;

	private JButton toggleKeypad;

	/**
	 * True while the keypad is pinned open by the toggle button or a key press; mouse hover then
	 * neither shows nor hides it.
	 */
	private boolean keysAreSetVisible;

	/**
	 * Constructor for Phone DTMF component.
	 *
	 */
	public DTMFPanel(int enteredDigitsDisplayLength) {
		build(enteredDigitsDisplayLength);

		// Keypad and label start hidden and appear only on hover or toggle.
		keys.setVisible(false);
		text.setVisible(false);

		enabled = true;
	}

	/**
	 * Get Phone DTMF GUI component.
	 *
	 * @return Returns Phone DTMF GUI component.
	 */
	public JComponent getComponent() {
		return panel;
	}

	/**
	 * Set key text.
	 *
	 * @param string
	 *            Key text.
	 */
	public void setText(String string) {

		// Keeps only the last MAX_TEXT_LENGTH characters, so "123456789012" is shown as
		// "3456789012".
		if (string != null && string.length() > MAX_TEXT_LENGTH)
			text.setText(string.substring(string.length() - MAX_TEXT_LENGTH));
		else
			text.setText(string);

		// Empty or null text unpins the keypad and hides keypad and label together.
		if (keysAreSetVisible && (string == null || string.isEmpty())) {
			keysAreSetVisible = false;
			setKeysVisible(keysAreSetVisible);
		}
	}

	/**
	 * Get key text.
	 *
	 * @return Get key text.
	 */
	public String getText() {
		return text.getText();
	}

	/**
	 * Set (de)activate component.
	 *
	 * @param isEnabled
	 *            Is component enabled.
	 */
	public void setEnabled(boolean isEnabled) {
		if (enabled == isEnabled)
			return;

		enabled = isEnabled;
		// Only the keypad is enabled or disabled; the toggle button and label keep their state.
		keys.setEnabled(isEnabled);
	}

	/**
	 * Build component.
	 *
	 */
	private void build(int enteredDigitsDisplayLength) {
		panel = new JPanel(new HorizontalFlowLayout(4, 0));
		panel.setOpaque(false);

		toggleKeypad = new JButton(new ToggleKeypadAction());
		toggleKeypad.setContentAreaFilled(false);
		toggleKeypad.setBorder(null);
		toggleKeypad.setIcon(IconFactory.getIcon("phoneKeypad", IconIdFormat.IconSize.small,
				IconIdFormat.IconType.alternative));
		toggleKeypad.setRolloverIcon(IconFactory.getIcon("phoneKeypad", IconIdFormat.IconSize.small,
				IconIdFormat.IconType.highlighted));
		toggleKeypad.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		toggleKeypad.setToolTipText(XccLocale.getString("phoneCallsWindow_toggleKeypad"));
		panel.add(toggleKeypad);

		keys = new PhoneKeys() {
			@Override
			protected void keySelected(char digit) {
				// A key press pins the keypad so it stays visible after the mouse leaves.
				keysAreSetVisible = true;
				Phone.get().sendDtmf(digit);
			}
		};
		keys.setButtonBackgound(Color.WHITE);
		keys.setOpaque(false);
		panel.add(keys);

		text = new JLabel("");
		text.setForeground(ColorMapping.getColor("xcc.color.alternativeForeground"));

		// Sizes the label to the width of n zero characters plus insets, e.g. 4 reserves the width
		// of "0000", so it does not resize as digits arrive.
		if (enteredDigitsDisplayLength > 0) {
			FontMetrics fm = text.getFontMetrics(text.getFont());
			if (fm != null) {
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < enteredDigitsDisplayLength; i++)
					sb.append("0");
				Dimension dim = new Dimension(fm.stringWidth(sb.toString()), fm.getHeight());

				Insets insets = text.getInsets();
				dim.width += insets.left + insets.right;
				dim.height += insets.top + insets.bottom;

				text.setMinimumSize(dim);
				text.setPreferredSize(dim);
			}
		}

		panel.add(text);

		// One listener shared by panel, label and keys, so moving between them restarts the same
		// timer.
		MouseListener listener = new MouseOverListener();
		panel.addMouseListener(listener);
		text.addMouseListener(listener);
		keys.addMouseListener(listener);
	}

	/**
	 * Toggle visibility of the keypad.
	 * 
	 */
	private class ToggleKeypadAction extends AbstractAction {
		@Override
		public void actionPerformed(ActionEvent e) {
			keysAreSetVisible = !keysAreSetVisible;
			setKeysVisible(keysAreSetVisible);
		}
	}

	/**
	 * Handle mouse over keypad to show.
	 * 
	 */
	private class MouseOverListener extends MouseAdapter implements ActionListener {
		private Timer timer;

		private boolean mouseInside;

		public MouseOverListener() {
			// A 300 ms single-shot timer that each enter or exit restarts, so only the last event
			// decides visibility; crossing from the panel onto a child fires exit then enter, and
			// the final enter keeps the keypad shown.
			timer = new Timer(300, this);
			timer.setRepeats(false);
		}

		@Override
		public void mouseEntered(MouseEvent e) {
			if (keysAreSetVisible)
				return;

			mouseInside = true;
			timer.restart();
		}

		@Override
		public void mouseExited(MouseEvent e) {
			if (keysAreSetVisible)
				return;

			mouseInside = false;
			timer.restart();
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			setKeysVisible(mouseInside);
		}
	}

	private void setKeysVisible(boolean visible) {
		keys.setVisible(visible);
		text.setVisible(visible);
		panel.invalidate();
	}
}
