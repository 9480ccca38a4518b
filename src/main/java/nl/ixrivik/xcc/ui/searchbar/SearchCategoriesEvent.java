/*
 * Event passed to SearchCategoriesListener, carrying the newly selected category as value and the
 * previous one as oldValue; the single-argument constructor leaves both null.
 */
package nl.ixrivik.xcc.ui.searchbar;

import java.util.EventObject;

public class SearchCategoriesEvent extends EventObject {

	private SearchCategory value;

	private SearchCategory oldValue;

	public SearchCategoriesEvent(SearchCategories source) {
		super(source);
	}

	public SearchCategoriesEvent(Object source, SearchCategory value, SearchCategory oldValue) {
		super(source);
		this.value = value;
		this.oldValue = oldValue;
	}

	public SearchCategory getValue() {
		return value;
	}

	public SearchCategory getOldValue() {
		return oldValue;
	}

	public String toString() {
		return getClass().getName() + "[old=" + oldValue + ",new=" + value + "]";
	}
}
