/*
 * Provides an editable Swing combo box form field whose choices start from the field's default
 * values or its current value, and which later reloads from the form's enumeration for this field.
 * The constructor builds the box and its model once. setValue and getValue translate between the
 * field's string value and the selected ComboBoxEnumItem. The key, action, focus, popup and mouse
 * listeners share state: popupInitialized decides whether the first popup or keystroke calls
 * initializePopup, settingValue mutes commits during programmatic selection, and fieldValue holds
 * the last value so commitValue fires a change event only when the selection differs.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ComboBoxEditor;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.JTextComponent;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.components.DynamicComboBox;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIComponentUpdateSpecification;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UIMatch;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.laf.ComboBoxEnumItem;
import nl.ixrivik.xcc.ui.laf.ComboBoxEnumItemCellRenderer;
import nl.ixrivik.xcc.ui.util.Convert;

public class BasicEditableEnumerationField extends BasicFormField {

  private JComboBox<ComboBoxEnumItem> comboBox;
  /**
   * Last value set or committed; commitValue and ActionHandler compare against it so that
   * unchanged selections fire no change event.
   */
  private String fieldValue;
  /**
   * Stays null for read-only fields, because createModel builds it only in the editable branch.
   */
  private DynamicSearchableComboBoxModel<ComboBoxEnumItem> searchableModel;
  private boolean popupInitialized;
  private boolean dynamicEnumeration;
  /**
   * True only while setValue changes the selection, so ActionHandler ignores the action events
   * this causes.
   */
  private boolean settingValue;
  private PopupMenuListener popupListener;
  private boolean sortEnum;
  private int columnCount;
  /**
   * Null when the field is read-only or has the hideAddValueComboBoxOption property; otherwise its
   * value follows the typed text.
   */
  private ComboBoxEnumItem.AddValueEnumItem addValueEnumItem;

  public BasicEditableEnumerationField(Form form, UIField field) throws CsiException {
    super(form, field);
    comboBox = createComboBox(form.getUIForm(), field);
  }

  private JComboBox<ComboBoxEnumItem> createComboBox(UIForm uiForm, UIField uiField) throws CsiException {

    fieldValue = uiField.getValue();
    dynamicEnumeration = uiField.getType() == UIField.FieldType.EDITABLE_DYNAMIC_LIST;
    ComboBoxEnumItem selection = new ComboBoxEnumItem(fieldValue);
    UIMatch[] defaultValues = uiField.getDefaultValues();
    boolean isEditable = !uiField.isReadonly();
    // For example, an editable field with zero default values starts uninitialized, so its first
    // popup or keystroke triggers the enumeration reload.
    popupInitialized = !isEditable || defaultValues.length > 0;

    JComboBox<ComboBoxEnumItem> box = new JComboBox<ComboBoxEnumItem>() {

      @Override
      public void setForeground(Color fg) {
        super.setForeground(fg);
        ComboBoxEditor boxEditor = getEditor();
        if (boxEditor != null) {
          boxEditor.getEditorComponent().setForeground(fg);
        }
      }

      @Override
      public Dimension getMaximumSize() {
        // Pins the maximum height to the preferred height so layouts can stretch the box only
        // horizontally.
        return new Dimension(super.getMaximumSize().width, getPreferredSize().height);
      }
    };

    int nColumn;
    columnCount = Convert.toInt(uiField.getProperty("columnCount"), 0);
    // A columnCount of 0 or less falls back to 4 columns; the prototype string of that many chars
    // sizes the box and editor alike.
    nColumn = columnCount > 0 ? columnCount : 4;
    box.setPrototypeDisplayValue(new ComboBoxEnumItem(new String(new char[nColumn])));
    ((JTextField)box.getEditor().getEditorComponent()).setColumns(nColumn);

    ComboBoxModel<ComboBoxEnumItem> model = createModel(selection, defaultValues, isEditable);
    box.setModel(model);
    box.setEditable(isEditable);
    box.setSelectedItem(selection);

    if (isEditable) {

      ComboBoxEnumItemCellRenderer renderer = new ComboBoxEnumItemCellRenderer(box);

      String size = getUIComponent().getProperty("iconSize");
      if (size != null) {
        renderer.setIconSize(IconIdFormat.IconSize.fromString(size));
      }

      box.setRenderer(renderer);

      box.addActionListener(new ActionHandler());
      // For dynamic lists the listener is kept even after initialization, so that every closing
      // marks the model invalid again.
      if (!popupInitialized || dynamicEnumeration)
        box.addPopupMenuListener(popupListener = new PopupHandler());

      JTextComponent txt = (JTextComponent) box.getEditor().getEditorComponent();
      txt.addKeyListener(new KeyHandler());
      txt.addFocusListener(new FocusHandler());
      txt.setFont(txt.getFont().deriveFont(Font.PLAIN));
      txt.addMouseListener(new MouseHandler());
    }

    if (!uiField.isEnabled()) {
      box.setEnabled(false);
    }

    return box;
  }

  private ComboBoxModel<ComboBoxEnumItem> createModel(ComboBoxEnumItem selection, UIMatch[] defaultValues,
                                                      boolean isEditable) {

    // Read-only fields get a plain model holding just the current value, with no search or extra
    // options.
    if (!isEditable) {
      return new DefaultComboBoxModel<>(getInitialModel(selection, null));
    }

    ComboBoxEnumItem[] values = getInitialModel(selection, defaultValues);

    searchableModel = new DynamicSearchableComboBoxModel<ComboBoxEnumItem>(values) {
      @Override
      public void update() {
        try {
          UIFieldId fieldId = new DefaultFieldId(getUIComponent());
          UIMatch[] matches = getForm().getUIForm().getEnumeration(fieldId);
          // Replaces the items with this field's enumeration matches fetched through the form; a
          // CsiException is passed to ErrorHandler and the old items remain.
          update(ComboBoxEnumItem.fromMatchArray(matches, sortEnum));
        } catch (CsiException e) {
          ErrorHandler.handleError(e);
        }
      }
    };

    UIComponent uic = getUIComponent();
    // EmptyValueItem
    ComboBoxEnumItem item = ComboBoxEnumItem.createEmptyValueItem(uic);
    // createEmptyValueItem may return null, in which case no empty-value option is offered.
    if (item != null) {
      searchableModel.addDefaultElement(item);
    }

    // HideEditComboBoxOption
    if (!uic.hasProperty("hideEditComboBoxOption")) {
      searchableModel.addDefaultElement(ComboBoxEnumItem.noValue);
    }

    // PopupComboBoxAddOption
    if (!uic.hasProperty("hideAddValueComboBoxOption")) {
      addValueEnumItem = new ComboBoxEnumItem.AddValueEnumItem(fieldValue);
      searchableModel.addDefaultElement(addValueEnumItem);
    }

    return searchableModel;

  }

  private ComboBoxEnumItem[] getInitialModel(ComboBoxEnumItem selection, UIMatch[] defaultValues) {

    // With no default values, the only initial item is the current value, so
    // setSelectedItem(selection) can match it.
    if (defaultValues == null || defaultValues.length == 0) {
      return new ComboBoxEnumItem[]{selection};
    }

    return ComboBoxEnumItem.fromMatchArray(defaultValues, sortEnum);
  }

  @Override
  public JComponent getComponent() {
    return comboBox;
  }

  @Override
  public JComponent getEditorComponent() {
    return (JComponent) comboBox.getEditor().getEditorComponent();
  }

  @Override
  public void setValue(String value) {
    fieldValue = value;
    // An empty string is treated as no value for selection, while fieldValue still keeps the empty
    // string.
    if ("".equals(value))
      value = null;
    boolean valueEqualsSelection = false;
    if (value != null) {
      Object selection = comboBox.getSelectedItem();
      if (selection != null && selection instanceof ComboBoxEnumItem) {

        ComboBoxEnumItem selectionEnumItem = (ComboBoxEnumItem) selection;
        if (value.equals(selectionEnumItem.getValue()))
          valueEqualsSelection = true;
      }
    }

    // Reselecting an equal value is skipped; otherwise the finally block guarantees settingValue
    // is reset even if selection throws.
    if (!valueEqualsSelection) {
      settingValue = true;
      try {
        comboBox.setSelectedItem(value);
      } finally {
        settingValue = false;
      }
    }

    // Clears any typed filter so that the full list shows again.
    if (searchableModel != null)
      searchableModel.setPattern(null);
  }

  @Override
  public String getValue() {

    Object val = comboBox.getSelectedItem();
    // A null selection reads as an empty string; a plain String that setValue selected is returned
    // through toString.
    if (val == null) {
      return "";
    }
    if (val instanceof ComboBoxEnumItem) {
      return ((ComboBoxEnumItem) val).getValue();
    }
    return val.toString();

  }

  @Override
  public void update(UIComponentUpdateSpecification updateSpec) throws FormException {
    if (updateSpec.isEnabled() != comboBox.isEnabled())
      comboBox.setEnabled(updateSpec.isEnabled());
    // A readonly flag equal to the editable state means the two disagree, so editability is
    // flipped to match.
    if (updateSpec.isReadonly() == comboBox.isEditable())
      comboBox.setEditable(!updateSpec.isReadonly());
  }

  private void commitValue() {
    Object obj = comboBox.getSelectedItem();
    String val = null;
    if (obj != null) {
      if (obj instanceof ComboBoxEnumItem) {
        val = ((ComboBoxEnumItem) obj).getValue();
      } else {
        val = obj.toString();
      }
    } else {
      val = "";
    }
    // The check covers null on both sides; e.g. fieldValue "a" with selection "a" returns without
    // an event.
    if ((val == null && fieldValue == null) || (val != null && val.equals(fieldValue)))
      return;
    fieldValue = val;
    fireValueChangedEvent(val);
  }

  private void initializePopup() {
    popupInitialized = true;
    // Non-dynamic lists need only one reload, so their popup listener is removed here.
    if (!dynamicEnumeration && popupListener != null)
      comboBox.removePopupMenuListener(popupListener);
    searchableModel.setInvalid(true);
    // Closing and reopening on a later event pass makes the popup show the model after it was
    // marked invalid.
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        comboBox.setPopupVisible(false);
        comboBox.setPopupVisible(true);
      }
    });
  }

  private void updateModelPattern(final Object obj) {
    // Deferred so the popup is hidden while the add-value item, selection and filter pattern
    // change, then shown with the filtered items.
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        comboBox.setPopupVisible(false);
        searchableModel.setInvalid(false);
        String pattern = obj == null ? null : obj.toString();
        setAddValueEnumItemPattern(pattern);
        searchableModel.setSelectedItem(obj);
        searchableModel.setPattern(pattern);
        comboBox.setPopupVisible(true);
      }
    });
  }

  private void setAddValueEnumItemPattern(String pattern) {
    if (addValueEnumItem != null)
      addValueEnumItem.setValue(pattern);
  }

  /**
   * Matches on the item's display text, not its value, and returns the first hit, or null when
   * none matches or the array is empty.
   */
  public static final ComboBoxEnumItem getItem(ComboBoxEnumItem[] enumValues, String value) {
    for (ComboBoxEnumItem item : enumValues) {
      if (item.toString().equals(value)) {
        return item;
      }
    }
    return null;
  }

  private class PopupHandler implements PopupMenuListener {

    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
      // Marks the model invalid on every close, so it is treated as stale before the next opening.
      searchableModel.setInvalid(true);
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
      if (popupInitialized)
        return;
      initializePopup();
    }
  }

  private class ActionHandler implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
      // Only explicit selections are committed; other action events from the combo box are
      // ignored.
      if (!DynamicComboBox.isExplicitSelectionEvent(e))
        return;

      String val = getValue();
      // Skips commits caused by setValue and values equal to the last one, clearing the filter
      // before committing.
      if (!settingValue && !val.equals(fieldValue)) {
        searchableModel.setPattern(null);
        commitValue();
      }
    }
  }

  private class KeyHandler extends KeyAdapter {
    @Override
    public void keyTyped(KeyEvent e) {
      // enter and escape don't update the search pattern
      switch (e.getKeyChar()) {
        // Enter and escape fall through to break and leave the pattern unchanged.
        case KeyEvent.VK_ENTER:
        case KeyEvent.VK_ESCAPE:
          break;
        default:
          final JTextComponent txt = (JTextComponent) comboBox.getEditor().getEditorComponent();
          // Deferred so the editor text already contains the typed character when it is read as
          // the pattern.
          SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
              if (!popupInitialized)
                initializePopup();
              updateModelPattern(txt.getText());
            }
          });
      }
    }
  }

  private class FocusHandler implements FocusListener {
    @Override
    public void focusGained(FocusEvent e) {
      ((JTextComponent) comboBox.getEditor().getEditorComponent()).selectAll();
    }

    @Override
    public void focusLost(FocusEvent e) {
      // Leaving the editor commits whatever is selected, which may be typed text that matches no
      // item.
      commitValue();
    }
  }

  private class MouseHandler extends MouseAdapter {
    @Override
    public void mouseClicked(MouseEvent e) {
      // Any click in the editor text opens the popup, which may trigger the first enumeration
      // reload.
      comboBox.setPopupVisible(true);
    }
  }
}
