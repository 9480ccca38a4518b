/*
 * Declares the operations that a Form object offers to remote callers, with no implementation
 * here. Every operation can throw CSIInternalException. Most operations return a FormDescription.
 * The field-level operations pick their target with a FieldId, and the table operations name their
 * table by a String. Form itself is a parameter type, so one form can be passed as the source of
 * another form's paste, cut and hyperlink operations.
 */
package nl.ixrivik.xcc.corba.CSI;

/**
* Interface definition : Form
* 
* @see nl.ixrivik.xcc.corba.CSI.Form
*/
public interface FormOperations {
    /**
     * Takes only a tab name and returns a FormDescription, as refresh and activate do with no
     * arguments at all.
     */
    nl.ixrivik.xcc.corba.CSI.FormDescription selectTab(String tabName) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;

    nl.ixrivik.xcc.corba.CSI.FormDescription refresh() throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;

    nl.ixrivik.xcc.corba.CSI.FormDescription activate() throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;

    /**
     * The only operation here with neither parameters nor a result besides the exception.
     */
    void close() throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;

    /**
     * setValues takes a FieldValue array, while createNewValue takes a single FieldValue. Both
     * return a FormDescription.
     */
    nl.ixrivik.xcc.corba.CSI.FormDescription setValues(nl.ixrivik.xcc.corba.CSI.FieldValue[] newValues) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;

    nl.ixrivik.xcc.corba.CSI.FormDescription createNewValue(nl.ixrivik.xcc.corba.CSI.FieldValue newValue) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;

    /**
     * For the same FieldId, getBinaryValue returns a BinaryValue and getBinaryValueURL returns a
     * String.
     */
    nl.ixrivik.xcc.corba.CSI.BinaryValue getBinaryValue(nl.ixrivik.xcc.corba.CSI.FieldId fieldId) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;

    String getBinaryValueURL(nl.ixrivik.xcc.corba.CSI.FieldId fieldId) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;

    /**
     * getWriter and insertAttachment take the same three arguments, with the file name and content
     * type as plain Strings. They return different writer types.
     */
    nl.ixrivik.xcc.corba.CSI.BinaryWriter getWriter(nl.ixrivik.xcc.corba.CSI.FieldId fieldId, String filename, String contentType) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;

    nl.ixrivik.xcc.corba.CSI.BinaryHyperlinkWriter insertAttachment(nl.ixrivik.xcc.corba.CSI.FieldId fieldId, String filename, String contentType) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;

    /**
     * pasteHyperlink and moveHyperlink share this signature: a target field, a source Form and a
     * nextComponentId. Both return a NamedValue rather than a FormDescription.
     */
    nl.ixrivik.xcc.corba.CSI.NamedValue pasteHyperlink(nl.ixrivik.xcc.corba.CSI.FieldId fieldId, nl.ixrivik.xcc.corba.CSI.Form source, nl.ixrivik.xcc.corba.CSI.FieldId nextComponentId) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;

    nl.ixrivik.xcc.corba.CSI.NamedValue moveHyperlink(nl.ixrivik.xcc.corba.CSI.FieldId fieldId, nl.ixrivik.xcc.corba.CSI.Form source, nl.ixrivik.xcc.corba.CSI.FieldId nextComponentId) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;

    nl.ixrivik.xcc.corba.CSI.FormDescription valueSet(nl.ixrivik.xcc.corba.CSI.FieldId fieldId) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;

    nl.ixrivik.xcc.corba.CSI.Match[] getEnumeration(nl.ixrivik.xcc.corba.CSI.FieldId fieldId) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;

    nl.ixrivik.xcc.corba.CSI.FormDescription getPreview(nl.ixrivik.xcc.corba.CSI.FieldId fieldId) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;

    nl.ixrivik.xcc.corba.CSI.FormDescription hyperlinkSelected(nl.ixrivik.xcc.corba.CSI.FieldId fieldId) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;

    /**
     * getMatch takes search text, an int limit and a FormPackage GetMatchType. It returns a single
     * MatchResult rather than the Match array that getEnumeration returns.
     */
    nl.ixrivik.xcc.corba.CSI.MatchResult getMatch(nl.ixrivik.xcc.corba.CSI.FieldId fieldId, String text, int maxResults, nl.ixrivik.xcc.corba.CSI.FormPackage.GetMatchType type) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;

    nl.ixrivik.xcc.corba.CSI.MenuAction[] getContextMenu(nl.ixrivik.xcc.corba.CSI.FieldId fieldId) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;

    /**
     * actionId and value are both plain Strings. getContextMenu above returns the MenuAction array
     * for a FieldId.
     */
    nl.ixrivik.xcc.corba.CSI.FormDescription invokeAction(nl.ixrivik.xcc.corba.CSI.FieldId fieldId, String actionId, String value) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;

    nl.ixrivik.xcc.corba.CSI.FormDescription setIsExpanded(nl.ixrivik.xcc.corba.CSI.FieldId fieldId, boolean isExpanded) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;

    String getInfo(nl.ixrivik.xcc.corba.CSI.FieldId fieldId) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;

    /**
     * canPaste, paste and cut take the same argument list. canPaste answers with a boolean, while
     * paste and cut return a FormDescription.
     */
    boolean canPaste(nl.ixrivik.xcc.corba.CSI.FieldId fieldId, nl.ixrivik.xcc.corba.CSI.Form source, nl.ixrivik.xcc.corba.CSI.FieldId nextComponentId) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;

    nl.ixrivik.xcc.corba.CSI.FormDescription paste(nl.ixrivik.xcc.corba.CSI.FieldId fieldId, nl.ixrivik.xcc.corba.CSI.Form source, nl.ixrivik.xcc.corba.CSI.FieldId nextComponentId) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;

    nl.ixrivik.xcc.corba.CSI.FormDescription cut(nl.ixrivik.xcc.corba.CSI.FieldId fieldId, nl.ixrivik.xcc.corba.CSI.Form source, nl.ixrivik.xcc.corba.CSI.FieldId nextComponentId) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;

    boolean canCopy(nl.ixrivik.xcc.corba.CSI.FieldId fieldId) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;

    boolean canCut(nl.ixrivik.xcc.corba.CSI.FieldId fieldId) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;

    /**
     * Returns a two-dimensional String array. The interface sets no bounds on offset or count, so
     * any checks are left to the implementing class.
     */
    String[][] getRows(String tableName, int offset, int count) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;

    void refreshTable(String tableName) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;

    void closeTable(String tableName) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;

    nl.ixrivik.xcc.corba.CSI.FormDescription insertRow(String tableName, int selectedRow) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;

    /**
     * deleteRows and selectionChanged both take an array of Range values for the named table.
     */
    nl.ixrivik.xcc.corba.CSI.FormDescription deleteRows(String tableName, nl.ixrivik.xcc.corba.CSI.Range[] ranges) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;

    nl.ixrivik.xcc.corba.CSI.FormDescription selectionChanged(String tableName, nl.ixrivik.xcc.corba.CSI.Range[] ranges) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;

    nl.ixrivik.xcc.corba.CSI.FormDescription filterChanged(String tableName, String colDef, String filter) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;

    /**
     * sortingChanged and addSortCriterium share this signature: table name, column definition
     * string and SortType.
     */
    nl.ixrivik.xcc.corba.CSI.FormDescription sortingChanged(String tableName, String colDef, nl.ixrivik.xcc.corba.CSI.SortType type) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;

    nl.ixrivik.xcc.corba.CSI.FormDescription addSortCriterium(String tableName, String colDef, nl.ixrivik.xcc.corba.CSI.SortType type) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException;
}
