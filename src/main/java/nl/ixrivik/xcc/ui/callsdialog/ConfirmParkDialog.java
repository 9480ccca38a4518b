/*
 * Asks the user, in a blocking option dialog built from localized strings, whether to park the
 * given line, and names the line's remote party or number. The line is parked inside the
 * constructor. The custom buttons return their index, so only the first (OK) button yields 0,
 * which equals YES_OPTION. Cancel returns 1 and closing the dialog returns -1, and neither changes
 * anything.
 */
package nl.ixrivik.xcc.ui.callsdialog;

import java.awt.Component;

import javax.swing.JOptionPane;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.phone.PhoneUtil;

public class ConfirmParkDialog
{
    public ConfirmParkDialog(Component parent, Line line)
    {
        String title = XccLocale.getString("confirmParkDialog_title");
        String lineName = PhoneUtil.lineRemoteNameOrNumber(line);
        String message = XccLocale.getString("confirmParkDialog_message", lineName);
        String okOption = XccLocale.getString("confirmParkDialog_okOption");
        String cancelOption = XccLocale.getString("confirmParkDialog_cancelOption");

        int selection = JOptionPane.showOptionDialog(parent, 
                message, 
                title, 
                JOptionPane.OK_CANCEL_OPTION, 
                JOptionPane.QUESTION_MESSAGE,
                null,
                new String[] { okOption, cancelOption }, 
                okOption);

        if (selection == JOptionPane.YES_OPTION)
        {
            line.park();
        }
    }
}
