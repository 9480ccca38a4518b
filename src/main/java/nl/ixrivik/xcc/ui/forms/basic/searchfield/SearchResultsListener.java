/*
 * Receives SearchResults notifications when the result list is replaced or the selection moves.
 */
package nl.ixrivik.xcc.ui.forms.basic.searchfield;

import java.util.EventListener;

public interface SearchResultsListener<T> extends EventListener
{
    void searchResultsChanged(SearchResultsEvent<T> e);
    
    void searchResultsSelectionChanged(SearchResultsEvent<T> e);
}
