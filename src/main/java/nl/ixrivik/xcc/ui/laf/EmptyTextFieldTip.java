/*
 * Shows a placeholder text inside an empty, unfocused text component, drawn in the disabled text
 * colour, and removes it when the component gains focus. A focus listener and a listener on the
 * component's "value" property keep the tip in step by calling showTip, hideTip or checkTip.
 * showTip and hideTip track the shown state in tipIsVisible. While they change the text they set
 * processingTooltip, so a checkTip call that arrives during that change does nothing.
 */
package nl.ixrivik.xcc.ui.laf;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.plaf.ColorUIResource;
import javax.swing.text.JTextComponent;

import nl.ixrivik.xcc.ui.csi.ColorMapping;

public class EmptyTextFieldTip {
    private JTextComponent textComponent;
    private String tooltip;
    /**
     * True while the component's text is the tip rather than user input; showTip and hideTip
     * return early based on it, so calling either twice has no further effect.
     */
    private boolean tipIsVisible;
    /**
     * Set only inside showTip and hideTip, so that a checkTip reached during their setText call
     * returns without acting.
     */
    private boolean processingTooltip;
    private FocusListener focusListener;
    private PropertyChangeListener valueListener;
    
    public EmptyTextFieldTip(JTextComponent textComponent, String tooltip) {
        this.tooltip = tooltip;
        this.focusListener = new FocusHandler();
        this.valueListener = new ValueHandler();
        setTextComponent(textComponent);
        // The listeners are installed first; the tip is then shown right away only if the
        // component starts empty and unfocused.
        if (tipNeeded()) {
            showTip();
        }
    }

    /**
     * Moves both listeners from the previous component, if any, to the new one; a null argument
     * only detaches them.
     */
    public void setTextComponent(JTextComponent newTextComponent) {
        if (this.textComponent != null) {
            this.textComponent.removeFocusListener(this.focusListener);
            this.textComponent.removePropertyChangeListener("value", this.valueListener);
        }
        if (newTextComponent != null) {
            newTextComponent.addFocusListener(this.focusListener);
            newTextComponent.addPropertyChangeListener("value", this.valueListener);
        }
        this.textComponent = newTextComponent;
    }

    public boolean isTipVisible() {
        return this.tipIsVisible;
    }

    public String getTooltip() {
        return this.tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
        // showTip returns early while the tip is visible, so the tip is hidden first to let the
        // new text be written.
        if (isTipVisible()) {
            hideTip();
            showTip();
        }
    }

    public void uninstall() {
        this.textComponent.removeFocusListener(this.focusListener);
        this.textComponent.removePropertyChangeListener("value", this.valueListener);
    }

    public boolean isProcessingTooltip() {
        return this.processingTooltip;
    }

    public void checkTip() {
        if (isProcessingTooltip()) {
            return;
        }
        if (tipNeeded()) {
            showTip();
        } else {
            hideTip();
        }
    }

    /**
     * While the tip is shown, the text read here is the tip itself, so with a non-empty tip this
     * returns false.
     */
    protected boolean tipNeeded() {
        String componentValue = this.textComponent.getText();
        return ((componentValue == null) || (componentValue.length() == 0)) && (!this.textComponent.isFocusOwner());
    }

    public void showTip() {
        if (this.tipIsVisible) {
            return;
        }
        this.processingTooltip = true;
        try {
            this.tipIsVisible = true;
            textComponent.setText(tooltip);
            // Wrapping the colour in ColorUIResource marks it as a look-and-feel value rather than
            // one set by the application.
            textComponent.setForeground(new ColorUIResource(ColorMapping.getColor("xcc.color.textForeground.disabled")));
        } finally {
            this.processingTooltip = false;
        }
    }

    public void hideTip() {
        if (!this.tipIsVisible) {
            return;
        }
        this.processingTooltip = true;
        try {
            textComponent.setText("");
            // A null foreground lets the component fall back to its parent's foreground.
            textComponent.setForeground(null);
            this.tipIsVisible = false;
        } finally {
            this.processingTooltip = false;
        }
    }
    
    private class FocusHandler implements FocusListener {

        public FocusHandler() {
        }

        public void focusGained(FocusEvent e) {
            // Temporary focus changes, such as a window losing activation, leave the tip as it is.
            if (e.isTemporary()) {
                return;
            }
            if (EmptyTextFieldTip.this.tipIsVisible) {
                EmptyTextFieldTip.this.hideTip();
            }
        }

        public void focusLost(FocusEvent e) {
            if (e.isTemporary()) {
                return;
            }
            if (EmptyTextFieldTip.this.tipNeeded()) {
                EmptyTextFieldTip.this.showTip();
            }
        }
    }
    
    private class ValueHandler implements PropertyChangeListener {

        public ValueHandler() {
        }

        public void propertyChange(PropertyChangeEvent evt) {
            // Any change of the "value" property re-evaluates the tip through checkTip.
            EmptyTextFieldTip.this.checkTip();
        }
    }
}
