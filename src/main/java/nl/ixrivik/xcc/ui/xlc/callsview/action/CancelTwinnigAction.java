/*
 * Offers a hang-up button for a call routed through a twinned phone, using the hang-up icon and a
 * twinning-specific rollover text. A click requests HANGUP through the shared line component state
 * rather than calling the line directly.
 */
package nl.ixrivik.xcc.ui.xlc.callsview.action;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.xlc.callsview.LineComponentState;

public class CancelTwinnigAction extends LineAction {

    public CancelTwinnigAction(Line line, LineComponentState lineComponentState) {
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
        return XccLocale.getString("phoneCallsWindow_actionsPanel_cancelCallThroughTwinnedPhone");
    }

}
