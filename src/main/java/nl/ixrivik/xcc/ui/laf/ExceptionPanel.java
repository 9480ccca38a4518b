/*
 * Builds a vertical panel describing a throwable: an HTML label with its message, a read-only,
 * line-wrapped text area with its printed stack trace, and, when there is a cause, a nested panel
 * built the same way inside a titled border. The construction recurses down the cause chain,
 * adding one nested panel per level.
 */
package nl.ixrivik.xcc.ui.laf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import nl.ixrivik.xcc.common.util.HTMLEncoder;
import nl.ixrivik.xcc.corba.CSI.CSIInternalException;

public final class ExceptionPanel extends JPanel {
    private Throwable exception;

    public ExceptionPanel(Throwable ex) {
        this.exception = ex;
        init();
    }

    private void init() {
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

        String msg = getMessage(exception);
        JLabel messageLabel = new JLabel(msg);
        messageLabel.setAlignmentX(Component.RIGHT_ALIGNMENT);
        add(messageLabel);

        add(Box.createRigidArea(new Dimension(0, 10)));
        // printStackTrace output already includes the "Caused by" sections, so the nested cause
        // panel shows part of this trace again.
        JTextArea textArea = new JTextArea(stackTraceToString(exception));
        // Sets the text area's preferred height to sixteen rows of text.
        textArea.setRows(16);
        textArea.setLineWrap(true);
        textArea.setEditable(false);
        textArea.setBorder(BorderFactory.createTitledBorder(
            BorderFactory.createLineBorder(Color.BLACK),
            "Stack Trace"));
        add(textArea);

        Throwable cause = exception.getCause();
        if (cause != null) {
            add(Box.createRigidArea(new Dimension(0, 10)));
            JPanel causePanel = new ExceptionPanel(cause);
            causePanel.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createLineBorder(Color.BLACK),
                "Cause"));
            add(causePanel);
        }
    }

    /**
     * Picks the label text: the message field for CSIInternalException, getMessage for any other
     * type, with the class name in parentheses as the fallback. The result is HTML-encoded and
     * wrapped in html tags so the label renders it as HTML.
     */
    private static final String getMessage(Throwable exception) {
        String msg = null;
        if (exception instanceof CSIInternalException) {
            // An empty message is used as is; only a null one falls back to the class name.
            msg = ((CSIInternalException) exception).message;
            if (msg == null) {
                msg = "(" + exception.getClass().getName() + ")";
            }
        } else {
            msg = exception.getMessage();
            if (msg == null || msg.length() == 0) {
                msg = "(" + exception.getClass().getName() + ")";
            }
        }

        return "<html>" + HTMLEncoder.encode(msg) + "</html>";
    }

    private static final String stackTraceToString(Throwable ex) {
        // Prints into an in-memory StringWriter so the whole trace can be returned as one string.
        StringWriter sw = new StringWriter();
        ex.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

}
