package nl.ixrivik.xcc.ui.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.JTextComponent;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIMatch;
import nl.ixrivik.xcc.ui.laf.ComboBoxEnumItem;
import nl.ixrivik.xcc.ui.laf.ComboBoxEnumItemCellRenderer;
import nl.ixrivik.xcc.ui.laf.EmptyTextFieldTip;
import nl.ixrivik.xcc.ui.laf.XCCLookAndFeel;
import nl.ixrivik.xcc.ui.xlc.component.XCCMetalTextFieldUI;

/**
 * XCC combo-box whose drop-down list is filled with the matches for the
 * typed-in text, looked up in a background thread.
 * <p>
 * When the selected value is approved the editor text is shown as a
 * hyperlink that supports a context menu, selection and preview.
 * Optionally items to create a new value or to search for the typed-in
 * text are added to the drop-down list.
 */
public abstract class DynamicComboBox
{
    // Maximum number of rows to have visible
    public static final int MAX_VISIBLE_ROWS = 15;

    private boolean hyperlinkValid;

    /** Component implementing the drop-down menu functionality */

    protected JComboBox<ComboBoxEnumItem> comboBox;

    /**
     * Current field value. This is the most current approved value.  If a
     * value is selected that is different from the <CODE>fieldValue</CODE>,
     * then it has not been approved (validated) yet.
     */
    protected Object fieldValue;

    /**
     * Background thread looking up the type-in matches.
     */
    private MatchesThread matchesThread;

    /**
     *  Default foreground look and feel color
     */
    private Color invalidLinkForeground;

    /** Identifies whether selection by user (false) or programmatically (true) */
    private boolean settingValue;

    /** Timer to update the type-in matched model */
    private Timer editTimer;

    /** Set while the model of the combo-box is being replaced */
    private boolean settingModel;

    /** If model is settled for the first time set to true */
    private boolean modelInitialized;

    /** Popping up a menu indicator */
    private boolean poppingUpMenu;

    /** Indicates whether the automatic popup of matches is disabled. */
    private boolean autoPopupDisabled;

    private EmptyTextFieldTip emptyTextHandler;

    /** Used to avoid model refresh when not needed. */
    private String lastMatchedValue;

    private boolean createNewValueSupported;
    private boolean searchSupported;
    private boolean previewSupported;
    private boolean commitOnAction;
    private boolean reloadModelOnPopup;

    private ComboBoxEnumItem editBoxOption;

    private boolean isClosed; //indicated if the ComboBox is closed

    private ComboBoxEnumItemCellRenderer renderer;

    /**
     * Dynamic combo-box constructor.
     */

    public DynamicComboBox() {
        comboBox = createComponent();
        installComboBoxEditor();
        // Handlers are attached to the editor component itself, so when the look and feel installs
        // a new editor they must be added again to the new one.
        comboBox.addPropertyChangeListener("editor", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                installComboBoxEditor();
            }
        });

        // Create "editTimer" used for the type-in events
        editTimer = new Timer(250,
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    reloadModelInBackground();
                }
            }
        );

        editTimer.setRepeats(false);
        // Captured before any hyperlink color is applied, so turning the hyperlink off restores
        // the look-and-feel color.
        invalidLinkForeground = comboBox.getEditor().getEditorComponent().getForeground();
        fieldValue = comboBox.getSelectedItem();
        editBoxOption = ComboBoxEnumItem.enterValue;
    }

    public JComponent getComponent() {
        return comboBox;
    }

    public void close(){
        editTimer.stop();
    	// The flag is set under the thread's lock and the thread is woken, so a worker waiting for
    	// a pattern leaves its loop instead of waiting forever.
    	if (matchesThread != null){
            synchronized (matchesThread){
                matchesThread.terminate();
                matchesThread.notify();
            }
        }

        isClosed = true;
    }

    /**
     * Sets the field value currently populated in this personal field dropdown.
     * The value is set in the combo-box less general-purpose value of an empty
     * string.
     *
     * @param valueToSet value to set in the picklist
     * @see #getValue
     */

    public void setValue(String valueToSet) {
        // An empty string counts as no value: fieldValue becomes null and the hyperlink is turned
        // off.
        String value = ("".equals(valueToSet)) ? null : valueToSet;
        // Mutes the selection and action handlers while the value is set in code. It is reset in
        // finally so a failure cannot leave them muted.
        settingValue = true;
        try {
            fieldValue = value;
            hideEmptyTextTip();
            Object selection = comboBox.getSelectedItem();
            comboBox.setSelectedItem(value);
            // The caret moves to the end only when the selection really changed to a non-empty
            // value; setting "abc" over "abc" keeps the current caret.
            if (value != null && value.length() > 0 && (selection == null || !selection.toString().equals(value))) {
                getComboBoxEditor().setCaretPosition(value.length());
            }
            checkEmptyTextTip();
        } finally {
            settingValue = false;
        }
        setHyperlinkValid(value != null);
    }

    /**
     * Returns the currently selected value, or an empty string if there is none.
     *
     * @return currently selected picklist field value
     * @see #setValue
     */

    public String getValue() {
        Object val = comboBox.getSelectedItem();

        // Match items are unwrapped to their value, so callers get the stored value rather than
        // the listing text.
        if (val instanceof ComboBoxEnumItem)
            val = ((ComboBoxEnumItem) val).getValue();

        if (val == null)
            return "";
        else
            return val.toString();
    }

    public void setEditable(boolean isEditable) {
        comboBox.setEditable(isEditable);
    }

    public boolean isEditable() {
        return comboBox.isEditable();
    }

    /**
     * Checks whether hyperlink has valid value. If it is not then hyperlink
     * should not launch context menu or perform any other action except value
     * validation. This method does not perform any actual validation except
     * check status flag.
     *
     * @return <CODE>true</CODE> if hyperlink is valid for context menu launch;
     *         <CODE>false</CODE> otherwise.
     */

    public boolean isHyperlinkValid() {
        return hyperlinkValid;
    }

    /**
     * Changes the hyperlink validation status and updates the editor
     * foreground color accordingly.
     *
     * @param isValid new hyperlink validity flag.
     * @see #isHyperlinkValid
     */

    public void setHyperlinkValid(boolean isValid) {
        // Acts only on a real change, so the property event fires once per transition.
        if (isValid != isHyperlinkValid()) {
            hyperlinkValid = isValid;
            comboBox.firePropertyChange("hyperlinkValid", !isValid, isValid);
            Color foreground = isValid ? ColorMapping.getColor("xcc.color.hyperlinkForeground") : invalidLinkForeground;
            JTextComponent editor = getComboBoxEditor();
            editor.setForeground(foreground);
            if (XCCLookAndFeel.isUsingNimbusLookAndFeel()) {
                editor.setSelectedTextColor(ColorMapping.getColor("xcc.color.textForeground.selected"));
            }
        }
    }

    /**
     * Indicates whether the user can add a custom values to the model
     */
    public boolean isCreateNewValueSupported() {
        return createNewValueSupported;
    }

    /**
     * Indicates whether the user can add a custom values to the model
     */
    public void setCreateNewValueSupported(boolean createNewValueSupported) {
        this.createNewValueSupported = createNewValueSupported;
    }

    public boolean isSearchSupported() {
        return searchSupported;
    }

    public void setSearchSupported(boolean searchSupported) {
        this.searchSupported = searchSupported;
    }

    /**
     * Indicates whether auto-hyperlink (tooltip) preview is enabled
     */
    public boolean isPreviewSupported() {
        return previewSupported;
    }

    /**
     * Indicates whether auto-hyperlink (tooltip) preview is enabled
     */
    public void setPreviewSupported(boolean previewSupported) {
        this.previewSupported = previewSupported;
    }

    /**
     * Indicates whether the field value should be submitted automatically
     * without having a user hit the Enter key or losing the focus
     */
    public boolean isCommitOnAction() {
        return commitOnAction;
    }

    /**
     * Indicates whether the field value should be submitted automatically
     * without having a user hit the Enter key or losing the focus
     */
    public void setCommitOnAction(boolean commitOnAction) {
        this.commitOnAction = commitOnAction;
    }

    public boolean isReloadModelOnPopup() {
        return reloadModelOnPopup;
    }

    public void setReloadModelOnPopup(boolean modelReloadedOnPopup) {
        this.reloadModelOnPopup = modelReloadedOnPopup;
    }

    public boolean isEmptyFieldTipVisible() {
        return emptyTextHandler != null && emptyTextHandler.isTipVisible();
    }

    public void setIconSize(IconIdFormat.IconSize iconSize) {
        renderer.setIconSize(iconSize);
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
     * Sets the localized tip to be shown when the combobox text field is empty.
     */
    public void setEmptyFieldTextTip(String tip) {
        Component editorComponent = comboBox.getEditor().getEditorComponent();
        // Uses the look and feel's own empty-text drawing when it offers it for a text field.
        // Otherwise a separate tip handler is installed or updated, or removed for a null tip.
        if (UIManager.getBoolean(XCCLookAndFeel.useTextFieldInfoText) &&
            editorComponent instanceof JTextField)
        {
            ((JComponent) editorComponent).putClientProperty(XCCMetalTextFieldUI.EMPTY_FIELD_TEXT_PROPERTY, tip);
        } else {
            if (tip == null) {
                if (emptyTextHandler != null) {
                    emptyTextHandler.uninstall();
                    emptyTextHandler = null;
                }
            } else if (emptyTextHandler != null) {
                emptyTextHandler.setTooltip(tip);
            } else {
                emptyTextHandler = new EmptyTextFieldTip(getComboBoxEditor(), tip);
            }
        }
    }

    /**
     * Replaces the edit option of the drop-down list with one showing the given text.
     * @param text listing text of the edit option
     */
    public void setEditComboBoxOptionText(String text){
        // Replaces the default option; the new text appears from the next model load.
        editBoxOption = new ComboBoxEnumItem("","","edit");
        editBoxOption.setListingText(text);
    }

    public String getPropertyOfSelectedObject(String key){
        Object item = comboBox.getSelectedItem();
        if(item instanceof ComboBoxEnumItem) {
            ComboBoxEnumItem enumItem = (ComboBoxEnumItem) item;
            UIMatch match = enumItem.getMatch();
            if(match != null){
                return match.getProperty(key);
            }
        }
        return null;
    }

    /**
     * Sets value to hyperlink selectability status. Hyperlink is selectable
     * if not null, non-zero length and equal to fieldValue.
     */

    protected void setHyperlinkValidity() {
        Object obj = comboBox.getSelectedItem();
        // Valid only when the selection equals the approved fieldValue, so text that is typed or
        // picked but not yet committed stays plain.
        setHyperlinkValid((obj != null && obj.toString().length() > 0) && obj.equals(fieldValue));
    }

    private boolean processAction() {
        // Selection changes made while the model or value is set in code are not user actions and
        // are reported as not processed.
        if (settingModel || settingValue)
            return false;

        boolean processed = true;
        Object selection = comboBox.getSelectedItem();
        if (selection instanceof ComboBoxEnumItem) {
            ComboBoxEnumItem item = (ComboBoxEnumItem) selection;
            String action = item.getActionName();
            // Create and search items go to their hooks and always count as processed. Anything
            // else is processed only if commitValue accepts it.
            if ("NEW_VALUE".equals(action)) {
                handleCreateNewObject((ComboBoxEnumItem) selection);
            } else if ("SEARCH".equals(action)) {
                handleSearch((ComboBoxEnumItem) selection);
            } else {
                processed = commitValue();
            }
        } else {
            processed = commitValue();
        }
        return processed;
    }

    protected void handleCreateNewObject(ComboBoxEnumItem selection) {
    }

    protected void handleSearch(ComboBoxEnumItem selection) {

    }

    /**
     * Override, this will be called every time a new object gets selected in the combobox
     * @param selection the selected object
     */
    protected void handleObjectSelection(Object selection) {
    }

    protected void handleContextMenuRequest(MouseEvent e) {
    }

    protected void handleHyperlinkSelection(MouseEvent e) {
    }

    protected void handlePreviewRequest(MouseEvent e) {
    }

    protected void handlePopupBecomeVisible() {
        if (!isEditable())
            return;

        // Without reloadModelOnPopup the matches are loaded only on the first popup and then
        // reused.
        if (modelInitialized && !reloadModelOnPopup)
            return;

        reloadModelInBackground();
    }

    private void handleEnterKeyTyped() {
        boolean processed = true;
        // When commitOnAction is off, Enter does nothing here; the ActionHandler processes the
        // edited value instead.
        if (isCommitOnAction()) {
            processed = processAction();
        }
        if (!processed) {
            // Runs after the current event, so the popup state and selection already reflect the
            // Enter key. A failed commit of plain typed text opens the list, unless the box was
            // closed, the list is already open, search is supported, or a list item is selected.
            SwingUtilities.invokeLater(
                new Runnable() {
                    public void run() {
                    	if (isClosed){
                    		return;
                    	}
                        if (comboBox.isPopupVisible() || searchSupported) {
                            return;
                        }
                        Object selectedItem = comboBox.getSelectedItem();
                        if (selectedItem instanceof ComboBoxEnumItem) {
                            return;
                        }
                        if (comboBox.getSelectedItem() != null) {
                            showPopup();
                        }
                    }
                }
            );
        }
    }

    public void showPopup() {
        if (comboBox.isShowing()) {
            // Tells the popup listener that this popup was opened in code, so it does not start
            // another reload.
            poppingUpMenu = true;
            comboBox.setPopupVisible(true);
        }
    }

    public void hidePopup() {
        comboBox.setPopupVisible(false);
        // Keeps late background results from opening the list again until the user types or focus
        // returns.
        autoPopupDisabled = true;
    }

    public void reloadModel() {
        String value = getValue();
        // Synchronous lookup. It is skipped when the text equals the last pattern looked up,
        // whether here or by the background thread.
        if (setLastMatchedValue(value)) {
            try {
                setModel(getMatches(getValue()));
            } catch (CsiException e) {
                ErrorHandler.handleError(e);
            }
        }
    }

    public abstract boolean commitValue();

    /**
     * Retrieves list of values that match type-in pattern.
     *
     * @param pattern pattern to match
     * @return array of matched values
     */
    protected abstract ComboBoxEnumItem[] getMatches(String pattern)
        throws CsiException;

    protected void resetComboBoxValue() {
        Object obj = comboBox.getSelectedItem();
        // Null-aware comparison: the box is put back to the approved value only when the selection
        // differs from it.
        if (fieldValue == null && obj != null || fieldValue != null && !fieldValue.equals(obj)) {
            comboBox.setSelectedItem(fieldValue);
            setHyperlinkValidity();
        }
    }

    protected ComboBoxEnumItem getPrototypeDisplayValue() {
        // The prototype fixes the preferred width, so the box does not follow the length of the
        // current matches.
        return new ComboBoxEnumItem("xxxxxxxxxxxxxxxxxxx");
    }

    private JComboBox<ComboBoxEnumItem> createComponent() {
        // Configure combo box component
        JComboBox<ComboBoxEnumItem> box = new JComboBox<ComboBoxEnumItem>() {
            @Override
            public void setForeground(Color fg) {
                // Forwards the color to the editor, which draws the text the user sees.
                super.setForeground(fg);
                ComboBoxEditor edit = getEditor();
                if (edit != null) {
                    edit.getEditorComponent().setForeground(fg);
                }
            }

            @Override
            public Dimension getMaximumSize() {
                // Height is pinned to the preferred height, so layouts can widen the box but never
                // make it taller.
                return new Dimension(super.getMaximumSize().width, getPreferredSize().height);
            }
        };

        box.setPrototypeDisplayValue(getPrototypeDisplayValue());
        box.setMaximumRowCount(MAX_VISIBLE_ROWS);
        renderer = new ComboBoxEnumItemCellRenderer(box);
        box.setRenderer(renderer);
        box.addItemListener(new SelectionHandler());
        box.addActionListener(new ActionHandler());
        box.addPopupMenuListener(new PopupHandler());
        box.setEditable(true);
        return box;
    }

    protected JTextComponent getComboBoxEditor() {
        ComboBoxEditor editor = comboBox.getEditor();
        // Assumes the editor component is a text component; returns null when there is no editor.
        return editor == null? null: (JTextComponent) editor.getEditorComponent();
    }

    private void installComboBoxEditor() {
        JTextComponent editor = getComboBoxEditor();
        if (editor != null) {
            // Add new mouse listener (replaced when combo-box is rebuilt)
            new ReferenceMouseListener(editor);
            editor.addKeyListener(new KeyHandler());
            editor.addFocusListener(new FocusHandler());
            editor.setFont(editor.getFont().deriveFont(Font.PLAIN));
        }
        // The tip handler moves to the new editor when the editor is replaced.
        if (emptyTextHandler != null) {
            emptyTextHandler.setTextComponent(editor);
        }
    }

    /**
     * Reloads model in background retrieving filter value
     * from text field rather than from a parameter.
     */
    protected void reloadModelInBackground() {
        if (isClosed) {
            return;
        }
        String pattern = getText();
        // One worker is reused. The first call starts it; later calls replace any pattern it has
        // not yet taken and wake it, so only the newest text is looked up.
        if (matchesThread == null) {
            matchesThread = new MatchesThread(pattern);
            matchesThread.start();
        } else {
            synchronized (matchesThread) {
                matchesThread.setPattern(pattern);
                matchesThread.notify();
            }
        }
    }

    private String getText() {
        String pattern;
        // While the tip is shown the editor holds the tip text, which must not be looked up as a
        // pattern.
        if (isEmptyFieldTipVisible()) {
            pattern = "";
        } else {
            pattern = getComboBoxEditor().getText();
        }
        return pattern;
    }

    /**
     * Sets model. The editor text and text selection are kept; the
     * previous selection is kept only if it still matches the editor text.
     *
     * @param newModel model to set to combo-box
     */

    protected void setModel(ComboBoxEnumItem[] newModel) {
        if (!modelInitialized)
            modelInitialized = true;

        JTextComponent editor = getComboBoxEditor();
        String text = editor.getText();
        int selStart = editor.getSelectionStart();
        int selEnd = editor.getSelectionEnd();
        Object selection = comboBox.getSelectedItem();
        // A selection whose text differs from the editor text is dropped, since the user has typed
        // past it.
        if (selection != null && !selection.toString().equals(text)) {
            selection = null;
        }
        // Removing and adding items fires selection and action events; this flag makes the
        // handlers ignore them.
        settingModel = true;
        try {
            comboBox.removeAllItems();

            for (ComboBoxEnumItem item : newModel) {
                // An item with an empty value marks a cut-off result and is shown as an
                // information message instead.
                if (item.getValue().length() == 0)
                    comboBox.addItem(new ComboBoxEnumItem.InformationMessageEnumItem(XccLocale.getString("incompleteSearchResult"), text));
                else
                    comboBox.addItem(item);
            }

            if (isEditable()) {
                comboBox.addItem(editBoxOption);
            }

            addCustomValuesToModel(selection, text);
            // A selected index of -1 clears the editor, so the typed text is put back.
            if (selection == null || selection.toString().trim().isEmpty()) {
                comboBox.setSelectedIndex(-1);
                editor.setText(text);
            } else {
                // Add last selected element always to the end of the list
                if (!isEditable()) {
                    // A non-editable box can only select a listed item, so the previous selection
                    // is appended to keep it selected.
                    comboBox.addItem(new ComboBoxEnumItem(selection.toString()));
                }
                comboBox.setSelectedItem(selection);
            }
            // Restores the text selection, which the item changes above reset.
            editor.setSelectionStart(selStart);
            editor.setSelectionEnd(selEnd);
        } finally {
            settingModel = false;
        }

        // Hidden and shown again so the popup fits the new item count. showPopup marks it, so no
        // further reload follows.
        if (comboBox.isShowing()) {
            comboBox.setPopupVisible(false);
            if (comboBox.getItemCount() > 0) {
                showPopup();
            }
        }
    }

    /**
     * Synchronized because both the event thread and the worker call it. The first call, or any
     * new text, returns true.
     */
    private synchronized boolean setLastMatchedValue(String matchedValue) {
        if (lastMatchedValue != null && lastMatchedValue.equals(matchedValue))
            return false;

        lastMatchedValue = matchedValue;
        return true;
    }

    protected void addCustomValuesToModel(Object selection, String text) {
        // Create and search items are offered only for non-empty text that does not come from a
        // list item.
        if (text.length() > 0 && (selection == null || !(selection instanceof ComboBoxEnumItem))) {
            if (createNewValueSupported) {
                comboBox.addItem(new ComboBoxEnumItem.AddValueEnumItem(text));
            }
            if (searchSupported) {
                comboBox.addItem(new ComboBoxEnumItem.SearchEnumItem(text));
            }
        }
    }

    protected static final ComboBoxEnumItem[] convertMatches(UIMatch[] matches) {
        // One item per match, in the same order.
        ComboBoxEnumItem[] items = new ComboBoxEnumItem[matches.length];
        for (int i = 0; i < matches.length; i++) {
            items[i] = new ComboBoxEnumItem(matches[i]);
        }
        return items;
    }

	/*
	 *  Inner classes.
	 */

    /**
     * Handles selection events occurred programmatically or by user.
     * Context menu is provided for hyperlink.
     */
    private class SelectionHandler implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            // Only SELECTED events count. DESELECTED events and changes made in code are ignored.
            if (settingValue || settingModel || e.getStateChange() != ItemEvent.SELECTED)
                return;

            // Implementation specific
            Object selection = e.getItem();
            handleObjectSelection(selection);
            setHyperlinkValidity();
        }
    }

    private class PopupHandler implements PopupMenuListener {

        /**
         * Sets auto popup to be disabled after escape is done.
         */

        public void popupMenuCanceled(PopupMenuEvent e) {
            // Disable auto pop up
            autoPopupDisabled = true;
            // Cancelling puts back the approved value unless values commit on action.
            if (!isCommitOnAction()) {
                resetComboBoxValue();
            }
        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        }

        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            // The flag is consumed by the first popup after it was set.
            if (poppingUpMenu) {
                poppingUpMenu = false;
                return;
            }
            handlePopupBecomeVisible();
        }
    }

    /*
	 *  This action is issued when a item selection is made.
	 *  A selection can be made by the user pressing the ENTER key or
	 *  by the selection event.
	 */
    private class ActionHandler implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            if (settingModel || settingValue)
                return;

            // Reads as (not commitOnAction and edited) or mouse selection, so a mouse pick is
            // processed in both modes. Processing waits until the combo box has finished its own
            // selection update.
            if (!isCommitOnAction() && e.getActionCommand().equals("comboBoxEdited")
                || isMouseSelectionEvent(e)) {
                SwingUtilities.invokeLater(
                    new Runnable() {
                        public void run() {
                            processAction();
                        }
                    }
                );
            }
        }
    }

    /**
     * Checks if the action event if performed by the click of the mouse and not
     * by pressing the enter key. When the menu is displayed a
     * <code>comboBoxEdited</code> event is fired even if the user clicks the
     * mouse so we check the modifiers in this case to determine the origin of the
     * event.
     *
     * @return <code>true</code> if the event is mouse based
     */
    public static boolean isMouseSelectionEvent(ActionEvent e) {
        // 0x10 is the mouse button 1 modifier
        return "comboBoxChanged".equals(e.getActionCommand())
            && (e.getModifiers() & 0x10L) > 0L;
    }
    
    /**
     * Checks if the action event is performed by mouse click or enter press. 
     *  
     * @see {@link #isMouseSelectionEvent(ActionEvent)}
     */
    public static boolean isExplicitSelectionEvent(ActionEvent e) {
        // Enter in the editor fires comboBoxEdited; mouse picks are recognised by their modifiers.
        return "comboBoxEdited".equals(e.getActionCommand()) ||
                isMouseSelectionEvent(e);
    }

    private class KeyHandler extends KeyAdapter {

        /**
         * Processes the value on Enter, ignores Escape and restarts the
         * type-in match lookup for any other typed character.
         */

        public void keyTyped(KeyEvent e) {
            editTimer.stop(); // prevent setText update when typing is too fast

            switch (e.getKeyChar()) {
                case KeyEvent.VK_ENTER:
                    handleEnterKeyTyped();
                    break;
                case KeyEvent.VK_ESCAPE:
                    break;
                default:
                    setHyperlinkValid(false);
                    // The pattern is only stored here. A worker busy with a lookup takes it on its
                    // next loop, while a waiting one is woken by the timer.
                    if (matchesThread != null){
                    	matchesThread.setPattern(getText());
                    }
                    // Typing re-enables the automatic popup that Escape, hidePopup or focus loss
                    // turned off.
                    autoPopupDisabled = false;
                    editTimer.start();
                    break;
            }
        }
    }

    private class FocusHandler implements FocusListener {
        /**
         * Enables autopopup form the drop down field as soon
         * as it gets focus and selects the whole field text.
         */

        public void focusGained(FocusEvent e) {
        	if (isClosed){
        		return;
        	}

            autoPopupDisabled = false;

            // Select field value when focus gained to allow immediate delete!
            ((JTextComponent) comboBox.getEditor().getEditorComponent()).selectAll();
        }

        /**
         * Guarantees that the picklist field will have only approved (actual)
         * value and disables auto pop up.
         */

        public void focusLost(FocusEvent e) {
        	if (isClosed){
        		return;
        	}

            // Keeps results that arrive after focus has left from opening the list.
            autoPopupDisabled = true;

            // If the non-hyperlinked combo-box is being edited then it has to
            // be changed back to the approved value (hyperlinked combo-box is
            // currently not required to do this because it does not allow value
            // editing)
            if (!isCommitOnAction()) {
                // Whatever commitValue returns, the box then shows the approved value, so rejected
                // text is discarded.
                commitValue();
                resetComboBoxValue();
            }
        }
    }

    private class ReferenceMouseListener extends AbstractHyperlinkMouseListener {
        public ReferenceMouseListener(JTextComponent source) {
            super(source);
        }

        protected void contextMenuRequested(MouseEvent e) {
            if (isHyperlinkValid()) {
                handleContextMenuRequest(e);
            }
        }

        protected void hyperlinkSelected(MouseEvent e) {
            if (isHyperlinkValid()) {
                handleHyperlinkSelection(e);
            }
        }

        protected boolean isEventOverHyperlink(MouseEvent e) {
            if (!isHyperlinkValid()) {
                return false;
            }
            JTextComponent editor = getComboBoxEditor();
            if (editor == null) {
                return false;
            } else if (e.getX() < 0 || e.getY() < 0 || e.getY() > editor.getHeight()) {
                return false;
            }
            String s = editor.getText();
            if (s == null || s.length() == 0)
            {
                return false;
            }
            FontMetrics metrics = editor.getFontMetrics(editor.getFont());
            int textWidth = (int) metrics.getStringBounds(s, editor.getGraphics()).getWidth();
            // The link covers only the drawn text: with text 80 pixels wide, a click at x = 100
            // falls beside it.
            return e.getX() < textWidth;
        }

        @Override
        protected void tooltipRequested(MouseEvent e) {
            if (previewSupported && isHyperlinkValid()) {
                handlePreviewRequest(e);
            }
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            super.mouseClicked(e);
            // Every click also opens the list, after the hyperlink handling above.
            comboBox.setPopupVisible(true);
        }
    }

    /**
     * Thread used for the matches that are looked up
     */
    private class MatchesThread extends Thread {
        private boolean stop;
        private String currentPattern;

        public MatchesThread(String initialPattern) {
            super("ComboBox matches");
            this.currentPattern = initialPattern;
        }

        private synchronized void terminate() {
            stop = true;
        }

        private synchronized boolean isStopped() {
            return stop;
        }

        private synchronized void setPattern(String pattern) {
            this.currentPattern = pattern;
        }

        private synchronized String getPattern() {
            return currentPattern;
        }

        public void run() {
            while (!isStopped()) {
                String pattern = getPattern();
                if (pattern != null) {
                    try {
                        // Cleared before the lookup, so a pattern set during it is noticed and
                        // looked up on the next loop.
                        setPattern(null);
                        if (setLastMatchedValue(pattern)) {
                            final ComboBoxEnumItem[] matches = getMatches(pattern);
                            // Checked here and again on the event thread, since closing or hiding
                            // may happen while the task waits in the queue.
                            if (!isStopped() && !autoPopupDisabled) {
                                SwingUtilities.invokeLater(new Runnable() {
                                    public void run() {
                                        if (!isStopped() && !autoPopupDisabled) {
                                            setModel(matches);
                                        }
                                    }
                                });
                            }
                        }
                    } catch (Throwable e) {
                        // Any failure is reported and the loop goes on serving later patterns.
                        ErrorHandler.handleError(e);
                    }
                }
                if (!isStopped()) {
                    synchronized (this) {
                        // Checked under the lock so a pattern stored just before waiting is not
                        // missed. Otherwise the thread sleeps until notified.
                        if (currentPattern == null) {
                            try {
                                wait();
                            } catch (InterruptedException e) {
                                // do nothing
                            }
                        }
                    }
                }
            }
            // Lets a later reloadModelInBackground start a fresh worker.
            matchesThread = null;
        }
    }
}
