/*
 * Swing action bound to one Line: ApplicationActions sets up its properties for the ANSWER_LINE
 * type, and each trigger answers that line.
 */
package nl.ixrivik.xcc.ui.core.phone;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.ui.core.ApplicationActions;
import nl.ixrivik.xcc.ui.core.ApplicationActions.ActionType;

@SuppressWarnings("serial")
public class AnswerLineAction extends AbstractAction {

  private Line line;

  public AnswerLineAction(Line line) {
    this.line = line;

    ApplicationActions.initAction(this, ActionType.ANSWER_LINE);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    line.answer();
  }

}
