package nl.ixrivik.xcc.ui.csi;

/**
 * Row for an UPDATE_ROW step. The values are a diff, holding only the changed columns.
 */
public interface UITableRow
{
    /** The row index in the table of the row. */
    public int getRowIndex();

    /** Returns the values for of all columns of all visible rows. */
    public String[] getValues();
}
