package nl.ixrivik.xcc.ui.csi;

/**
 * A column header is itself a field. A getSortIndex() value above 0 gives the column's rank in a
 * multi-column sort.
 */
public interface UITableColumnHeader extends UIField
{
    /** If empty then no filter is attached to this column. */
    public String getFilter();

    /** The sorttype of the column. */
    public SortType getSortType();

    /** If >0 then multi-sort, otherwise ignored. */
    public int getSortIndex();

    /**
     * Passed to UIForm.sortChanged() and sortCriterionChanged().
     */
    public enum SortType
    {
        NONE,
        ASCENDING,
        DESCENDING,
    }
}
