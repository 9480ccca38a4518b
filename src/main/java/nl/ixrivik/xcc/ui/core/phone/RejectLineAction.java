/*
 * Swing action that rejects one fixed Line when triggered, with its presentation set up through
 * ApplicationActions as REJECT_LINE.
 */
package nl.ixrivik.xcc.ui.core.phone;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.ui.core.ApplicationActions;

public class RejectLineAction extends AbstractAction {
    private Line line;

    public RejectLineAction(Line line) {
        super();
        this.line = line;
        ApplicationActions.initAction(this, ApplicationActions.ActionType.REJECT_LINE);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        line.reject();
    }
}
