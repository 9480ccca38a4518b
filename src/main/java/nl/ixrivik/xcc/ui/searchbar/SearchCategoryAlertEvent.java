/*
 * Event carrying one changed SearchCategoryAlert, which also serves as the event source.
 */
package nl.ixrivik.xcc.ui.searchbar;

import java.util.EventObject;

@SuppressWarnings("serial")
public class SearchCategoryAlertEvent extends EventObject {
	private SearchCategoryAlert alert;

	public SearchCategoryAlertEvent(SearchCategoryAlert alert) {
		super(alert);
		this.alert = alert;
	}

	public SearchCategoryAlert getAlert() {
		return alert;
	}

}
