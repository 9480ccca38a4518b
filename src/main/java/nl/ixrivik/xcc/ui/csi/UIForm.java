package nl.ixrivik.xcc.ui.csi;

import java.util.Map;

import nl.ixrivik.xcc.corba.CSI.CSIInternalException;

/**
 * UIForm contains the root component and fields of the UIForm.
 * It provides methods for getting a specific fieldvalue (e.g. binary),
 * select a tab, changing values of fields and calling actions on fields.
 */
public interface UIForm
{
    /**
     * The ID of the form.
     * @return String
     */
    public String getId();

    /**
     * The instance ID of the form that is used for refreshing the form.
     * @return String
     */
    public String getInstanceId();

    /**
     * The end user title of the form.
     * @return the name/title of the form.
     */
    public String getTitle();

    /**
     * The alternative search keys
     * @return the searchname
     */
    public String getSearchName();

    /**
     * The priority of the form in the UI.
     * @return the priority.
     */
    public FormPriorityType getFormPriority();

    /**
     * The icon that represents the form.
     * @return a path string.
     */
    public String getIcon();

    /**
     * Retrieves the named property form the form.
     * @param name The name to search for.
     * @return The value that belongs to the name.
     */
    public String getProperty(String name);

    /**
     * Test if the form has the provided property available.
     * @param name Name of the required value.
     * @return True when available.
     */
    public boolean hasProperty(String name);

    /**
     * Returns all form properties.
     * @return The properties.
     */
    public Map<String, String> getProperties();

    /**
     * The menu as a UIGroup.
     * @return The MENU group or null when no menu is available.
     */
    public UIGroup getMenu();

    /**
     * The root component of all the UIComponents.
     * @return UIComponent.
     */
    public UIGroup getRootComponent();

    /**
     * Root component that hold the title.
     * @return the root group with the title.
     */
    public UIGroup getTitleComponent();

    /**
     * Group with info component.
     * @return the root group with the title.
     */
    public UIGroup getInfoComponent();

    /**
     * Activates a non active form, the instance ID must be supplied after creating a form!
     * @return UIFormDescription
     */
    public UIFormDescription activate() throws CsiException;

    /**
     * Refreshes the form. The implementation deletes and replaces the current menu and
     * root component. A form that generates a new UIFormDescription must also have a new
     * instance ID.
     * In the case that a UIFormDescription is returned after "this.UIForm = uiForm" is called,
     * then the new uiForm may not close the previous form, because this is also the uiForm
     * that must be refreshed!
     *
     * @return The new description of the form, when null everything stays the same.
     */
    public UIFormDescription refresh() throws CsiException;

    /**
     * Closes the form.
     */
    public void close() throws CsiException;

    /**
     * Gets the extra information that belong to the field.
     *
     * @param fieldId the field that has the information.
     * @return The information.
     */
    public String getInfo(UIFieldId fieldId) throws CsiException;

    /**
     * Gets the binary representation belonging to a field.
     *
     * @param fieldId the field that has the binary value.
     * @return UIBinaryValue
     */
    public UIBinaryValue getBinaryValue(UIFieldId fieldId) throws CsiException;

     /**
     * Gets the binary representation belonging to a field.
     *
     * @param fieldId the field that has the binary value.
     * @return The url.
     */
    public String getBinaryValueURL(UIFieldId fieldId) throws CsiException;

    /**
     * Inserts a new binary value. The new binary value replaces the
     * current value.
     *
     * @param fieldId       Field to place the returned URL in
     * @param binaryValue   The object with the binary data.
     * @return The URL that is allocated by the CSI server to access the file.
     */
    public String insertAttachment(UIFieldId fieldId, UIBinaryValue binaryValue) throws CsiException;

    /**
     * Pastes a hyperlink of a sourcefield to a specific field on another form.
     * @param sourceForm    The form that has the field with the hyperlink.
     * @param sourceFieldId The ID of the source field with the hyperlink.
     * @param fieldId       The ID of the field where the hyperlink must be placed.
     * @return HyperlinkInfo.
     */
    public HyperlinkInfo pasteHyperlink(UIFieldId fieldId, UIForm sourceForm, UIFieldId sourceFieldId) throws CsiException;

    /**
     * Selects a tab in the specified tabcontrol component when "identifier" is a tab ID.
     * When the "identifier" is a constant (NEXT_TAB, NEXT_NEXT_TAB, PREVIOUS_TAB, etc.)
     * then the tab that is indicated by the constant is being selected.
     * In both cases, this UIFormDescription is return.
     * 
     * @param identifier of the tab or constant.
     * @return The form descriptions that has the "Properties"
     */
    public UIFormDescription selectTab(String identifier) throws CsiException;

    /**
     * Set the value fields of a form.
     * @param values The fields with the new values.
     * @return The new description.
     */
    public UIFormDescription setValues(UIFieldValue[] values) throws CsiException;

    /**
     * The new value field must be placed within the UIBinaryValue.
     * @param fieldId The field with the new value.
     * @param newValue  The new value.
     * @return The new description.
     */
    public UIFormDescription setValue(UIFieldId fieldId, UIBinaryValue newValue) throws CsiException;

    // !!! It is assume that a list in a field is a LIST FIELD, e.g. may contain different simple values !!!
    /**
     * Gets the enumeration of a StaticListbox or a DynamicListbox.
     * @param fieldId field to get the enumeration for
     * @return An array with UIMatch items.
     */
    public UIMatch[] getEnumeration(UIFieldId fieldId) throws CsiException;

    /**
     * Creates a new value of a list field. The method will initiate the
     * creation of a new value and navigates to the form that is needed.
     *
     * @param fieldId The ID of the field containing the new field.
     * @return The description.
     */
    public UIFormDescription createNewValue(UIFieldValue fieldId) throws CsiException;

    /**
     * Checks if the destinationFieldId can be used as a paste target for the form that is
     * contained in sourceField.
     *
     * @param destinationFieldId    The destination field ID, e.g. where the pasteData must be placed.
     * @param sourceForm            The source form
     * @param sourceFieldId         The source field ID
     *
     * @return The flag.
     */
    public boolean canPaste(UIFieldId destinationFieldId, UIForm sourceForm, UIFieldId sourceFieldId) throws CsiException;

    /**
     * Checks whether the specified field can be deleted from the form.
     *
     * @param fieldId The field to be checked.
     * @return The flag.
     */
    public boolean canCut(UIFieldId fieldId) throws CsiException;

    /**
     * Pastes data from one form onto another.
     *
     * @param pasteField  Form and field to place the pastedata on.
     * @param sourceFieldId   Form and field that is used as the source.
     *
     * @return The description of the referenced form.
     */
    public UIFormDescription paste(UIFieldId pasteField, UIForm sourceForm, UIFieldId sourceFieldId) throws CsiException;

    /**
     * Gets a preview document that will replace the current UI document.
     * This UIFormDescription must hold a form of the PREVIEW layout type.
     * 
     * @param fieldId The field to generate a preview for.
     * @return The description.
     */
    public UIFormDescription getPreview(UIFieldId fieldId) throws CsiException;


    /**
     * Must be called when a hyperlink is selected, e.g. via the function getPreview
     * or via the field itself when the field has a "hyperlink" action flag.
     * A Hyperlink refers (is) to another form or an external link.
     * 
     * @param fieldId Field that contains the hyperlink.
     * @return The description of the hyperlink.
     */
    public UIFormDescription hyperlinkSelected(UIFieldId fieldId) throws CsiException;

    /**
     * Called when the context menu on a hyperlink in a table is requested.
     * 
     * @param fieldId   Identifies the field on which the context menu is requested
     * @param value     The current value the field, since the UIForm in general provides the model,
     *                  the actual value must be send to the CSI server to take in account the change(s).
     * @return A list of menuActions belonging to the selected field.
     */
    public UIMenuAction[] contextMenuRequested(UIFieldId fieldId, String value) throws CsiException;

    /**
     * Requests to do a "keyword" match on the specified value belonging to the field.
     * The match is done on a value that is (yet) got maintained via setValue!
     * The enum SearchType identifies if the search is (well) implicit or explicit.
     * Explicit = search if the value is de facto an exact match.
     * UIMatchResult holds the result in a list of UIMatch items.
     * If the exact match is specified, then the result list will contain only one item.
     * If the match is incomplete or does not fully match, then only a list is returned.
     * Else the list shall hold items that contain the complete and exact value.
     *
     * @param fieldId       The field that holds the value.
     * @param value         The complete value to search for.
     * @param type          The type of match.
     * @return  The found items.
     */
    public UIMatchResult getMatch(UIFieldId fieldId, String value, GetMatchType type) throws CsiException;

    /**
     * Tells the form that a specified action belonging to the specified field has been called.
     *
     * @param fieldId   Reference to the field that called the action.
     * @param actionId  The ID of the action that will be performed.
     * @param value     The current value the field, since the UIForm in general provides the model,
     *                  the actual value must be send to the CSI server to take in account the change(s).
     * @return The description.
     */
    public UIFormDescription invokeAction(UIFieldId fieldId, String actionId, String value) throws CsiException;

    // !!! TABLE MANAGEMENT !!!

    /**
     * Gets the specified rows of a table.
     * 
     * @param tableId       Identifies the table.
     * @param firstRow      The first index to be fetched.
     * @param count         The count of rows to be fetched.
     *
     * @return The maximum size of the arrays RowsType might be smaller than count when not enough rows are found!
     */
    public String[][] getRows(String tableId, int firstRow, int count) throws CsiException;

    /**
     * Inserts a new row into the table, the previous rows are pushed down, e.g. the new row will have an index of
     * the specified index where the rows after are increased by 1.
     * This method can be used for every index of >=0 and <= maximum number of rows.
     *
     * @param tableId   Identifies the table.
     * @param index     The place to insert the row.
     * @return The description.
     */
    public UIFormDescription insertRow(String tableId, int index) throws CsiException;

    /**
     * Tells the form which ranges are being deleted, it is up to the CSI server to remove the
     * information from its internal tables or directly remove it at once.
     *
     * @param tableId   Identifies the table.
     * @param ranges    The ranges to delete or notify having deleted.
     * @return The description.
     */
    public UIFormDescription deleteRows(String tableId, UIRange ranges[]) throws CsiException;

    /**
     * Notifies the CSI server that the a new range is selected in the table.
     * This allows light-weight CSI servers to enable the correct menu entries at once.
     * When the enabling of the menu entries takes some time, then the actionflags may
     * be computed later and a new form description has to be send to enable/disable the entries.
     * The selected ranges are send and not added, to keep the number of requests to the
     * CSI server low, and so preventing that a lot of unnecessary requests to the CSI server
     * are done when the use moves the mouse.
     *
     * @param tableId    Identifies the table.
     * @param ranges     The ranges that have been selected.
     * @return The description when something has been changed due to the selection change.
     */
    public UIFormDescription selectionChanged(String tableId, UIRange ranges[]) throws CsiException;

    /**
     * The filter has got a new value, the CSI server must update the detail table.
     *
     * @param tableId   Identifies the table.
     * @param columnId  The id of the column of which the filter has been changed
     * @param filter    The new filter expression
     *
     * @return The new description (e.g. new menu)
     */
    public UIFormDescription filterChanged(String tableId, String columnId, String filter) throws CsiException;

    /**
     * A single column in the table is selected to sort on, the previous sort criteria are cleared.
     *
     * @param tableId   Identifies the table.
     * @param columnId  The id of the column to set the sorting on
     * @param sortType  The sort type of the column
     *
     * @return The new description (e.g. new menu)
     */
    public UIFormDescription sortChanged(String tableId, String columnId, UITableColumnHeader.SortType sortType) throws CsiException;

    /**
     * Adds a criterion to the sorting list, to hold the order a subsequent call to this method must
     * be done immediately after the last item.
     * 
     * @param tableId   Identifies the table.
     * @param columnId  The id of the column to set as sort criterion
     * @param sortType  The sort type of the column
     *
     * @return The new description (e.g. new menu)
     */
    public UIFormDescription sortCriterionChanged(String tableId, String columnId, UITableColumnHeader.SortType sortType) throws CsiException;

    /**
     * The client requests a refresh of a the table after a session is activated and the response on the activate is received.
     * The refresh must reset any filters, sorting done on the table.
     *
     * @param tableId   Identifies the table.
     */
    public void refreshTable(String tableId) throws CsiException; 

    /**
     * The client requests a close of the detail table.
     * 
     * @param tableId   Identifies the table.
     */
    public void closeTable(String tableId) throws CsiException;

    /**
     * Gets the registered notification type names.
     * @return Array of strings.
     */
    public String[] getRegisteredNotifications() throws CSIInternalException;

    /**
     * The different types of matches.
     */
    public enum GetMatchType
    {
        /**
         * Implicit match: when the value is incomplete or not an exact match, getMatch() returns a
         * list of candidates.
         */
        IMPLICIT,
        /**
         * Explicit match: checks whether the value is an exact match, and an exact match yields a
         * single item.
         */
        EXCPLICIT
    }

    /**
     * The different priority types of a form.
     */
    public enum FormPriorityType
    {
        /** The normal user form. */
        NORMAL,
        /** A special attention form. */
        WARNING,
        /** A extreme needed to know form that needs special attention. */
        ALERT
    }

    /**
     * Info-class for holding the text and reference of a hyperlink.
     */
    public interface HyperlinkInfo
    {
        /**
         * Text shown for the hyperlink that pasteHyperlink() placed in the field.
         */
        public String getText();
        /**
         * What the hyperlink points to, either another form or an external link.
         */
        public String getReference();
    }
    
}
