package nl.ixrivik.xcc.ui.searchbar;

import java.util.EventListener;

/**
 * Selection events fire while nested selection changes on the source are ignored.
 */
public interface SearchCategoriesListener extends EventListener {

	/**
	 * The categories of the source have changed.
	 * @param event
	 */
	public void categoriesChanged(SearchCategoriesEvent event);
	
	/**
	 * The selected category changes. Only the value and oldValue fields of the event are meaningful.
	 * @param event
	 */
	public void selectionChanged(SearchCategoriesEvent event);
}
