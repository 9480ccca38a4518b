/*
 * Swing action bound to one Line: ApplicationActions sets up its properties for the HANGUP type,
 * and each trigger calls hangUp on that line, whatever its state.
 */
package nl.ixrivik.xcc.ui.core.phone;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.ui.core.ApplicationActions;
import nl.ixrivik.xcc.ui.core.ApplicationActions.ActionType;

@SuppressWarnings("serial")
public class HangupAction extends AbstractAction {

  private Line line;

  public HangupAction(Line line) {
    this.line = line;

    ApplicationActions.initAction(this, ActionType.HANGUP);
  }
 
  @Override
  public void actionPerformed(ActionEvent e) {
    line.hangUp();
  }

}
