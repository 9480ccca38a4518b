/*
 * Forwards an action event to the Action that a Swing component holds in its ActionMap, looked up
 * by the event's action command. The target is the component given at construction or, failing
 * that, the event source.
 */
package nl.ixrivik.xcc.ui.util;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;

public class ActionProxy extends AbstractAction {
  JComponent component;

  public ActionProxy(String action) {
    this(action,null);
  }

  public ActionProxy(String action,JComponent source) {
    super();
    component=source;
    if (action!=null) {
      putValue(Action.NAME,action);
      putValue(Action.ACTION_COMMAND_KEY,action);
    }
  }

  @Override
  public void actionPerformed(ActionEvent ae) {
    JComponent target=component;
    if (target==null) {
      if (ae.getSource() instanceof JComponent)
        target=(JComponent)ae.getSource();
      else
        return;
    }
    Action action=target.getActionMap().get(ae.getActionCommand());
    // An unmapped command is ignored. The forwarded event has the target as its source and no
    // command string.
    if (action!=null)
      action.actionPerformed(new ActionEvent(target,ActionEvent.ACTION_PERFORMED,null));
  }
}
