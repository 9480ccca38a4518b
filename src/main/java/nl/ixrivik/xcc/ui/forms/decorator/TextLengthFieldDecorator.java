/*
 * Places a character counter above a text field and refuses replacements that would push the text
 * past a maximum length. The panel is built on the first getComponent call. Building it reads the
 * limit, fills the label, and attaches two things: a document listener that refreshes the count on
 * every change, and a filter that enforces the limit. The editor component must be a
 * JTextComponent whose document is an AbstractDocument.
 */
package nl.ixrivik.xcc.ui.forms.decorator;

import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.forms.FormField;
import nl.ixrivik.xcc.ui.util.ComponentUtil;
import nl.ixrivik.xcc.ui.util.Convert;

public class TextLengthFieldDecorator extends AbstractFieldDecorator {

    private JPanel panel;
    private JLabel textLengthLabel;
    /**
     * Set in createPanel; 0 means no limit and no "/max" part in the label.
     */
    private int maxTextLength;

    public TextLengthFieldDecorator(FormField field) {
        super(field);
    }

    @Override
    public JComponent getComponent() {
        if (this.panel == null) {
            createPanel();
        }
        return this.panel;
    }

    private void updateLabelText() {
        JTextComponent textComponent = (JTextComponent) super.getEditorComponent();
        // The count is in Java chars, and the label reads like "42/160", or just "42" when the
        // limit is not positive.
        int length = textComponent.getText().length();
        StringBuilder sb = new StringBuilder();
        sb.append(length);
        if (this.maxTextLength > 0) {
            sb.append("/");
            sb.append(this.maxTextLength);
        }
        this.textLengthLabel.setText(sb.toString());
    }

    private JPanel createPanel() {
        UIComponent uic = getUIComponent();
        this.panel = new JPanel();
        this.panel.setOpaque(false);
        this.panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));


        // A negative result, such as the -1 fallback, becomes 160, while an explicit 0 stays 0 and
        // turns off both the limit and the "/max" display.
        this.maxTextLength = Convert.toInt(uic.getProperty("showTextMaximumLength"), -1);
        //maximum character count is 160 if not specified
        if (this.maxTextLength < 0) {
            this.maxTextLength = 160;
        }
        this.textLengthLabel = new JLabel();
        ComponentUtil.setFontStyle(this.textLengthLabel, Font.PLAIN);
        // The label must exist before updateLabelText runs. It gets its first count here because
        // the listener added below reports only later changes.
        updateLabelText();
        this.textLengthLabel.setAlignmentX(JComponent.RIGHT_ALIGNMENT);
        // Both children are right-aligned, so the counter sits over the field's right edge.
        super.getComponent().setAlignmentX(JComponent.RIGHT_ALIGNMENT);

        this.panel.add(this.textLengthLabel);
        this.panel.add(super.getComponent());

        JTextComponent textComponent = (JTextComponent) super.getEditorComponent();
        textComponent.getDocument().addDocumentListener(new DocumentHandler());
        AbstractDocument doc =
            (AbstractDocument) textComponent.getDocument();
        // The filter is installed on the field's existing document. It checks only edits made from
        // now on, so text already longer than the limit stays.
        doc.setDocumentFilter(new MessageDocumentFilter());
        textComponent.setDocument(doc);

        return this.panel;
    }

    /**
     * Each kind of document change, including attribute changes, recomputes the whole count.
     */
    private class DocumentHandler implements DocumentListener {
        @Override
        public void changedUpdate(DocumentEvent e) {
            updateLabelText();
        }

        @Override
        public void insertUpdate(DocumentEvent e) {
            updateLabelText();
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            updateLabelText();
        }
    }

    /**
     * Only replace is overridden; typing and pasting through a JTextComponent reach an
     * AbstractDocument's filter through replace.
     */
    private class MessageDocumentFilter extends DocumentFilter {
        @Override
        public void replace(
            FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
            // the replaced range is removed before the new text is inserted
            int newLength = fb.getDocument().getLength() - length + (text == null ? 0 : text.length());
            // For example, 158 characters with 3 selected and 4 typed give 158 - 3 + 4 = 159,
            // which is accepted under 160. Pasting 5 with nothing selected gives 163, so the whole
            // edit is refused with a beep rather than cut short.
            if (maxTextLength <= 0 || newLength <= maxTextLength) {
                super.replace(fb, offset, length, text, attrs);
            } else {
                Toolkit.getDefaultToolkit().beep();
            }
        }
    }
}
