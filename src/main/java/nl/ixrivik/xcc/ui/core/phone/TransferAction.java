/*
 * Swing action, set up as TRANSFER_LINE through ApplicationActions, that asks the Phone singleton
 * to transfer a line to a target line.
 */
package nl.ixrivik.xcc.ui.core.phone;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.core.ApplicationActions;

public class TransferAction extends AbstractAction {
    private Line line, target;

    /**
     * With no target given, the target is resolved only when the action fires.
     */
    public TransferAction(Line line) {
        this(line, null);
    }

    public TransferAction(Line line, Line target) {
        super();
        this.line = line;
        this.target = target;
        ApplicationActions.initAction(this, ApplicationActions.ActionType.TRANSFER_LINE);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Line transferTarget = target;
        // transfer action on line with unspecified target line
        if (transferTarget == null) {
            transferTarget = Phone.get().getActiveLine();
            // When there is no active line, or the active line is the line being transferred,
            // there is nothing to transfer to, so the action does nothing.
            if (transferTarget == null || transferTarget == line) {
                return;
            }
        }
        Phone.get().transfer(line, transferTarget);
    }
}
