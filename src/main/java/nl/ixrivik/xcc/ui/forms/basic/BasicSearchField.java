package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import nl.ixrivik.xcc.common.FormCommandFormat;
import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.transfer.FieldReferenceTransferHandler;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.Convert;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIMatch;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.basic.searchfield.RefernceFieldSearchResultsProvider;
import nl.ixrivik.xcc.ui.forms.basic.searchfield.SearchResults;
import nl.ixrivik.xcc.ui.forms.basic.searchfield.SearchResultsComponent;
import nl.ixrivik.xcc.ui.forms.basic.searchfield.SearchResultsEvent;
import nl.ixrivik.xcc.ui.forms.basic.searchfield.SearchResultsListener;
import nl.ixrivik.xcc.ui.forms.basic.searchfield.SearchResultsPopup;
import nl.ixrivik.xcc.ui.forms.event.FormFieldEvent;
import nl.ixrivik.xcc.ui.laf.ComboBoxEnumItem;
import nl.ixrivik.xcc.ui.laf.ComboBoxEnumItemCellRenderer;
import nl.ixrivik.xcc.ui.laf.EmptyTextFieldTip;
import nl.ixrivik.xcc.ui.laf.XCCLookAndFeel;
import nl.ixrivik.xcc.ui.util.ComponentUtil;
import nl.ixrivik.xcc.ui.xlc.component.XCCMetalTextFieldUI;

/**
 * A base class for auto-complete components like the SearchReferenceField.
 */
public class BasicSearchField extends BasicFormField {

  private JComponent component;

  private JTextField textField;

  private JButton button;

  /**
   * True only while setText runs. Swing document listeners fire synchronously inside setText, so
   * handleTextUpdate sees this flag and skips clearing selectedItem and reloading the search.
   */
  private boolean settingText;

  private SearchResults<ComboBoxEnumItem> searchResults;

  private SearchResultsPopup searchResultsPopup;

  private SearchResultsComponent<ComboBoxEnumItem> searchResultsComponent;

  private ComboBoxEnumItem selectedItem;

  /**
   * The committed value, such as a reference key. It can differ from the displayed text, which is
   * the match's name.
   */
  private String fieldValue;

  private EmptyTextFieldTip emptyTextHandler;

  /**
   * The action invoked by the button, if any.
   */
  private String buttonActionValue;

  /**
   * Whether values entered that are not found in the result can be used.
   */
  private boolean commitUnvalidatedValues;

  /**
   * Stores only settings; the Swing parts are built lazily in getComponent().
   */
  public BasicSearchField(Form form, UIField uiField) {
    super(form, uiField);

    // this uses a JTextField, so stop the FormWindow from using the
    // emptyFieldTextTip
    setProperty("emptyFieldTipHandler", "true");

    buttonActionValue = uiField.getActionValue();

    String cui = uiField.getProperty("allowInvalidValues");
    commitUnvalidatedValues = Convert.toBoolean(cui);
  }

  @Override
  public JComponent getComponent() {
    // Builds everything once, on the first call. textField, searchResults and the popup stay null
    // until then, so setText, setEmptyFieldTextTip, executeCommand and handleAction need this to
    // have run first. buildComponent must come first because the focus and transfer handlers are
    // attached to the text field it creates.
    if (component == null) {
      buildComponent();
      searchResultsPopup = new SearchResultsPopup();

      searchResults = new SearchResults<ComboBoxEnumItem>(new RefernceFieldSearchResultsProvider<ComboBoxEnumItem>(
          this));
      searchResults.addSearchResultsListener(new SearchResultsHandler<ComboBoxEnumItem>());

      searchResultsComponent = new SearchResultsComponent<ComboBoxEnumItem>(searchResults);

      searchResultsComponent.getList().setCellRenderer(createCellRenderer());
      searchResultsComponent.addActionListener(new SearchResultsComponentListener());

      textField.addFocusListener(new FocusHandler());

      // To support fields with a reference type enable drag-n-drop. "copy"
      // from a search reference field, and allow "move" to a search reference
      // field.
      textField.setTransferHandler(new FieldReferenceTransferHandler(this));
    }

    return component;
  }

  @Override
  public JComponent getEditorComponent() {
    return textField;
  }

  @Override
  public void close() {
    if (searchResultsPopup != null) {
      hideSearchResultsPopup();
    }

    if (searchResults != null) {
      searchResults.close();
    }
  }

  /**
   * Here it is assumed that the reference to the foreign table (or set display
   * data as with an alias field) is stored in the field. This will
   * find the value in the search results and display the corresponding display
   * string.
   */
  @Override
  public void setValue(String value) {
    // The value must not be null. An unchanged value returns early, so the display text is not
    // reset.
    if (value.equals(fieldValue)) {
      return;
    }
    fieldValue = value;
    String text = value;
    if (searchResults != null) {
      // The first match by value supplies the display name. If the results are not loaded yet, or
      // nothing matches, the raw value is shown.
      for (ComboBoxEnumItem item : searchResults.getResults()) {
        if (valueMatch(item, value)) {
          text = enumItemName(item);
          break;
        }
      }
    }
    setText(text);
  }

  @Override
  public String getValue() {
    // While the tip is shown the field holds the tip text, so "" is reported instead.
    if (isEmptyFieldTipVisible()) {
      return "";
    }
    return textField.getText();
  }

  protected String getFieldValue() {
    return fieldValue;
  }

  /**
   * Handles the "reloadMatches" and "showMatches" commands.
   */
  @Override
  public boolean executeCommand(String command) {
    FormCommandFormat cmd = new FormCommandFormat(command);
    if (cmd.getId().equals("reloadMatches")) {
      // Searches with the committed value, or with the typed text if nothing was committed yet.
      String pattern = fieldValue == null ? getValue() : fieldValue;
      searchResults.reload(pattern, null);
      return true;
    }

    if (cmd.getId().equals("showMatches")) {
      updateSearchResultsPopup();
      return true;
    }

    return false;
  }

  public ComboBoxEnumItem getSelectedItem() {
    return selectedItem;
  }

  public void setSelectedItem(final ComboBoxEnumItem selectedItem) {
    this.selectedItem = selectedItem;
  }

  protected JButton getButton() {
    return button;
  }

  protected void setText(String newText) {
    settingText = true;
    textField.setText(newText);
    settingText = false;
  }

  protected void textFieldAction() {
  }

  /**
   * Calls action in the form for the button. Or if there is no action, the button
   * acts as the return key.
   */
  protected void buttonAction(ActionEvent event) {
    if (buttonActionValue != null) {
      // a button actually triggers an action (like "new")
      if ("new".equals(buttonActionValue)) {
        fireCreateNewObjectEvent(getValue(), event);
      } else {
        FormFieldEvent e = new FormFieldEvent(this, buttonActionValue);
        fireActionInvokedEvent(e);
      }
    } else {
      // just like the "return" key, handle the text field.
      textFieldAction();
    }
  }

  /**
   * The button is shown only for real, non-empty text, never for the tip text.
   */
  protected void textChanged(String newText) {
    if (button != null) {
      button.setVisible(!newText.isEmpty() && !isEmptyFieldTipVisible());
    }
  }

  public boolean isEmptyFieldTipVisible() {
    return emptyTextHandler != null && emptyTextHandler.isTipVisible();
  }

  protected void hideEmptyTextTip() {
    if (emptyTextHandler != null) {
      emptyTextHandler.hideTip();
    }
  }

  protected void checkEmptyTextTip() {
    if (emptyTextHandler != null) {
      emptyTextHandler.checkTip();
    }
  }

  /**
   * A null tip removes whichever mechanism was installed before. An existing EmptyTextFieldTip is
   * reused with the new text rather than created again.
   */
  public void setEmptyFieldTextTip(String tip) {
    if (tip == null) {
      if (emptyTextHandler != null) {
        emptyTextHandler.uninstall();
        emptyTextHandler = null;
      } else {
        textField.putClientProperty(XCCMetalTextFieldUI.EMPTY_FIELD_TEXT_PROPERTY, null);
      }
    } else {
      if (!UIManager.getBoolean(XCCLookAndFeel.useTextFieldInfoText)) {
        // Use a tip.
        if (emptyTextHandler != null) {
          emptyTextHandler.setTooltip(tip);
        } else {
          emptyTextHandler = new EmptyTextFieldTip(textField, tip);
        }
      } else {
        // the XLC look and feel uses a special attribute to display this on the field.
        textField.putClientProperty(XCCMetalTextFieldUI.EMPTY_FIELD_TEXT_PROPERTY, tip);
      }
    }
  }

  /**
   * Commits the popup selection or the typed text. For example, typing "jo" and pressing Enter
   * with the popup hidden gives value and text "jo". fieldValue becomes "jo", but the
   * value-changed event fires only if allowInvalidValues is set. textFieldAction always runs last.
   */
  protected void handleAction() {
    // check if the list is still visible
    String newValue = null;
    String newText = null;

    if (searchResultsPopup.isVisible()) {
      hideSearchResultsPopup();

      ComboBoxEnumItem selection = searchResults.getSelection();
      // Takes the selection only when it differs from selectedItem, including null changes.
      // Picking the same item again leaves newValue null, so the current text is used.
      if (selectedItem == null && selection != null
          || selectedItem != null && !selectedItem.equals(selection)) {
        // find selection, if any
        selectedItem = selection;
        newValue = enumItemValue(selectedItem);
        newText = enumItemName(selectedItem);
        if (newText == null) {
          newText = "";
        }
      }
    }

    // if no list is visible, leave value and string value as they are
    if (newValue == null) {
      newValue = getValue();
      // The displayed name of the committed value stands for that value, not for itself.
      if (fieldValue != null && !newValue.equals(fieldValue)) {
        for (ComboBoxEnumItem item : searchResults.getResults()) {
          if (valueMatch(item, fieldValue) && newValue.equals(enumItemName(item))) {
            newValue = fieldValue;
            break;
          }
        }
      }
    }
    if (newText == null) {
      newText = newValue; // match not (yet)
    }

    // commit the text value
    if (!getValue().equals(newText)) {
      setText(newText);
    }

    // commit a new value in the form, ONLY if manual overwrites are
    // allowed
    if (!newValue.equals(fieldValue)) {
      // fieldValue is updated even when no event is fired. Pressing Enter again with the same text
      // therefore fires nothing.
      fieldValue = newValue;
      hideSearchResultsPopup();

      // fieldValue was set, but item is not. Unless the user has
      // explicitly defined an item the fieldValue may not be committed.
      if (selectedItem != null || commitUnvalidatedValues) {
        fireValueChangedEvent(fieldValue);
      }
    }

    textFieldAction();
  }

  /**
   * Document listener entry point for every text change, whether from the user or from code.
   */
  private void handleTextUpdate() {
    if (isEmptyFieldTipVisible()) {
      return;
    }

    // Control the button that can be displayed next to this field.
    String text = getValue();
    textChanged(text);

    // A user edit clears selectedItem, so a stale item is never committed. Empty text hides the
    // popup instead of searching. New results come back through SearchResultsHandler and
    // updateSearchResultsPopup.
    if (!settingText) {
      // only update values when the user edits, not when that happens from
      // within the code.
      selectedItem = null;
      if (text.isEmpty()) {
        hideSearchResultsPopup();
      } else {
        searchResults.reload(text, null);
      }
    }
  }

  private void updateSearchResultsPopup() {
    if (settingText || getValue().isEmpty()
        || searchResults.getResults().size() == 0) {
      // Don't show results while the text is set from code or the field is empty.
      // Also don't show results if the searchResults has no results. Prevents showing only
      // empty lists.
      hideSearchResultsPopup();
    } else {
      searchResultsComponent.setResults(searchResults);
      // A visible popup is only repacked for the new results. Its width is set just once, when it
      // opens.
      if (searchResultsPopup.isVisible()) {
        searchResultsPopup.pack();
      } else {
        // default to same width as the text field
        int width = textField.getWidth();
        searchResultsComponent.limitWidth(width, width);
        searchResultsPopup.show(getEditorComponent(), searchResultsComponent.getComponent());
      }
    }
  }

  private ListCellRenderer<ComboBoxEnumItem> createCellRenderer() {
    ComboBoxEnumItemCellRenderer renderer = new ComboBoxEnumItemCellRenderer();
    UIComponent uic = getUIComponent();

    int width = nl.ixrivik.xcc.ui.util.Convert.toInt(uic.getProperty("imageWidth"),
        0);
    int height = nl.ixrivik.xcc.ui.util.Convert.toInt(uic.getProperty("imageHeight"),
        0);
    // Either dimension alone is enough; the other one stays 0.
    if (width > 0 || height > 0) {
      Dimension dimension = new Dimension(width, height);
      renderer.setPreferredIconDimension(dimension);
    }

    String size = uic.getProperty("iconSize");
    if (size != null) {
      renderer.setIconSize(IconIdFormat.IconSize.fromString(size));
    }

    return renderer;
  }

  private void hideSearchResultsPopup() {
    if (searchResultsPopup.isVisible()) {
      searchResultsPopup.hide();
    }
  }

  /**
   * Enter is always handled. Up, Down and Escape move through or close the list only while the
   * popup is shown. Down on a hidden popup reopens it if there are results.
   */
  private void controlKeyTyped(int keyCode, int modifiersEx) {
    if (keyCode == KeyEvent.VK_ENTER) { // Enter == 10
      // The only time we HIDE the list of matches is when the enter key is
      // used,
      // See also javax.swing.plaf.basic.BasicTextUI.newKeymap.
      handleAction();
    } else if (searchResultsPopup.isVisible()) {
      if (keyCode == KeyEvent.VK_UP) {
        searchResults.selectPreviousItem();
      } else if (keyCode == KeyEvent.VK_DOWN) {
        searchResults.selectNextItem();
      } else if (keyCode == KeyEvent.VK_ESCAPE) {
        hideSearchResultsPopup();
      }
    } else {
      if (keyCode == KeyEvent.VK_DOWN) {
        // If the list is NOT yet visible, and the list does have items,
        // then show the list again.
        updateSearchResultsPopup();
      }
    }
  }

  private class DocumentHandler implements DocumentListener {
    public void insertUpdate(DocumentEvent e) {
      handleTextUpdate();
    }

    public void removeUpdate(DocumentEvent e) {
      handleTextUpdate();
    }

    public void changedUpdate(DocumentEvent e) {
      handleTextUpdate();
    }
  }

  /**
   * Printable means ASCII 32 to 126 or any letter or digit. Enter (10), Escape (27) and the arrow
   * keys, whose key char is CHAR_UNDEFINED, are not printable, so they reach controlKeyTyped.
   */
  private static boolean isPrintable(int ch) {
    return ch > 31 && ch < 127 || Character.isLetterOrDigit(ch);
  }

  private class KeyHandler implements KeyListener {

    @Override
    public void keyTyped(KeyEvent e) {
    }

    @Override
    public void keyPressed(KeyEvent e) {
      // we are interested in the arrowKey which is not typed but pressed.
      int keyCode = e.getKeyCode();
      if (!isPrintable(e.getKeyChar())) {
        controlKeyTyped(keyCode, e.getModifiersEx());
      }
    }

    @Override
    public void keyReleased(KeyEvent e) {
    }
  }

  private class SearchResultsComponentListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      String cmd = e.getActionCommand();
      if ("CLEAR_ACTION".equals(cmd)) {
        hideSearchResultsPopup();
        setText("");
      } else if ("SELECTION_ACTION".equals(cmd)) {
        // Runs handleAction after the current list event has been fully dispatched.
        SwingUtilities.invokeLater(new Runnable() {
          @Override
          public void run() {
            handleAction();
          }
        });
      }
    }
  }

  private class SearchResultsHandler<T> implements SearchResultsListener<T> {
    public void searchResultsChanged(SearchResultsEvent<T> event) {
      updateSearchResultsPopup();
    }

    public void searchResultsSelectionChanged(SearchResultsEvent<T> event) {
    }

  }

  private class FocusHandler extends FocusAdapter {
    @Override
    public void focusLost(FocusEvent e) {
      if (!e.isTemporary()) {
        // a temporary loss is caused by a search, or pop-up.
        hideSearchResultsPopup();
      }
    }
  }

  /**
   * With noFieldDecoration the text field is the whole component and button stays null. Code that
   * uses the button checks for null.
   */
  protected void buildComponent() {
    // create the text field
    textField = createTextField();
    if (!getUIComponent().hasProperty("noFieldDecoration")) {
      component = new JPanel();

      // create the button that can trigger an action. It may nog be visible
      // at this time, so don't get the size here.
      button = createButton();

      // add button and text field "inline". Use a layout manager for that.
      GroupLayout layout = new GroupLayout(component);
      component.setLayout(layout);
      layout.setAutoCreateGaps(true);
      layout.setAutoCreateContainerGaps(true);
      // Invisible components still take their space, so showing or hiding the button does not
      // resize the text field.
      layout.setHonorsVisibility(false);

      // layout the elements
      GroupLayout.SequentialGroup hgroup = layout.createSequentialGroup();
      hgroup.addComponent(textField).addComponent(button);
      layout.setHorizontalGroup(hgroup);

      GroupLayout.ParallelGroup vgroup = layout.createParallelGroup();
      vgroup.addComponent(textField).addComponent(button);
      layout.setVerticalGroup(vgroup);
    } else {
      // don't add a button when there's no decoration.
      component = textField;
    }

    // Runs before the document listener exists, so text changes made here never trigger a search.
    setProperties();

    // listen to text changes
    textField.getDocument().addDocumentListener(new DocumentHandler());
  }

  protected void setProperties() {
    UIComponent uic = getUIComponent();
    int ncol = nl.ixrivik.xcc.ui.util.Convert.toInt(
        uic.getProperty("columnCount"), 0);
    if (ncol > 0) {
      textField.setColumns(ncol);
    }

    if (uic.hasProperty("resizeComponentProperty")) {
      // make font bigger or smaller
      if (button != null) {
        ComponentUtil.scaleFont(button, 2);
      }

      ComponentUtil.scaleFont(textField, 2);
      ComponentUtil.setFontStyle(textField, Font.PLAIN);
    }

    if (uic.hasProperty("right")) {
      textField.setHorizontalAlignment(SwingConstants.RIGHT);
      textField.putClientProperty(XCCMetalTextFieldUI.ALIGNMENT, "RIGHT");
    } else {
      textField.putClientProperty(XCCMetalTextFieldUI.ALIGNMENT, "LEFT");
    }

    setEmptyFieldTextTip(uic.getProperty("emptyFieldTip"));
  }

  protected JTextField createTextField() {
    JTextField field = new JTextField();

    // Two pixels of padding left and right, none at the top and bottom.
    Border border = BorderFactory.createEmptyBorder(0, 2, 0, 2);
    field.setBorder(border);

    field.addKeyListener(new KeyHandler());

    return field;
  }

  protected JButton createButton() {
    JButton newButton = new JButton();

    AbstractAction action = new AbstractAction() {
      public void actionPerformed(ActionEvent e) {
        buttonAction(e);
      }
    };

    newButton.setAction(action);
    newButton.setText(getButtonText());
    newButton.setForeground(ColorMapping.getColor("xcc.color.alternativeForeground"));
    newButton.setBackground(ColorMapping.getColor("xcc.color.alternativeBackground"));
    newButton.setBorder(BorderFactory.createMatteBorder(2, 4, 2, 4,
        ColorMapping.getColor("xcc.color.alternativeBackground")));
    // Hidden until textChanged sees non-blank text.
    newButton.setVisible(false);

    return newButton;
  }

  protected String getButtonText() {
    String text = getUIComponent().getProperty("enterButtonText");
    // A missing or empty property falls back to the localized "okOption".
    if (text == null || text.isEmpty()) {
      text = XccLocale.getString("okOption");
    }
    return text;
  }

  protected boolean isSearchResultsPopupVisible() {
    return searchResultsPopup.isVisible();
  }

  // Return the value for an EnumItem
  private static String enumItemValue(ComboBoxEnumItem item) {
    String value = null;
    if (item != null) {
      UIMatch match = item.getMatch();
      if (match != null) {
        value = match.getValue();
        if (value == null) {
          value = match.getName();
        }
      }
    }
    return value;
  }

  /**
   * Compares only against the match's own value, with no name fallback. An item whose value is
   * null never matches here.
   */
  private static boolean valueMatch(ComboBoxEnumItem item, String value) {
    if (item != null) {
      UIMatch match = item.getMatch();
      if (match != null) {
        return value.equals(match.getValue());
      }
    }
    return false;
  }

  private static String enumItemName(ComboBoxEnumItem item) {
    String name = null;
    if (item != null) {
      UIMatch match = item.getMatch();
      if (match != null) {
        name = match.getName();
      }
    }
    return name;
  }

}
