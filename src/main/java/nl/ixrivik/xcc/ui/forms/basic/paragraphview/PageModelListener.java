package nl.ixrivik.xcc.ui.forms.basic.paragraphview;

/**
 * Event listener for page events.
 */
public interface PageModelListener
{
    /**
     * Gets called when the page index changes.
     * @param e the event with the page information
     */
    void pageIndexChanged(PageModelEvent e);

    /**
     * Gets called when the page count changes (i.e. a new page is added or an existing page has been removed).
     * @param e the event with the page information
     */
    void pageCountChanged(PageModelEvent e);
}
