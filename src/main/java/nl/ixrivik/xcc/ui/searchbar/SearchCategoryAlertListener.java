/*
 * Callback for alert changes fired by SearchCategories.fireAlertChanged.
 */
package nl.ixrivik.xcc.ui.searchbar;

import java.util.EventListener;

public interface SearchCategoryAlertListener extends EventListener {
	public void alertChanged(SearchCategoryAlertEvent event);
}
