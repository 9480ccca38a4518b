/*
 * Form context registered under the name "transfer" that keeps the Line a transfer form was opened
 * for, so the form can read it back through getSourceLine.
 */
package nl.ixrivik.xcc.ui.core.phone;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.ui.forms.basic.BasicFormContext;

public class TransferFormContext extends BasicFormContext {
    public static final String transferContextName = "transfer";
    private Line sourceLine;

    public TransferFormContext(Line sourceLine) {
        super(transferContextName);
        this.sourceLine = sourceLine;
    }

    public Line getSourceLine() {
        return sourceLine;
    }
}
