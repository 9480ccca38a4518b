/*
 * Asks the user, in a blocking dialog, to confirm transferring the source line to the target line;
 * the message names both remote parties or numbers. Everything happens inside the constructor.
 * Only the first button returns index 0, which matches YES_OPTION. Cancel or closing the window
 * leaves both lines as they were.
 */
package nl.ixrivik.xcc.ui.callsdialog;

import java.awt.Component;

import javax.swing.JOptionPane;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.phone.PhoneUtil;

/**
 * A confirmation dialog for transferring a call.
 */
public class ConfirmTransferDialog
{
    public ConfirmTransferDialog(Component parent, Line source, Line target)
    {
        String title = XccLocale.getString("confirmTransferDialog_title");
        String remoteSource = PhoneUtil.lineRemoteNameOrNumber(source);
        String remoteTarget = PhoneUtil.lineRemoteNameOrNumber(target);
        String message = XccLocale.getString("confirmTransferDialog_message", 
                remoteSource,
                remoteTarget);
        String okOption = XccLocale.getString("confirmTransferDialog_okOption");
        String cancelOption = XccLocale.getString("confirmTransferDialog_cancelOption");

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
            // The phone object carries out the transfer, not either line on its own.
            Phone.get().transfer(source, target);
        }
    }
}
