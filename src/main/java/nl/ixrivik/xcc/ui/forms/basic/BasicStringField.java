package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.ParseException;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.UIManager;
import javax.swing.text.DefaultFormatter;

import nl.ixrivik.xcc.ui.components.field.RexFormatter;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIComponentUpdateSpecification;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.laf.XCCLookAndFeel;
import nl.ixrivik.xcc.ui.util.Convert;
import nl.ixrivik.xcc.ui.xlc.component.XCCMetalTextFieldUI;

/**
 * A form field that edits a string value in a formatted text field.
 */
public class BasicStringField extends BasicFormField {

  /**
   * The actual UI component.
   */
  protected JFormattedTextField textField;

  /**
   * Whether setting a value is in progress, used to suppress value change
   * events.
   */
  private boolean settingValue;
  /**
   * When set, losing focus neither commits nor reverts the edit; PERSIST keeps the edited text.
   */
  private boolean commitOnEnterKey;

  public BasicStringField(Form form, UIField uiField) throws CsiException, FormException {
    super(form, uiField);

    try {
      textField = createTextField(uiField);
    } catch (ParseException e) {
      throw new FormException("Exception while creating field: " + uiField.getLabel(), e);
    }

    setFieldProperties(uiField);

    if (!uiField.isEnabled()) {
      textField.setEnabled(false);
    }
    if (uiField.isReadonly()) {
      setEditable(false);
    }

    // Must run before the value listener is added, so the initial value fires no change event.
    setValue(uiField.getValue());

    // forward committed value changes to the form
    textField.addPropertyChangeListener("value", new ValuePropertyHandler());
    textField.addFocusListener(new FormattedTextFieldFocusListener());

    // Add the pop-up menu to the field after all changes have been made to it.
    registerContextMenuListener();
  }

  /**
   * Return the text field.
   */
  @Override
  public JComponent getComponent() {
    return textField;
  }

  /**
   * Set a new value.
   *
   * @param value the new value
   */
  public void setValue(String value) {
    // Suppresses ValuePropertyHandler for values set from code. The finally block resets the flag
    // even if setValue throws.
    settingValue = true;
    try {
      textField.setValue(value);
      if (value != null && !value.isEmpty()) {
        // Puts the caret after the last character.
        textField.setCaretPosition(value.length());
      }
    } finally {
      settingValue = false;
    }
  }

  public String getValue() {
    return textField.getText();
  }

  protected JFormattedTextField createTextField(UIField field) throws CsiException,
      ParseException {
    return new JFormattedTextField(createFormatter(field)) {
      @Override
      public Dimension getMaximumSize() {
        // Height is fixed at the preferred height, so layouts can stretch the field only
        // horizontally.
        return new Dimension(super.getMaximumSize().width, getPreferredSize().height);
      }
    };
  }

  protected JFormattedTextField.AbstractFormatter createFormatter(UIField field) throws CsiException,
      ParseException {
    // create default field
    String format = field.getFormat();
    DefaultFormatter formatter = null;
    // A non-empty format is used as both arguments of RexFormatter. A null or empty format gets
    // the plain formatter.
    if (format != null && format.length() > 0) {
      formatter = new RexFormatter(format, format);
    } else {
      formatter = new XCCDefaultFormatter();
    }
    // typed text is inserted rather than overwriting existing text
    formatter.setOverwriteMode(false);
    return formatter;
  }

  @Override
  public void update(UIComponentUpdateSpecification updateSpec) throws FormException {
    // isReadonly equal to isEditable means the states disagree. Only real changes are applied.
    if (updateSpec.isReadonly() == textField.isEditable()) {
      setEditable(!updateSpec.isReadonly());
    }
    if (updateSpec.isEnabled() != textField.isEnabled()) {
      textField.setEnabled(updateSpec.isEnabled());
    }
  }

  private void setEditable(boolean editable) {
    textField.setEditable(editable);

    // under Nimbus the background of a read-only field is set explicitly
    if (XCCLookAndFeel.isUsingNimbusLookAndFeel()) {
      if (editable) {
        textField.setBackground(null);
      } else {
        textField.setBackground(ColorMapping.getColor("xcc.color.control"));
      }
    }
  }

  private void setFieldProperties(UIField uiField) {
    String columnCount = uiField.getProperty("columnCount");
    if (columnCount != null) {
      // Unparsable counts give -1; they and 0 are ignored.
      int ncol = Convert.toInt(columnCount, -1);
      if (ncol > 0) {
        textField.setColumns(ncol);
      }
    }

    if (uiField.hasProperty("noBorder")) {
      textField.setBorder(null);
    }

    commitOnEnterKey = uiField.hasProperty("commitOnEnter");
    if (commitOnEnterKey) {
      textField.setFocusLostBehavior(JFormattedTextField.PERSIST);
    }

    String tip = uiField.getProperty("emptyFieldTip");
    // The tip is used only when the look and feel draws info text inside the field; otherwise it
    // is ignored here.
    if (tip != null && UIManager.getBoolean(XCCLookAndFeel.useTextFieldInfoText)) {
      textField.putClientProperty(XCCMetalTextFieldUI.EMPTY_FIELD_TEXT_PROPERTY, tip);
      setProperty("emptyFieldTipHandler", "true");
    }
  }

  protected void handleValueChanged(PropertyChangeEvent evt) {
    Object val = evt.getNewValue();
    // A null value is reported as "".
    String text = val == null ? "" : val.toString();
    fireValueChangedEvent(text);
  }

  private class ValuePropertyHandler implements PropertyChangeListener {
    public void propertyChange(PropertyChangeEvent evt) {
      if (!settingValue) {
        handleValueChanged(evt);
      }
    }
  }

  private class FormattedTextFieldFocusListener extends FocusAdapter {
    @Override
    public void focusLost(FocusEvent e) {
      try {
        if (!commitOnEnterKey) {
          // On a parse error the value stays unchanged and the error goes to ErrorHandler.
          textField.commitEdit();
        }
      } catch (ParseException ex) {
        ErrorHandler.handleError(ex, false);
      }
    }
  }

  /**
   * A formatter that restores the caret position when it is reinstalled on the
   * same field and the text length did not change.
   */
  private class XCCDefaultFormatter extends DefaultFormatter {
    @Override
    public void install(JFormattedTextField ftf) {
      // The length and caret are read before super.install replaces the text. For example,
      // reinstalling on the same field holding "abc" with the caret at 1 keeps the caret at 1. A
      // different field or length leaves the caret where install put it.
      JFormattedTextField oldField = getFormattedTextField();
      int oldLength = ftf.getDocument().getLength();
      int oldPosition = ftf.getCaretPosition();
      super.install(ftf);
      if (oldField == ftf && oldLength == ftf.getDocument().getLength()) {
        // field doesn't change size, restore the previous caret position.
        ftf.setCaretPosition(oldPosition);
      }
    }
  }
}
