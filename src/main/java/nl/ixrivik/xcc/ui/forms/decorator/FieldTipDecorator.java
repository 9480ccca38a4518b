/*
 * Shows a tip text in the field while its value is empty and the field does not hold focus,
 * painted in a disabled foreground colour. The tipIsShowing flag tracks this, and getValue reports
 * an empty string while the tip is displayed so callers never read the tip as data. A focus
 * listener attached to the field's component and all nested containers clears the tip on focus
 * gain and restores it, after pending events, on focus loss.
 */
package nl.ixrivik.xcc.ui.forms.decorator;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.forms.FormField;

/**
 * A decorator that shows a tipText when the value of the decorated field is
 * empty.
 *
 * Can be used to ensure reliable clearing of the "empty field value" when
 * setting a real value later on.
 */
public class FieldTipDecorator extends AbstractFieldDecorator {
    private String tipText;
    /**
     * True while the field content is the tip rather than a real value; setTip and clearTip keep
     * it in step with the displayed text and colour.
     */
    private boolean tipIsShowing;

    public FieldTipDecorator(FormField field) {
        super(field);
        init(field);
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public boolean isTipShowing() {
        return tipIsShowing;
    }

    private void init(FormField field) {
        JComponent cmp = field.getComponent();

        // register focus listener so we can clear/set the emptyTip.
        tipText = field.getUIComponent().getProperty("emptyFieldTip");
        if (tipText == null) {
            // With no "emptyFieldTip" property, a localized text built from the field's label is
            // used.
            tipText = XccLocale.getString("emptyFieldTip", getUIComponent().getLabel());
        }
        if (getValue() != null && getValue().length() == 0) {
            setTip();
        }
        // Focus may land on a nested child rather than the outer component, so every container in
        // the tree gets the same listener.
        addFocusListenerToComponentTree(cmp, new FocusHandler());
    }

    private void addFocusListenerToComponentTree(Container container, FocusListener listener) {
        for (Component component : container.getComponents()) {
            if (component instanceof Container) {
                addFocusListenerToComponentTree((Container)component, listener);
            }
        }
        container.addFocusListener(listener);
    }

    @Override
    public String getValue() {
        // While the tip is displayed, callers see an empty value instead of the tip text.
        return tipIsShowing ? "" : super.getValue();
    }

    @Override
    public void setValue(String value) {
        // An empty value set while the field has focus is stored as real empty text; the tip
        // appears later when focus is lost.
        if (value.length() == 0 && !isFocusOwner()) {
            setTip();
        } else {
            if (tipIsShowing && value.length() > 0) {
                // Restores the normal colour before the real value replaces the tip.
                clearTip();
            }
            super.setValue(value);
        }
    }

    private boolean isFocusOwner() {
        boolean isOwner = getComponent().isFocusOwner();
        if (isOwner) {
            return true;
        }
        // Focus may sit on a component nested inside the field, which also counts as owning focus.
        Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        return c != null && SwingUtilities.isDescendingFrom(c, getComponent());
    }

    private void setTip() {
        // Writes through the superclass so the tip text does not pass back through this class's
        // setValue.
        super.setValue(tipText);
        getComponent().setForeground(ColorMapping.getColor("xcc.color.textForeground.disabled"));
        tipIsShowing = true;
    }

    private void clearTip() {
        if (tipIsShowing) {
            // A null foreground makes the component fall back to its inherited colour.
            getComponent().setForeground(null);
            super.setValue("");
            tipIsShowing = false;
        }
    }

    protected void handleFocusGained() {
        if (tipIsShowing) {
            clearTip();
        }
    }

    protected void handleFocusLost() {
        // Reads the raw content through the superclass, bypassing the empty-string mask in
        // getValue.
        String value = super.getValue();
        if (value == null || value.length() == 0) {
            setTip();
        }
    }

    private class FocusHandler implements FocusListener {
        @Override
        public void focusGained(FocusEvent e) {
            handleFocusGained();
        }

        @Override
        public void focusLost(FocusEvent e) {
            // The empty check runs only after events already queued have been processed, so it
            // sees the field content at that later moment.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    handleFocusLost();
                }
            });
        }
    }
}
