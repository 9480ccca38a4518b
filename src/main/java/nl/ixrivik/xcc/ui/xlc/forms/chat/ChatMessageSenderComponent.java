package nl.ixrivik.xcc.ui.xlc.forms.chat;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.util.XccUtil;

/**
 * Sender name label, coloured from the calendar appointment palette by a colour index. The colour
 * is darkened so the name stays readable.
 */
public class ChatMessageSenderComponent extends JLabel 
{
    /**
     * Creates a new ChatMessageSenderComponent object.
     *
     * @param senderName name shown in the label
     * @param incoming whether the message was received
     * @param color color index
     */
    public ChatMessageSenderComponent(String senderName, boolean incoming,
            String color)
    {
        super(senderName);


        try {


            // Numeric indices above 28 wrap into 1..28: 30 becomes 2, 57 becomes 1, and 56 stays
            // 28. Zero and negative values are left unchanged.
            int i = Integer.parseInt(color);


            if (i > 28) {
                for (; i > 28; i = (i - 28)) {
                    ;
                }


                color = String.valueOf(i);
            }
        }
        catch (NumberFormatException e) {
            // A non-numeric color is used as is
        }

        setBorder(BorderFactory.createEmptyBorder(2, 5, 0, 5));


        Color c = ColorMapping.getColor("xcc.color.calendarAppointmentBackgroundColor" +
                color);


        // An index with no palette entry falls back to black.
        if (c == null) {
            c = Color.black;
        } 
        if (incoming) {
        // darken until the brightness is at most 160
            for (; XccUtil.brightness(c) > 160; c = c.darker()) { }
        } else {
        // darken until the brightness is at most 125
            for (; XccUtil.brightness(c) > 125; c = c.darker()) { }
        }
        setForeground(c);
        setOpaque(false);
    }
}
