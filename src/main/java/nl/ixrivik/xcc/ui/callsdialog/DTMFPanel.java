package nl.ixrivik.xcc.ui.callsdialog;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.laf.XCCLookAndFeel;
import nl.ixrivik.xcc.ui.util.ComponentUtil;

/**
 * The DTMFPanel class creates and manages the keypad component.
 */
public class DTMFPanel
{
    /**
     * This order is the order of the keypad buttons.
     */
    public static final char[] digits = { '1', '2', '3', '4', '5', '6', '7',
            '8', '9', '0', '*', '#' };
    
    /**
     * The maximum number of characters that will be displayed in the DTMF text 
     * label. Any characters exceeding the maximum will be truncated (on the 
     * left side).
     */
    private static final int MAX_TEXT_LENGTH = 30;

    private JPanel panel;
    private JLabel text;
    private ActionListener dtmfListener;
    private JButton[] buttons;
    private boolean enabled;

    /**
     * Creates a new DTMFPanel.
     * 
     * @param enteredDigitsDisplayLength
     *            The number of digits the text label is sized for; 0 or less
     *            leaves the label at its default size.
     */
    public DTMFPanel(int enteredDigitsDisplayLength)
    {
        init(enteredDigitsDisplayLength);
    }

    public JComponent getComponent()
    {
        return panel;
    }

    /**
     * Handle a DTMF keypad button action.
     * 
     * @param digit
     *            The digit/character (0-9, *, #)
     */
    public void keyAction(char digit)
    {
        Phone.get().sendDtmf(digit);
    }

    /**
     * Sets the content of the DTMF text component.
     * 
     * @param string
     */
    public void setText(String string)
    {
        // A null string throws NullPointerException.
        if (string.length() > MAX_TEXT_LENGTH)
        {
            // Keeps the newest characters; a 35-character string loses its first 5.
            text.setText(string.substring(string.length() - MAX_TEXT_LENGTH));
        }
        else
        {
            text.setText(string);
        }
    }

    /**
     * Returns the content of the DTMF text component.
     */
    public String getText()
    {
        return text.getText();
    }

    /**
     * Simulates a click on the button corresponding to the specified DTMF
     * character.
     * 
     * @param c
     *            The DTMF character.
     */
    public void sendDtmf(char c)
    {
        // A disabled keypad ignores simulated key presses.
        if (!enabled)
        {
            return;
        }

        for (JButton b : buttons)
        {
            // Matches on the button's action command; a character with no button does nothing.
            if (b.getActionCommand().charAt(0) == c)
            {
                // doClick fires KeypadListener, so the tone goes out along the same path as a
                // mouse click.
                b.doClick();
                break;
            }
        }
    }

    public void setEnabled(boolean isEnabled)
    {
        // No-op when unchanged, so the buttons are not updated needlessly.
        if (enabled == isEnabled)
        {
            return;
        }

        enabled = isEnabled;

        for (JButton b : buttons)
        {
            b.setEnabled(enabled);
        }
    }

    private void init(int enteredDigitsDisplayLength)
    {
        panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));

        dtmfListener = new KeypadListener();

        buttons = new JButton[digits.length];

        String tooltip = XccLocale.getString("dtmfPanelTooltip");

        for (int i = 0; i < digits.length; i++)
        {
            char c = digits[i];
            buttons[i] = createKeypadButton(c, dtmfListener);
            panel.add(buttons[i]);
            buttons[i].setToolTipText(tooltip);
        }

        panel.add(Box.createRigidArea(new Dimension(4, 0)));

        text = new JLabel();

        if (enteredDigitsDisplayLength > 0)
        {
            FontMetrics fm = text.getFontMetrics(text.getFont());

            // Without font metrics the label keeps its default size.
            if (fm != null)
            {
                StringBuilder sb = new StringBuilder();

                for (int i = 0; i < enteredDigitsDisplayLength; i++)
                {
                    // A length of 10 sizes the label for "0000000000" plus insets.
                    sb.append("0"); // widest
                }

                Dimension dim = new Dimension(fm.stringWidth(sb.toString()),
                        fm.getHeight());

                Insets insets = text.getInsets();

                dim.width += insets.left + insets.right;
                dim.height += insets.top + insets.bottom;

                text.setMinimumSize(dim);
                text.setPreferredSize(dim);
            }
        }

        panel.add(text);

        // Buttons start enabled, so the flag starts true to match.
        enabled = true;
    }

    private static JButton createKeypadButton(char c, ActionListener listener)
    {
        String s = new String(new char[] { c });
        JButton b = new JButton(s);

        // Keypad fonts are scaled down one step under Nimbus and two steps otherwise.
        int scale = XCCLookAndFeel.isUsingNimbusLookAndFeel() ? -1 : -2;
        ComponentUtil.scaleFont(b, scale);

        b.setActionCommand(s);
        b.addActionListener(listener);
        // Not focusable, so clicking a key does not take focus from other components.
        b.setFocusable(false);

        if (XCCLookAndFeel.isUsingNimbusLookAndFeel())
        {
            ComponentUtil.overrideNimbusProperties(b, 
                    "Button.contentMargins", 
                    new Insets(4, 8, 4, 8));
        }
        else
        {
            b.setMargin(new Insets(0, 1, 0, 1));
        }

        return b;
    }

    private class KeypadListener implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            String cmd = e.getActionCommand();

            // handle cases '0'-'9', '#' and '*'
            keyAction(cmd.charAt(0));
        }
    }
}
