package nl.ixrivik.xcc.ui.forms.basic.paragraphview;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Simple model that splits a <code>TableModel</code> into pages of a given size. The model only manages paging.
 */
public class PageModel
{
    private List<PageModelListener> listeners;
    private int pageIndex;
    private TableModel tableModel;
    private int pageSize;
    /**
     * Holds the value from the last getPageCount call on a non-empty table, or the page count seen by the last table change.
     */
    private int currentPageCount;

    /**
     * Creates a new instance.
     * @param tableModel the table model to page
     * @param pageSize the page size
     */
    public PageModel(TableModel tableModel, int pageSize)
    {
        this.tableModel = tableModel;
        tableModel.addTableModelListener(new TableModelHandler());
        pageIndex = 0;
        // The page size must be positive, because it is used as a divisor.
        this.pageSize = pageSize;
        listeners = new ArrayList<PageModelListener>();
    }

    /**
     * Sets the page index.
     * @param pageIndex the index to set
     * @exception IndexOutOfBoundsException if the index is not in the range [0; getPageCount() - 1]
     */
    public void setPageIndex(int pageIndex)
    {
        // The check comes before the range check, so setPageIndex(0) on zero pages is a no-op
        // rather than an exception.
        if (pageIndex == this.pageIndex)
        {
            return;
        }

        if (pageIndex < 0 || pageIndex >= getPageCount())
        {
            throw new IndexOutOfBoundsException("" + pageIndex);
        }

        this.pageIndex = pageIndex;
        firePageIndexChanged();
    }

    /**
     * Gets the page index.
     * @return the page index
     */
    public int getPageIndex()
    {
        return pageIndex;
    }

    /**
     * Gets the row index of the page.
     * @return the row index
     */
    public int getRowIndex()
    {
        // Index of the first row, e.g. page 2 with size 10 gives 20.
        return pageIndex * pageSize;
    }

    /**
     * Gets the number of pages.
     * @return the page count
     */
    public int getPageCount()
    {
        int rowCount = tableModel.getRowCount();
        // An empty table has no pages, and the cached count keeps its old value.
        if (rowCount == 0)
        {
            return 0;
        }

        // Ceiling division, e.g. 25 rows at size 10 gives 24 / 10 + 1 = 3.
        currentPageCount = ((rowCount - 1) / pageSize) + 1;
        return currentPageCount;
    }

    /**
     * Gets the size of the page (i.e. number of rows).
     * @return the page size
     */
    public int getPageSize()
    {
        return getPageSize(getPageIndex());
    }

    /**
     * Gets the size of a page.
     * @param page the number of the page to get the size of
     * @return the number of rows in the page
     */
    public int getPageSize(int page)
    {
        int lastPage = getPageCount() - 1;

        if (page == lastPage)
        {
            // Rows on the last page, e.g. 25 rows gives 5 and 30 rows gives 10.
            return (tableModel.getRowCount() + pageSize - 1) % pageSize + 1;
        }
        // Any other page, including out-of-range ones, reports a full page.
        return pageSize;
    }

    /**
     * Sets the first page as the page index.
     */
    public void first()
    {
        setPageIndex(0);
    }

    /**
     * Sets the last page as the page index.
     */
    public void last()
    {
        int n = getPageCount();

        if (n == 0)
        {
            // Relies on the same-index shortcut in setPageIndex to avoid the exception.
            setPageIndex(0);
        }
        else
        {
            setPageIndex(n - 1);
        }
    }

    /**
     * Goes to the next page.
     * @return true if the operation was performed, false otherwise
     */
    public boolean next()
    {
        if (hasNext())
        {
            setPageIndex(pageIndex + 1);
            return true;
        }
        return false;
    }

    /**
     * Goes to the previous page.
     * @return true if the operation was performed, false otherwise
     */
    public boolean previous()
    {
        if (hasPrevious())
        {
            setPageIndex(pageIndex - 1);
            return true;
        }
        return false;
    }

    /**
     * Returns true if a next page exists.
     * @return true if a next page exists
     */
    public boolean hasNext()
    {
        // False when there are no pages.
        return pageIndex < getPageCount() - 1;
    }

    /**
     * Returns true if a previous page exists.
     * @return true if a previous page exists
     */
    public boolean hasPrevious()
    {
        return pageIndex > 0;
    }

    /**
     * Adds a page listener.
     * @param pageListener the listener to add
     */
    public void addPageModelListener(PageModelListener pageListener)
    {
        listeners.add(pageListener);
    }

    /**
     * Removes a page listener.
     * @param pageListener the listener to remove
     */
    public void removePageModelListener(PageModelListener pageListener)
    {
        listeners.remove(pageListener);
    }

    /**
     * Fires the page index changed event.
     */
    private void firePageIndexChanged()
    {
        PageModelEvent e = new PageModelEvent(this, getPageIndex());
        // Listeners are called in the order they were added; adding or removing one during a
        // callback throws ConcurrentModificationException.
        for (PageModelListener l : listeners)
        {
            l.pageIndexChanged(e);
        }
    }

    /**
     * Fires the page count changed event.
     */
    private void firePageCountChanged()
    {
        // This event carries the page count rather than the index.
        PageModelEvent e = new PageModelEvent(this, getPageCount());
        for (PageModelListener l : listeners)
        {
            l.pageCountChanged(e);
        }
    }

    /**
     * Implements the table model listener interface.
     */
    public class TableModelHandler implements TableModelListener
    {
        public void tableChanged(TableModelEvent e)
        {
            int previousPageCount = currentPageCount;
            int pageCount = getPageCount();
            currentPageCount = pageCount;
            if (pageIndex > 0 && pageIndex >= pageCount)
            {
                pageIndex = Math.max(0, pageCount - 1);
                firePageIndexChanged();
            }
            if (previousPageCount != pageCount)
            {
                firePageCountChanged();
            }
        }
    }
}
