/*
 * A checked form error, built from a message, a message with a cause, or only a cause, whose text
 * then becomes the message.
 */
package nl.ixrivik.xcc.ui.forms;

/**
 * A form that cannot be built or shown.
 */
public class FormException extends Exception {
    private static final long serialVersionUID = 1L;

    public FormException(final java.lang.String aMessage) {
        super(aMessage);
    }

    public FormException(final java.lang.String aMessage, final Throwable anException) {
        super(aMessage, anException);
    }

    public FormException(final Throwable anException) {
        super(anException);
    }

}
