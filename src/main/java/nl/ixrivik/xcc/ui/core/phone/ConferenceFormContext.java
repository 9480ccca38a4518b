/*
 * Form context registered under the name "conference" that carries the Line a conference starts
 * from, so code holding the context can read that line back.
 */
package nl.ixrivik.xcc.ui.core.phone;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.ui.forms.basic.BasicFormContext;

/**
 * The form context for the conference application.
 * 
 */
public class ConferenceFormContext extends BasicFormContext {

  public static final String conferenceContextName = "conference";

  private Line sourceLine;

  public ConferenceFormContext(Line sourceLine) {
    super(conferenceContextName);
    this.sourceLine = sourceLine;
  }

  public Line getSourceLine() {
    return sourceLine;
  }

}
