/*
 * Swing action that toggles one Line between held and active. toggleAction picks PUT_ON_HOLD or
 * ACTIVATE_LINE from the line's state and re-runs ApplicationActions.initAction so the action's
 * properties follow; updateAction resyncs after the line changes elsewhere.
 */
package nl.ixrivik.xcc.ui.core.phone;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.ui.core.ApplicationActions;
import nl.ixrivik.xcc.ui.core.ApplicationActions.ActionType;

@SuppressWarnings("serial")
public class OnholdAction extends AbstractAction {

  private Line line;
  private ActionType actionType;

  public OnholdAction(Line line) {
    this.line = line;

    toggleAction(line.isActive());
  }

  public void updateAction() {
    toggleAction(line.isActive());
  }

  private void toggleAction(boolean lineIsActive) {
    if (lineIsActive) {
      actionType = ActionType.PUT_ON_HOLD;
    }
    else {
      actionType = ActionType.ACTIVATE_LINE;
    }

    ApplicationActions.initAction(this, actionType);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // If the line changed since the last sync, neither branch runs and the final toggleAction only
    // relabels, so a stale click never flips the line the wrong way.
    boolean putOnHold = ActionType.PUT_ON_HOLD == actionType;
    boolean isActive = line.isActive();

    if (isActive && putOnHold) {// active, we should put it on hold
      line.putOnHold();
    }
    else if (!isActive && !putOnHold) {// onhold, we should reactivate
      line.activate();
    }
    toggleAction(line.isActive());
  }

}
