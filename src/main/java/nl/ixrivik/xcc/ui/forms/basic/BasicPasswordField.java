/*
 * Shows a password field as a fixed mask, or as a grey empty-field tip when there is no value,
 * while it lacks focus. The real value is kept in fieldValue and is never displayed. Gaining focus
 * clears the text for fresh entry, and losing focus puts the mask back. Pressing Enter on an
 * emptied field that had a value fires a change to the empty string.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;

public class BasicPasswordField extends BasicStringField {
  private String fieldValue;
  private String displayedValue;
  private String emptyFieldText;
  private boolean inEditMode;

  public BasicPasswordField(Form form, UIField uiField) throws CsiException, FormException {
    super(form, uiField);

    setProperty("emptyFieldTipHandler", "true");
    textField.addKeyListener(new KeyHandler());
    textField.addFocusListener(new FocusHandler());

    // An empty tip is treated the same as no tip.
    emptyFieldText = getUIComponent().getProperty("emptyFieldTip");
    if (emptyFieldText != null && emptyFieldText.length() == 0) {
      emptyFieldText = null;
    }
    displayedValue = "********";
    fieldValue = uiField.getValue();
    inEditMode = false;
    setFieldText(fieldValue);
  }

  public void setValue(String value) {
    fieldValue = value;
    setFieldText(value);
  }

  /**
   * In edit mode the given text is shown; otherwise the argument is ignored and the tip or mask is
   * chosen from fieldValue.
   */
  private void setFieldText(String value) {
    if (inEditMode) {
      super.setValue(value);
    } else {
      if (fieldValue.length() <= 0 && emptyFieldText != null) {
        getComponent().setForeground(ColorMapping.getColor("xcc.color.textForeground.disabled"));
        super.setValue(emptyFieldText);
      } else {
        super.setValue(displayedValue);
      }
    }
  }

  /**
   * Deferred to the event queue; the argument has no effect because edit mode is already off.
   */
  private void handleFocusLost() {
    inEditMode = false;
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        setFieldText(displayedValue);
      }
    });
  }

  private void handleFocusGained() {
    inEditMode = true;
    // Resets the colour possibly left grey by the empty-field tip.
    getComponent().setForeground(null);
    super.setValue("");
  }

  // ==========================================================
  // Private clases
  // ==========================================================

  private class FocusHandler implements FocusListener {

    public void focusGained(FocusEvent e) {
      // Temporary focus changes leave the field's mode and text as they are.
      if (e.isTemporary()) {
        return;
      }

      handleFocusGained();
    }

    public void focusLost(FocusEvent e) {
      if (e.isTemporary()) {
        return;
      }

      handleFocusLost();
    }
  }

  public class KeyHandler extends KeyAdapter {
    public void keyPressed(KeyEvent e) {
      if (e.getKeyChar() == '\n') {
        String value = textField.getText();

        // Clearing the field and pressing Enter is how an existing password is removed.
        if (value.length() == 0 && fieldValue.length() > 0) {
          fireValueChangedEvent("");
        }
      }
    }
  }

}
