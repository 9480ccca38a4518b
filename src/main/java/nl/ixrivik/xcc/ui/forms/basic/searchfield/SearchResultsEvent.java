/*
 * Event fired by SearchResults, carrying that model as its source.
 */
package nl.ixrivik.xcc.ui.forms.basic.searchfield;

import java.util.EventObject;

public class SearchResultsEvent<T> extends  EventObject
{

    public SearchResultsEvent(SearchResults<T> source)
    {
        super(source);
    }
}
