package nl.ixrivik.xcc.ui.laf;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import nl.ixrivik.xcc.ui.csi.ColorMapping;

/**
 * The FieldTipDecorator can be used to decorate a JTextField.
 * The JTextField will get a default text when the focus is lost and the txt is empty.
 * The text will be grayed out (disabled color) to indicate that the field is empty.
 * Whenever the field receives focus, the text will be removed.
 */
public class FieldTipDecorator {
    private String tipText;
    private boolean tipIsShowing;
    private JTextComponent textField;

    /**
     * The FieldTipDecorator can be used to decorate a JTextField.
     * @param textField The text field which should be decorated.
     * @param tipText The text which should be shown when the focus is lost.
     */
    public FieldTipDecorator(JTextComponent textField,
                             String tipText) {
        this.textField = textField;
        this.tipText = tipText;
        // getText() must not return null here. The tip is set even if the field already has focus.
        if (textField.getText().length() == 0) {
            setTip();
        }
        textField.addFocusListener(new FocusHandler());
    }

    /**
     * Get the tip text which will be shown when there is no other text available and the focus is lost.
     * @return The tip text which will be shown when there is no other text available and the focus is lost.
     */
    public String getTipText() {
        return tipText;
    }

    /**
     * Set the tip text which will be shown when there is no other text available and the focus is lost.
     * @param tipText The tip text which will be shown when there is no other text available and the focus is lost.
     */
    public void setTipText(String tipText) {
        // A tip that is already showing keeps the old text until the tip is set again.
        this.tipText = tipText;
    }

    /**
     * Returns if the tip is showing instead of the normal text.
     * @return True if the tip is showing instead of the normal text.
     */
    public boolean isTipShowing() {
        return tipIsShowing;
    }


    /**
     * Callers should use this rather than the field's own getText(), which returns the tip text
     * while it is shown.
     */
    public String getText() {
        if (tipIsShowing) {
            return "";
        }
        return textField.getText();
    }

    /**
     * value must not be null. An empty value while the tip shows changes nothing. A non-empty
     * value first clears the tip, then sets the text.
     */
    public void setText(String value) {
        // An empty value shows the tip, unless the field (or the keyboard focus manager) reports it as focus owner.
        if (!tipIsShowing && value.length() == 0 && !isFocusOwner()) {
            setTip();
        } else {
            if (tipIsShowing && value.length() > 0) {
                clearTip();
            }
            if (!tipIsShowing) {
                textField.setText(value);
            }
        }
    }

    public JTextComponent getComponent() {
        return textField;
    }
    
    /**
     * Checks both the component and the keyboard focus manager, so a field that either of them
     * reports as focus owner counts as focused.
     */
    private boolean isFocusOwner() {
        boolean isOwner = textField.isFocusOwner();
        if (isOwner) {
            return true;
        }
        
        Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        return textField.equals(c);
    }

    private void setTip() {
        textField.setText(tipText);
        textField.setForeground(ColorMapping.getColor("xcc.color.textForeground.disabled"));
        tipIsShowing = true;
    }

    private void clearTip() {
        if (tipIsShowing) {
            // null makes the foreground inherit from the parent again.
            textField.setForeground(null);
            textField.setText("");
            tipIsShowing = false;
        }
    }

    protected void handleFocusGained() {
        if (tipIsShowing) {
            clearTip();
        }
    }

    protected void handleFocusLost() {
        String value = textField.getText();
        if (value == null || value.length() == 0) {
            setTip();
        }
    }


    private class FocusHandler implements FocusListener {
        public FocusHandler() {
        }

        public void focusGained(FocusEvent e) {
            FieldTipDecorator.this.handleFocusGained();
        }

        /**
         * The tip is set only if the field is still empty when the queued task runs.
         */
        public void focusLost(FocusEvent e) {
            // Handle the focus loss later, after pending value changes have been processed.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    FieldTipDecorator.this.handleFocusLost();
                }
            });
        }
    }
}
