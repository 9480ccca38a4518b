/*
 * Provides the chat send button inside a panel that is built on the first getComponent call. The
 * button starts disabled with a disabled-looking background, and enableSendButton switches both
 * the enabled state and the background. A click calls commitMessage. The field holds no value:
 * getValue returns an empty string and setValue ignores its argument.
 */
package nl.ixrivik.xcc.ui.xlc.forms.chat;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.basic.BasicFormField;

public class SendMessageField extends BasicFormField
{

    private JComponent panel;

    private JButton sendButton;

    /**
     * The background the look and feel gave the button at creation, put back when the button is
     * enabled.
     */
    private Color sendButtonEnabledBackGround;

    private Color sendButtonDisabledBackGround;

    public SendMessageField(Form form, UIField uiField)
    {
        super(form, uiField);
    }

    public String getValue()
    {
        return "";
    }

    public void setValue(String value)
    {

    }

    public JComponent getComponent()
    {
        if (panel == null)
        {
            buildComponent();
        }

        return panel;
    }

    private void buildComponent()
    {
        panel = new ChatButtonPanel();

        panel.add(BorderLayout.EAST, createSendButton());
    }

    private JButton createSendButton()
    {
        sendButton = new JButton(XccLocale.getString("sendChat"));
        sendButton.addActionListener(new ActionHandler());
        sendButtonEnabledBackGround = sendButton.getBackground();
        sendButtonDisabledBackGround = ColorMapping.getColor("xcc.color.disabledBackground");

        sendButton.setBackground(sendButtonDisabledBackGround);
        sendButton.setEnabled(false);

        return sendButton;
    }

    /**
     * Needs getComponent to have run first, because sendButton is created there.
     */
    void enableSendButton(boolean enabled)
    {
        sendButton.setEnabled(enabled);

        if (enabled)
        {
            sendButton.setBackground(sendButtonEnabledBackGround);
        }
        else
        {
            sendButton.setBackground(sendButtonDisabledBackGround);
        }
    }

    void commitMessage()
    {
    }

    public class ChatButtonPanel extends JPanel
    {
        public ChatButtonPanel()
        {
            setLayout(new BorderLayout());
        }

        /**
         * Sizes the panel to the label's text width and font line height, leaving out the button's
         * borders and margins. A label 40.7 pixels wide in a font 15 pixels high gives 40 by 15,
         * because the cast drops the fraction.
         */
        public Dimension getPreferredSize()
        {
            FontMetrics m = sendButton.getFontMetrics(sendButton.getFont());
            int height = m.getHeight();
            double width = sendButton.getFontMetrics(sendButton.getFont()).getStringBounds(sendButton.getText(), sendButton.getGraphics()).getWidth();

            return new Dimension((int) width, height);
        }
    }

    private class ActionHandler implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            commitMessage();
        }
    }
}
