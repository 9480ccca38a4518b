/*
 * Combines a row of search categories, a text field and a results popup into one widget backed by
 * a persistent form. A category change from SearchCategories reaches handleSelection, which clears
 * the picked item, moves the hot state, schedules a results reload and then animates or directly
 * shows or hides the field. Typing restarts a 500 ms one-shot timer that reloads results, and each
 * results change comes back through SearchResultsHandler to refresh the popup. Enter or a popup
 * pick runs handleAction, which writes a value to the form, creates a new value or dials a number.
 * The inner form takes commands and value updates from the backend, while phone keys and
 * drag-and-drop feed the same category and field state.
 */
package nl.ixrivik.xcc.ui.searchbar;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.TransferHandler;
import javax.swing.text.JTextComponent;

import nl.ixrivik.xcc.common.FormCommandFormat;
import nl.ixrivik.xcc.common.PhoneNumber;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.phone.PhoneDeviceEvent;
import nl.ixrivik.xcc.phone.PhoneDeviceEventListener;
import nl.ixrivik.xcc.ui.components.AbstractHyperlinkMouseListener;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.FormOperations;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.phone.PhoneDialer;
import nl.ixrivik.xcc.ui.core.preview.PreviewWindowPosition;
import nl.ixrivik.xcc.ui.core.transfer.FormFieldInfo;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.DefaultFieldValue;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.csi.UIFieldValue;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UIFormDescription;
import nl.ixrivik.xcc.ui.csi.UIFormUpdateSpecification;
import nl.ixrivik.xcc.ui.csi.UIMatchResult;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.basic.searchfield.SearchResults;
import nl.ixrivik.xcc.ui.forms.basic.searchfield.SearchResultsComponent;
import nl.ixrivik.xcc.ui.forms.basic.searchfield.SearchResultsEvent;
import nl.ixrivik.xcc.ui.forms.basic.searchfield.SearchResultsListener;
import nl.ixrivik.xcc.ui.forms.basic.searchfield.SearchResultsPopup;
import nl.ixrivik.xcc.ui.forms.internal.AbstractForm;
import nl.ixrivik.xcc.ui.laf.ComboBoxEnumItem;
import nl.ixrivik.xcc.ui.laf.ComboBoxEnumItemCellRenderer;
import nl.ixrivik.xcc.ui.xlc.component.XCCMetalTextFieldUI;

/**
 * External interface for the Search Bar component. Integrates search categories with search field
 * interaction. Animates inflation and deflation of a category. Provides
 * access to the SearchBarComponent which contains all the animated components.
 */
public class SearchBar implements AnimationInfo.Animator {

  /**
   * Built from the form in build; its current selection decides which field id values are written
   * to and which metaclass results are loaded for, and a null selection collapses the field.
   */
  private SearchCategories searchCategories;

  /**
   * Built with this search bar; it is the target of every animation and the anchor the results
   * popup is placed against.
   */
  private SearchBarComponent component;

  private SearchField searchField;

  private SearchFieldComponent searchFieldComponent;

  /**
   * Filled by a SearchBarResultsProvider; each change is reported to SearchResultsHandler, which
   * rebuilds the popup.
   */
  private SearchResults<ComboBoxEnumItem> searchResults;

  /**
   * Its show-pending flag lets a show request made during a running animation wait until animate
   * sees the inflation finish.
   */
  private SearchResultsPopup searchResultsPopup;

  /**
   * Result the user picked, or null while the field holds free text; cleared on each text change,
   * category change and value update, and preferred over the field text by getText.
   */
  private ComboBoxEnumItem selectedItem;

  /**
   * Replaced by createForm; if creation fails the error is only reported and the previous value
   * stays, which is null on first construction.
   */
  private Form form;

  /**
   * Latest animation, replaced on each animated category change and kept after it ends, so
   * getRunningAnimationInfo checks its state.
   */
  private AnimationInfo animation;

  /**
   * When false, handleSelection toggles the field's visibility at once instead of animating.
   */
  private boolean animated = true;

  private ComboBoxEnumItemCellRenderer searchResultsRenderer;

  /**
   * One-shot debounce timer for reloading results while typing.
   */
  private Timer editTimer;

  /**
   * Set only by attachPhone; close removes it from the phone only when it was set.
   */
  private PhoneDeviceEventListener phoneDeviceHandler;

  private SearchResultsComponent<ComboBoxEnumItem> searchResultsComponent;

  /**
   * While true, every category change schedules a results reload even if the popup is hidden.
   */
  private boolean autoSearchResultsPopup = true;

  /**
   * Creates the search bar.
   */
  public SearchBar() {
    // Order matters: build constructs SearchCategories from the form, so the form must exist
    // first.
    createForm();
    build();
  }

  /**
   * Returns the component that should be used in user interfaces.
   */
  public JComponent getComponent() {
    return component;
  }

  /**
   * Gets the underlying Form interface.
   */
  public Form getForm() {
    return form;
  }

  /**
   * Cleans up the search bar resources.
   */
  public void close() {
    // Closes the form first, then detaches from the phone if attachPhone was called.
    form.close();
    if (phoneDeviceHandler != null) {
      Phone.get().getPhoneDeviceHandler().removePhoneDeviceEventListener(phoneDeviceHandler);
    }
  }

  /**
   * Reloads the form.
   */
  public void reloadForm() {
    // Only the form reference is replaced; the components created in build are left as they are.
    form.close();
    createForm();
  }

  /**
   * Returns search categories.
   */
  public SearchCategories getSearchCategories() {
    return searchCategories;
  }

  /**
   * Returns the component holding the search field.
   */
  JComponent getSearchFieldComponent() {
    return searchFieldComponent.getComponent();
  }

  @Override
  public void animate(AnimationInfo animationInfo) {
    // Only a finished inflation reacts: the editor gets focus and a popup deferred by
    // updateSearchResultsPopup is shown now that the field has its final size.
    if (animationInfo.getAnimationState() == AnimationInfo.AnimationState.done &&
        animationInfo.getAnimationType() == AnimationInfo.AnimationType.inflation) {
      searchField.getEditorComponent().requestFocus();
      if (searchResultsPopup.isShowPending()) {
        showSearchResultsPopup();
      }
    }
  }

  public boolean isAnimated() {
    return animated;
  }

  public AnimationInfo getAnimationInfo() {
    return animation;
  }
  
  public AnimationInfo getRunningAnimationInfo() {
    // Returns null both when no animation was ever created and when the last one is done, so a
    // non-null result means one is still running.
    if ( animation != null &&
      animation.getAnimationState() == AnimationInfo.AnimationState.done) {
      return null;
    } else {
      return animation;
    }
  }

  /**
   * Attaches to phone device events. Phone device shortcuts will be passed on to search bar.
   */
  public void attachPhone() {
    // Phone device events are routed to PhoneDeviceEventHandler until close removes it.
    phoneDeviceHandler = new PhoneDeviceEventHandler();
    Phone.get().getPhoneDeviceHandler().addPhoneDeviceEventListener(phoneDeviceHandler);
  }

  /**
   * Indexes are -1 for a null category, and only the new index picks the type: moving from
   * category 0 to 2 gives inflation(0, 2), while clearing from 2 gives deflation(2, -1).
   */
  private void createAnimation(SearchCategory oldSelection, SearchCategory newSelection) {

    int oldIndex = oldSelection == null ? -1 : searchCategories.getIndexOfCategory(oldSelection);
    int newIndex = newSelection == null ? -1 : searchCategories.getIndexOfCategory(newSelection);

    final AnimationInfo.AnimationType type = newIndex < 0 ? AnimationInfo.AnimationType.deflation
        : AnimationInfo.AnimationType.inflation;

    // Runs on a later event-dispatch turn; the field stops being focusable while deflating so a
    // collapsing field cannot take focus.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        if (type.equals(AnimationInfo.AnimationType.deflation)) {
          searchField.getComponent().setFocusable(false);
        } else {
          searchField.getComponent().setFocusable(true);
        }
        animation = new AnimationInfo(type, oldIndex, newIndex, component, SearchBar.this);
        animation.start();
      }
    });
  }

  /**
   * Runs for every category change, including deselection, so the picked item must be dropped
   * before the new category is used.
   */
  private void handleSelection(SearchCategory oldSelection, SearchCategory newSelection) {

    // triggered when switching categories/no selection
    setSelectedItem(null);

    if (newSelection == null) {
      // Leaving every category clears the typed text so it does not reappear with the next
      // category.
      searchField.setText("");
    } else {
      newSelection.setHot(true);
    }
    if (oldSelection != null) {
      oldSelection.setHot(false);
    }
    searchField.getEditorComponent().requestFocus();
    // The reload is posted rather than run, so it happens after the hide below and after the
    // selection state has settled.
    if (autoSearchResultsPopup || searchResultsPopup.isVisible()) {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          reloadSearchResults();
        }
      });
    }
    // Hides results that belong to the previous category right away.
    hideSearchResultsPopup();

    // A null tip removes the placeholder text the text field UI draws in an empty field.
    final String tip = newSelection == null ? null : newSelection.getEmptyFieldTip();
    searchField.getEditorComponent().putClientProperty(
        XCCMetalTextFieldUI.EMPTY_FIELD_TEXT_PROPERTY, tip);
    if (animated) {
      createAnimation(oldSelection, newSelection);
    } else {
      // Without animation the field is simply visible exactly when a category is selected,
      // followed by a relayout.
      searchFieldComponent.getComponent().setVisible(newSelection != null);
      component.invalidate();
      component.revalidate();
      component.repaint();
    }
  }

  /**
   * The field text is read before any setText below, so a call attempt uses what the user typed,
   * not the picked item's label.
   */
  private void handleAction() {
    String fieldText = searchField.getText();

    // The selection triggers an action event
    if (searchResultsPopup.isVisible()) {
      // With the popup open, the list selection becomes the picked item; a null selection falls
      // through to the explicit-match path.
      setSelectedItem(searchResults.getSelection());
      if (selectedItem != null) {
        searchField.setText(selectedItem.getText());
        hideSearchResultsPopup();
      }
    }
    // check for explicit match
    if (selectedItem == null) {
      // Explicit match
      if (!fieldText.isEmpty()) {
        // Free text asks the backend for an explicit match; an empty field writes an empty value
        // to clear the form field.
        getExplicitMatch(null);
      } else {
      // Explicit clear
        FormOperations.setValue(form, getFieldValue(""));
      }
    } else if ("NEW_VALUE".equals(selectedItem.getActionName())) {
      // The value is built before closeSelection because getFieldValue needs the selected
      // category, which closeSelection clears.
      UIFieldValue value = getFieldValue(selectedItem.getValue());
      closeSelection();
      FormOperations.createNewValue(form, value);
    } else if ("CALL".equals(selectedItem.getActionName())) {
      // The typed text is tried before the item's value, and the field then shows whichever number
      // was dialed.
      String number = tryCall(fieldText, selectedItem.getValue());
      if (number != null) {
        searchField.setText(number);
      }
    } else {
      // Use selected item
      FormOperations.setValue(form, getFieldValue(selectedItem.getValue()));
    }    
  }

  /**
   * Tries to place a call.
   * 
   * @param params The paramaters that will be used to create the number to call.
   * @return The number that has been dialed.
   */
  private String tryCall(String... params) {
    String number = null;
    // Try to find valid phone number in text and selected category.
    for (String text : params) {
      if (PhoneNumber.isValid(text)) {
        number = text;
        break;
      }
    }
    if (number == null && selectedItem != null) {
      String addr = selectedItem.getProperty("telecomAddress");
      if (PhoneNumber.isValid(addr)) {
        number = addr;
      }
    }
    if (number != null) {
      String remote = selectedItem == null ? null : selectedItem.getProperty("remoteId");
      PhoneDialer.dial(number, remote, null);
    }
    return number;
  }

  /**
   * A preview only makes sense for a picked item in a selected category; the popup is hidden first
   * and the preview is centered below the search field.
   */
  private void handlePreviewRequest() {
    if (selectedItem != null && searchCategories.getSelection() != null) {
      hideSearchResultsPopup();
      UIFieldId id = searchCategories.getSelection().getFieldId();
      FormFactory.showPreview(null, this.form.getUIForm(), id, searchField.getComponent(), null,
          null, new PreviewWindowPosition(PreviewWindowPosition.HorizontalWindowPosition.CENTER,
              PreviewWindowPosition.VerticalWindowPosition.BOTTOM), null);
    }
  }

  /**
   * Callers must have a category selected, since its field id addresses the value.
   */
  private UIFieldValue getFieldValue(String text) {
    SearchCategory c = searchCategories.getSelection();
    return new DefaultFieldValue(c.getFieldId(), text);
  }

  private void setSelectedItem(ComboBoxEnumItem selection) {
    selectedItem = selection;
  }

  /**
   * The text is cleared before the category is deselected, so the next category starts empty.
   */
  private void closeSelection() {
    hideSearchResultsPopup();
    searchField.setText("");
    searchCategories.setSelection(null);
  }
  
  /**
   * Gets the selected item, or the contents of the search field, 
   * whatever is most appropriate for the current state of
   * the search bar.
   */
  private String getText() {
    // A picked item wins over the field text, so actions use the item's value rather than its
    // shown label.
    if (selectedItem != null) {
      return selectedItem.getValue();
    }
    return searchField.getText();
  }

  /**
   * Compares with getText, which is the picked item's value when there is one: setting the same
   * value keeps the item, while an empty value always clears the text, drops the item and closes
   * the selection.
   */
  private void setSearchFieldValue(String newValue) {
    if (!newValue.equals(getText()) || newValue.isEmpty()) {
      searchField.setText(newValue);

      setSelectedItem(null);
      if (newValue.isEmpty()) {
        closeSelection();
      }
    }
  }

  /**
   * A null value is taken from the picked item or else the field text. A result with one or more
   * matches replaces the result list, an empty one leaves the list as it is, and Csi errors are
   * reported instead of thrown.
   */
  private void getExplicitMatch(String value) {
    SearchCategory c = searchCategories.getSelection();
    try {
      if (value == null) {
        value = selectedItem == null ? searchField.getText() : selectedItem.getValue();
      }
      UIMatchResult results = FormOperations.trySetMatch(form, c.getFieldId(), value,
          UIForm.GetMatchType.EXCPLICIT);

      if (results.getMatches().length > 0) {
        searchResults.setResults(SearchBarResultsProvider.convertMatches(results.getMatches()));
      }
    } catch (CsiException e) {
      ErrorHandler.handleError(e);
    }
  }

  private void reloadSearchResults() {
    reloadSearchResults(getText());
  }

  /**
   * Does nothing without a selected category; results are loaded for that category's metaclass.
   */
  private void reloadSearchResults(String pattern) {
    SearchCategory category = searchCategories.getSelection();
    if (category != null) {
      searchResults.reload(pattern, category.getMetaclass());
    }
  }

  /**
   * Runs on every keystroke, before the debounced reload, so each item's shown text follows the
   * typing at once; a null result list is skipped.
   */
  public void updateSearchResultsItems(String pattern) {
    List<ComboBoxEnumItem> results = searchResults.getResults();
    if (results != null) {
      for (ComboBoxEnumItem item : results) {
        item.parentTextChanged(pattern);
      }
    }

    searchResultsComponent.getComponent().repaint();
  }

  /**
   * Without a category the popup is only hidden. An empty list shows the localized noSearchResults
   * message, and otherwise the message is cleared and the first result is preselected when the
   * category's autoMatchForText allows it.
   */
  private void updateSearchResultsPopup() {

    SearchCategory selection = searchCategories.getSelection();
    if (selection == null) {
      hideSearchResultsPopup();
      return;
    }

    if (searchResults.getResults().isEmpty()) {
      searchResultsComponent.setAction(XccLocale.getString("noSearchResults"), null);
    } else {
      searchResultsComponent.setAction(null, null);
      // auto-select first result only if no exact match.
      if (selection.autoMatchForText(searchField.getText())) {
        searchResults.setSelectedIndex(0);
      }
    }

    searchResultsComponent.setResults(searchResults);
    // An open popup is only repacked; during an animation the show is marked pending for animate,
    // and otherwise the popup opens now.
    if (searchResultsPopup.isVisible()) {
      searchResultsPopup.pack();
    } else if (getRunningAnimationInfo() != null) {
      searchResultsPopup.setShowPending();
    } else {
      showSearchResultsPopup();
    }


  }

  private void showSearchResultsPopup() {
    SearchCategory selection = searchCategories.getSelection();
    if (selection == null) {
      return;
    }

    Component sc = selection.getComponent();
    // The popup spans the field plus the category plus 20 px: a 200 px field next to an 80 px
    // category gives 300, passed as both width limits.
    final int width = searchField.getComponent().getWidth() + sc.getWidth() + 20;
    searchResultsComponent.limitWidth(width, width);
    JComponent c = getComponent();
    // Placed at the category's x and 8 px below the bar's bottom inset, then converted to screen
    // coordinates for the popup.
    Point p = new Point(sc.getLocation().x, c.getHeight() - c.getInsets().bottom + 8);
    SwingUtilities.convertPointToScreen(p, c);
    searchResultsPopup.show(c, searchResultsComponent.getComponent(), p);
  }

  public void hideSearchResultsPopup() {
    if (searchResultsPopup.isVisible()) {
      searchResultsPopup.hide();
    }
  }

  private void createForm() {
    try {
      // Any failure while creating the "SearchCategories" form is reported, not thrown, so
      // construction still continues.
      form = FormFactory.createPersistentForm("SearchCategories", new SearchCategoriesFormCreator());
    } catch (Exception e) {
      ErrorHandler.handleError(e);
    }
  }

  private void build() {
    // The search field is made first because registerTraversalKeys and EditorMouseHandler both
    // read it.
    searchField = new SearchField();
    searchField.getEditorComponent().addFocusListener(new SearchFieldFocusHandler());
    searchField.addSearchFieldListener(new SearchFieldHandler());
    registerTraversalKeys(searchField.getEditorComponent());
    new EditorMouseHandler();

    searchFieldComponent = new SearchFieldComponent(searchField.getComponent());
    searchFieldComponent.addCloseActionListener(new CloseHandler());

    searchCategories = new SearchCategories(form);
    searchCategories.addSearchCategoriesListener(new SearchCategoriesHandler());
    searchCategories.addAlertListener(new AlertListener());
    component = new SearchBarComponent(this);

    searchResultsPopup = new SearchResultsPopup(false);

    searchResults = new SearchResults<ComboBoxEnumItem>(new SearchBarResultsProvider<ComboBoxEnumItem>(this));
    searchResults.addSearchResultsListener(new SearchResultsHandler<ComboBoxEnumItem>());
    // The renderer reads the live field text on each paint, so rows are drawn against what is
    // currently typed.
    searchResultsRenderer = new ComboBoxEnumItemCellRenderer() {

      @Override
      protected String getSourceText() {
        return searchField.getText();
      }
    };
    searchResultsRenderer.setInsets(new Insets(2, 2, 2, 2));
    searchResultsRenderer.setIconSize(32, 32);
    searchResultsComponent = new SearchResultsComponent<ComboBoxEnumItem>(searchResults);
    searchResultsComponent.getList().setCellRenderer(searchResultsRenderer);

    searchResultsComponent.addActionListener(new SearchResultsComponentListener());
    TransferHandler transferHandler = new BarTransferHandler();

    // Each category component gets the drop handler, so text or a form field dropped on a category
    // selects it.
    for (SearchCategory sc : searchCategories.getCategories()) {
      sc.getComponent().setTransferHandler(transferHandler);
    }

    // Delay before reloading the search results after editing the value.
    editTimer = new Timer(500, new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        reloadSearchResults();
      }
    });
    editTimer.setRepeats(false);

  }


  private static Object nextCategoryAction = "next";

  private static Object previousCategoryAction = "previous";

  /**
   * Focus traversal keys are turned off so Tab reaches the input map: Tab moves to the next
   * category and Shift+Tab to the previous one. The maps come from the search field's editor,
   * which is the component build passes in.
   */
  private void registerTraversalKeys(JTextComponent searchComponent) {
    searchComponent.setFocusTraversalKeysEnabled(false);
    InputMap in_map = searchField.getEditorComponent().getInputMap(JComponent.WHEN_FOCUSED);
    ActionMap action_map = searchField.getEditorComponent().getActionMap();

    in_map.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), nextCategoryAction);
    action_map.put(nextCategoryAction, new AbstractAction() {
      @Override
      public void actionPerformed(ActionEvent e) {
        searchCategories.rollSelection(1);
      }
    });
    in_map.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK), previousCategoryAction);
    action_map.put(previousCategoryAction, new AbstractAction() {
      @Override
      public void actionPerformed(ActionEvent e) {
        searchCategories.rollSelection(-1);
      }
    });
  }

  /**
   * Repaints every category holding an alert with the same event id as the changed one, once per
   * matching alert.
   */
  private class AlertListener implements SearchCategoryAlertListener {

    @Override
    public void alertChanged(SearchCategoryAlertEvent event) {

      // All categories that have an alert is refreshed.
      for (SearchCategory category : searchCategories.getCategories()) {
        for (SearchCategoryAlert alert : category.getAlerts()) {
          if (alert.getEventId().equals(event.getAlert().getEventId())) {
            category.getComponent().repaint();
          }
        }
      }
    }
  }

  private class SearchCategoriesHandler implements SearchCategoriesListener {

    @Override
    public void categoriesChanged(SearchCategoriesEvent event) {
    }

    @Override
    public void selectionChanged(SearchCategoriesEvent event) {
      // Every category change, including deselection, goes through handleSelection.
      handleSelection(event.getOldValue(), event.getValue());
    }
  }

  /**
   * A temporary focus loss is ignored; a permanent one clears the text and deselects the category.
   */
  private class SearchFieldFocusHandler extends FocusAdapter {

    @Override
    public void focusLost(FocusEvent e) {
      if (e.isTemporary()) {
        return;
      }
      closeSelection();
    }
  }

  private class SearchFieldHandler implements SearchFieldListener {

    @Override
    public void searchTextChanged(SearchFieldEvent event) {
      // The display is updated at once, the reload is debounced, and the picked item is dropped
      // because the text no longer matches it.
      updateSearchResultsItems(event.getFieldText());
      editTimer.restart();
      setSelectedItem(null);
    }

    @Override
    public void selectionChanged(SearchFieldEvent event) {
    }

    @Override
    public void controlKeyTyped(SearchFieldEvent event) {

      // Stopping the timer keeps a pending reload from replacing results after Enter or an arrow
      // key.
      editTimer.stop();

      int key = event.getPressedKey();

      // While the popup is open, Up and Down move the selection and Escape hides it. With it
      // hidden, Down reloads at once and Escape closes the selection, so two presses of Escape
      // first hide the results, then close the category.
      if (key == KeyEvent.VK_ENTER) {
        // enter always propagates an action
        handleAction();
      } else if (searchResultsPopup.isVisible()) {

        // otherwise key events are handled by popup, when it is visible..
        if (key == KeyEvent.VK_UP) {
          searchResults.selectPreviousItem();
        } else if (key == KeyEvent.VK_DOWN) {
          searchResults.selectNextItem();
        } else if (key == KeyEvent.VK_ESCAPE) {
          hideSearchResultsPopup();
        }
      } else if (key == KeyEvent.VK_DOWN) {
        reloadSearchResults();
      } else if (key == KeyEvent.VK_ESCAPE) {
        // search result popup is hidden, close selection
        closeSelection();
      }
    }
  }

  private class SearchResultsComponentListener implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
      // CLEAR_ACTION only hides the popup; handleAction reads popup visibility and the list
      // selection, so it is deferred until the click is processed.
      String cmd = e.getActionCommand();
      if ("CLEAR_ACTION".equals(cmd)) {
        hideSearchResultsPopup();
      } else if ("SELECTION_ACTION".equals(cmd)) {
        // handle the selected result after the current event has been processed
        SwingUtilities.invokeLater(new Runnable() {
          @Override
          public void run() {
            handleAction();
          }
        });
      }
    }
  }

  /**
   * Any change to the result list rebuilds the popup; selection changes need nothing here.
   */
  private class SearchResultsHandler<T> implements SearchResultsListener<T> {

    @Override
    public void searchResultsChanged(SearchResultsEvent<T> event) {
      updateSearchResultsPopup();
    }

    @Override
    public void searchResultsSelectionChanged(SearchResultsEvent<T> event) {
    }

  }

  /**
   * Form without a component of its own; the backend drives the search bar through its commands
   * and updates.
   */
  private class SearchCategoriesForm extends AbstractForm {

    public SearchCategoriesForm(UIForm uiForm) throws CsiException, FormException {
      super(uiForm);
    }

    @Override
    public JComponent getComponent() {
      return null;
    }

    /**
     * "reloadMatches" defers an explicit match on its value property, where a null property falls
     * back to the field; "showMatches" refreshes the popup at once; any other command returns
     * false as not handled.
     */
    @Override
    public boolean executeCommand(String command) {
      final FormCommandFormat cmd = new FormCommandFormat(command);
      if (cmd.getId().equals("reloadMatches")) {
        SwingUtilities.invokeLater(new Runnable() {
          @Override
          public void run() {
            getExplicitMatch(cmd.getProperty("value"));
          }
        });
      } else if (cmd.getId().equals("showMatches")) {
        updateSearchResultsPopup();
      } else {
        return false;
      }
      return true;
    }

    /**
     * Only SET_VALUE updates are used. An id naming an alert sets that alert's count, parsed as an
     * integer, and notifies alert listeners; any other id replaces the search field value.
     */
    @Override
    public void updateForm(UIFormUpdateSpecification[] updateSpecs) throws FormException {
      if (updateSpecs != null && updateSpecs.length > 0) {
        for (UIFormUpdateSpecification updateSpec : updateSpecs) {
          if (updateSpec.getType() == UIFormUpdateSpecification.UpdateSpecType.SET_VALUE) {
            SearchCategoryAlert alert =
                searchCategories.lookupAlertId(updateSpec.getComponentId());
            if (alert != null) {
              alert.setNumber(Integer.valueOf(updateSpec.getFieldValue().getValue()));
              searchCategories.fireAlertChanged(alert);
            } else {
              // New value is set in search bar.
              setSearchFieldValue(updateSpec.getFieldValue().getValue());
            }
          }
        }
      }
    }
  }

  private class SearchCategoriesFormCreator implements FormFactory.FormCreator {

    @Override
    public Form createForm(UIFormDescription uiFormDescription) throws CsiException, FormException {
      return new SearchCategoriesForm(uiFormDescription.getForm());
    }
  }

  /**
   * The field's close button clears the text and deselects the category.
   */
  private class CloseHandler implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
      closeSelection();
    }
  }

  /**
   * The editor text is treated as a link only while a result item is picked, and hovering it opens
   * the preview.
   */
  private class EditorMouseHandler extends AbstractHyperlinkMouseListener {

    public EditorMouseHandler() {
      super(searchField.getEditorComponent());
    }

    /**
     * Counts as over the link when the pointer is left of the drawn text's width: with text 120 px
     * wide, x = 50 is over it and x = 150 is not. Negative coordinates or a y past the editor
     * height never count.
     */
    @Override
    protected boolean isEventOverHyperlink(MouseEvent e) {
      if (selectedItem == null) {
        return false;
      }

      JTextComponent editor = searchField.getEditorComponent();

      if (e.getX() < 0 || e.getY() < 0 || e.getY() > editor.getHeight()) {
        return false;
      }
      String s = editor.getText();
      if (s == null || s.length() == 0) {
        return false;
      }

      FontMetrics metrics = editor.getFontMetrics(editor.getFont());
      int textWidth = (int) metrics.getStringBounds(s, editor.getGraphics()).getWidth();
      return e.getX() < textWidth;
    }

    @Override
    protected void tooltipRequested(MouseEvent e) {
      handlePreviewRequest();
    }

    @Override
    protected void contextMenuRequested(MouseEvent e) {
    }

    @Override
    protected void hyperlinkSelected(MouseEvent e) {
    }
  }

  /**
   * Lets the phone keypad type into the bar, dial with off-hook and delete with the clear key.
   */
  private class PhoneDeviceEventHandler implements PhoneDeviceEventListener {

    @Override
    public void digitPressed(PhoneDeviceEvent e) {
      // Digits are always consumed, but only inserted when a category with a call option could be
      // selected.
      e.consume();
      if (selectCallCategory()) {
        searchField.insertText(Character.toString(e.getDigit()));
      }
    }

    /**
     * Keeps the current category if it can call; otherwise selects the first one that can, and
     * returns false when none can.
     */
    private boolean selectCallCategory() {
      SearchCategory selection = searchCategories.getSelection();
      if (selection != null && selection.hasCallOption()) {
        return true;
      }
      for (SearchCategory c : searchCategories.getCategories()) {
        if (c.hasCallOption()) {
          searchCategories.setSelection(c);
          return true;
        }
      }
      return false;
    }

    @Override
    public void offhookPressed(PhoneDeviceEvent e) {
      // Dials the picked item's value or the field text, and consumes the event only when a number
      // was dialed.
      if (tryCall(getText()) != null) {
        e.consume();
        searchField.selectText();
      }
    }

    @Override
    public void onhookPressed(PhoneDeviceEvent e) {
    }

    @Override
    public void clearPressed(PhoneDeviceEvent e) {
      // Without a selected category the event is left for other listeners; otherwise it deletes
      // one character.
      if (searchCategories.getSelection() == null) {
        return;
      }
      e.consume();
      searchField.backspace();
    }

    @Override
    public void focusPressed(PhoneDeviceEvent e) {
    }
  }

  /**
   * Drop targets are the category components registered in build.
   */
  private class BarTransferHandler extends SearchBarTransferHander {

    @Override
    protected boolean importString(JComponent component, String string) {
      // A drop on a known category selects it and sets the field; non-empty text also reloads
      // results, while an empty string closes the selection.
      SearchCategory sc = searchCategories.lookupCategory(component);
      if (sc != null) {
        searchCategories.setSelection(sc);
        setSearchFieldValue(string);
        if (string != null && !string.isEmpty()) {
          reloadSearchResults();
        }
      }
      return true;
    }

    @Override
    protected boolean importObject(JComponent component, FormFieldInfo info) {
      // A dropped form field is pasted from its source form into the target category's field; the
      // drop is reported as handled even for an unknown component.
      SearchCategory sc = searchCategories.lookupCategory(component);
      if (sc != null) {
        searchCategories.setSelection(sc);
        FormOperations.paste(form, sc.getFieldId(), info.getUIForm(), info.getUIFieldId());
      }
      return true;
    }

  }
}
