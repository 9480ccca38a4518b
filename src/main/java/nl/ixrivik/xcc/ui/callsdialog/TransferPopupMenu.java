/*
 * Supplies the transfer entries for a popup menu of other phone lines. The base class asks, for
 * each other line, whether its action is enabled, its icon, its label and what to do when it is
 * chosen. Choosing a line transfers this menu's line to it, either directly or through a
 * confirmation dialog. The form context is created on first request and kept.
 */
package nl.ixrivik.xcc.ui.callsdialog;

import javax.swing.Icon;
import javax.swing.JComponent;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.core.Capabilities;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.phone.TransferFormContext;
import nl.ixrivik.xcc.ui.forms.FormContext;

/**
 * A popup menu with the other lines the current line may be transferred to.
 *
 */
public class TransferPopupMenu extends AbstractSelectOtherLinePopupMenu {

    public TransferPopupMenu(Line line, JComponent invoker) {
        super(line, invoker);
    }

    @Override
    protected boolean isLineActionEnabled(Line otherLine) {
        // Only a different line in the connected, initial, ringing or dialing state is offered as
        // a transfer target.
        return getLine() != otherLine &&
                (otherLine.getState() == Line.LineState.connected ||
                        otherLine.getState() == Line.LineState.initial ||
                        otherLine.getState() == Line.LineState.ringing ||
                        otherLine.getState() == Line.LineState.dialing
                );
    }

    @Override
    protected Icon getLineActionIcon(Line otherLine) {
        return IconFactory.getIcon("transfer");
    }

    @Override
    protected String getLineActionName(Line otherLine) {
        String otherNumber = Integer.toString(Phone.get().getLineNumber(otherLine));
        String otherName = super.getLineActionName(otherLine);
        // The label joins the other line's number with the base class's name for that line.
        return XccLocale.getString("phoneCallsWindow_transferWith", otherNumber, otherName);
    }

    @Override
    protected void lineActionPerformed(Line otherLine) {
        if (Capabilities.isShowCallTransferConfirmDialog()) {
            // On this path the dialog gets both lines and no transfer is started here.
            new ConfirmTransferDialog(getInvoker(), getLine(), otherLine);
        } else {
            Phone.get().transfer(getLine(), otherLine);
        }
    }

    @Override
    public FormContext getFormContext() {
        FormContext context = super.getFormContext();
        // Created once and stored, so later calls return the same context.
        if (context == null) {
            context = new TransferFormContext(getLine());
            setFormContext(context);
        }
        return context;
    }

}
