package nl.ixrivik.xcc.ui.forms.basic.paragraphview;

import java.util.EventObject;

/**
 * A change of the page index or the page count of a PageModel; value is the new index or count.
 */
public class PageModelEvent extends EventObject
{
    private static final long serialVersionUID = 1L;

    private final int value;

    public PageModelEvent(PageModel source, int value)
    {
        super(source);
        this.value = value;
    }

    @Override
    public String toString()
    {
        return getClass().getName() + "[value=" + value + "]";
    }
}
