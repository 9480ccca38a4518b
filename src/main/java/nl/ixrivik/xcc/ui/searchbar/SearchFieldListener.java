/*
 * Receives text changes, control keys and selection start or end events from a SearchField.
 */
package nl.ixrivik.xcc.ui.searchbar;

import java.util.EventListener;

public interface SearchFieldListener extends EventListener {
	public void searchTextChanged(SearchFieldEvent event);
	public void controlKeyTyped(SearchFieldEvent event);
	public void selectionChanged(SearchFieldEvent event);
}
