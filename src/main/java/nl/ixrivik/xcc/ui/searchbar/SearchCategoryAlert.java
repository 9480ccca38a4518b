/*
 * Holds one alert of a search category: the UI component id it belongs to, a count shown as a
 * badge, and the message, form and event ids read from the form. update applies a new count from
 * an event and reports whether the count changed.
 */
package nl.ixrivik.xcc.ui.searchbar;

import nl.ixrivik.xcc.ui.core.XccState;

public class SearchCategoryAlert {
	private String componentId;
	private int number;
	private String message;
	private String form;
	private String eventId;

	public SearchCategoryAlert(String componentId, int number, String message, String form, String eventId) {
		super();
		this.componentId = componentId;
		this.number = number;
		this.message = message;
		this.form = form;
		this.eventId = eventId;
	}

	public String getComponentId() {
		return componentId;
	}

	public String getEventId() {
		return eventId;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public String getMessage() {
		return message;
	}

	public String getForm() {
		return form;
	}

	public boolean update(XccState.EventInfo info) {

		boolean modified = false;
		String currentValue = Integer.toString(this.number);

		// Compares as text: with number 3, a value "3" changes nothing and returns false, while
		// "5" sets number to 5 and returns true; a null value is ignored.
		if (info.getValue() != null && !info.getValue().equals(currentValue)) {
			this.number = Integer.valueOf(info.getValue());
			modified = true;
		}

		return modified;
	}
}
