/*
 * Implements the hang-up button for a line: a click asks the line component state for HANGUP, and
 * the popup menu offers related follow-ups. The menu items reuse call-dialog actions for their
 * labels but are subclassed so that each one goes through lineComponentState (HANGUP, REDIAL or
 * AUTO_REDIAL) instead of acting on the line directly. getPopupMenu builds a new menu on each call
 * from the current line and component state.
 */
package nl.ixrivik.xcc.ui.xlc.callsview.action;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.callsdialog.action.DialRepeaterAction;
import nl.ixrivik.xcc.ui.callsdialog.action.HangupAndAddToTodoListAction;
import nl.ixrivik.xcc.ui.callsdialog.action.HangupAndEditCallLogAction;
import nl.ixrivik.xcc.ui.callsdialog.action.ParkAction;
import nl.ixrivik.xcc.ui.callsdialog.action.TransferAndHangupAction;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.phone.PhoneUtil;
import nl.ixrivik.xcc.ui.xlc.callsview.LineComponentState;

public class HangupAction extends LineAction {

    public HangupAction(Line line, LineComponentState lineComponentState) {
        super(line, lineComponentState);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        lineComponentState.setState(LineComponentState.LineComponentStateType.HANGUP);
    }

    @Override
    protected Icon getIcon() {
        return IconFactory.getIcon("hangup", IconIdFormat.IconSize.small, IconIdFormat.IconType.alternative);
    }

    @Override
    protected String getRolloverText() {
        return XccLocale.getString("phoneCallsWindow_hangup");
    }

    @Override
    public boolean hasPopupMenu() {
        return true;
    }

    /**
     * The menu is assembled in order: transfer targets, redial, dial repeater, to-do, call log,
     * then park. It returns null when none of these apply, so that no menu shows only a lone
     * hang-up item.
     */
    @Override
    public JPopupMenu getPopupMenu() {
        ArrayList<JComponent> items = new ArrayList<JComponent>();
        Line.LineState state = line.getState();
        // Each other connected line becomes a transfer-and-hang-up target. For example, with three
        // connected lines, this line gets two transfer items.
        if (state == Line.LineState.connected) {
            for (Line otherLine : Phone.get().getLines()) {
                if (this.line != otherLine && otherLine.getState() == Line.LineState.connected) {
                    items.add(new JMenuItem(new TransferAndHangupAction(getComponent(), line, otherLine)));
                }
            }
        }
        String nr = line.getRemoteNr();
        // Redial and the dial repeater both need a non-empty remote number to dial.
        boolean nrNown = (nr != null && nr.length() > 0);
        if (nrNown && (state == Line.LineState.busy || state == Line.LineState.connected ||
                state == Line.LineState.disconnected || state == Line.LineState.rejected ||
                state == Line.LineState.hungup)) {
            items.add(new JMenuItem(new MenuRedialAction()));
        }
        // The dial repeater depends on the component state (DISCONNECTED or AUTO_HANGUP), not on
        // the line state.
        if (nrNown && (lineComponentState.getState() == LineComponentState.LineComponentStateType.DISCONNECTED ||
                lineComponentState.getState() == LineComponentState.LineComponentStateType.AUTO_HANGUP)) {
            items.add(new JMenuItem(new MenuDialRepeaterAction()));
        }
        String remoteNr = line.getRemoteNr();
        if (remoteNr != null && remoteNr.length() > 0) {
            items.add(new JMenuItem(new MenuHangupAndAddToTodoListAction()));
        }
        // Editing the call log is offered only when the line has a non-empty call-log URL.
        String logUrl = PhoneUtil.lineCallLogUrl(line);
        if (logUrl != null && !logUrl.isEmpty()) {
            items.add(new JMenuItem(new MenuHangupAndEditCallLogAction()));
        }
        // Parking applies only to a connected call and only when the phone has call parking
        // enabled; a separator sets it apart from the hang-up items.
        if (state == Line.LineState.connected && Phone.get().isCallParkingEnabled()) {
            items.add(new JPopupMenu.Separator());
            items.add(new JMenuItem(new ParkAction(getComponent(), line)));
        }
        if (items.size() == 0)
            return null;
        JPopupMenu popup = new JPopupMenu();
        // Plain hang-up always comes first, followed by a separator and the collected items.
        popup.add(new JMenuItem(new MenuHangupAction()));
        popup.addSeparator();
        for (JComponent item : items) {
            popup.add(item);
        }
        return popup;
    }

    /**
     * Routes a plain hang-up through the component state, just like a click on the button.
     */
    private class MenuHangupAction extends nl.ixrivik.xcc.ui.callsdialog.action.HangupAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            lineComponentState.setState(LineComponentState.LineComponentStateType.HANGUP);
        }

    }

    private class MenuRedialAction extends nl.ixrivik.xcc.ui.callsdialog.action.RedialAction {

        public MenuRedialAction() {
            // Passes whether this side started the call to the base redial action.
            super(HangupAction.this.line.isInitiator());
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            lineComponentState.setState(LineComponentState.LineComponentStateType.REDIAL);
        }

    }

    private class MenuHangupAndEditCallLogAction extends HangupAndEditCallLogAction {

        public MenuHangupAndEditCallLogAction() {
            super(HangupAction.this.line);
        }

        @Override
        protected void hangup() {
            lineComponentState.setState(LineComponentState.LineComponentStateType.HANGUP);
        }

    }

    private class MenuHangupAndAddToTodoListAction extends HangupAndAddToTodoListAction {

        public MenuHangupAndAddToTodoListAction() {
            super(HangupAction.this.line);
        }

        @Override
        protected void hangup() {
            lineComponentState.setState(LineComponentState.LineComponentStateType.HANGUP);
        }

    }

    /**
     * Selecting the dial repeater switches the component into AUTO_REDIAL, which AutoRedialAction
     * displays as a countdown.
     */
    private class MenuDialRepeaterAction extends DialRepeaterAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            lineComponentState.setState(LineComponentState.LineComponentStateType.AUTO_REDIAL);
        }

    }

}
