package nl.ixrivik.xcc.ui.core.phone;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;

/**
 * Action that performs the blind transfer from <code>line</code> to <code>number</code>.
 * 
 */
public class BlindTransferAction extends AbstractAction {

  /**
   * Action command key, so listeners can tell this action apart from others on the same control.
   */
  public static final String id = "blindTransfer";

  private Line line;
  private String number;

  /**
   * Creates a blind transfer action for <code>line</code> to <code>number</code>.
   * 
   * @param line
   * @param number
   */
  public BlindTransferAction(Line line, String number) {
    this.line = line;
    this.number = number;

    // The label shows both the current remote party of the line and the target number.
    putValue(Action.NAME, XccLocale.getString("transferToNumber", PhoneUtil.lineCommonRemoteName(line), number));
    putValue(Action.SMALL_ICON, IconFactory.getIcon("transfer"));
    putValue(Action.ACTION_COMMAND_KEY, BlindTransferAction.id);
  }

  /** {@inheritDoc} */
  public void actionPerformed(ActionEvent e) {
    // Passes the remote name as read when the action fires, not when it was built.
    line.transfer(number, line.getRemoteName());
  }

}
