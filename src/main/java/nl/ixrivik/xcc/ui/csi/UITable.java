package nl.ixrivik.xcc.ui.csi;

/**
 * getRows() holds only the initial rows the server chose to send. Fetch further rows with
 * UIForm.getRows(tableId, firstRow, count).
 */
public interface UITable extends UIComponent
{
    /**
     * The headers of each column, the displayType defines how to display the column values.
     */
    public UITableColumnHeader[] getHeaders();

    /** Returns the initial data, the amouny of rows is defined by the CSI server. */
    public String[][] getRows();
}
