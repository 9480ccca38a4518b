/*
 * Event sent by SearchField in one of two shapes. A control event carries the pressed key code and
 * its modifiers; a text or selection event carries the full field text, the changed fragment and
 * its position. Fields that do not apply to an event's shape stay null or zero.
 */
package nl.ixrivik.xcc.ui.searchbar;

import java.util.EventObject;

@SuppressWarnings("serial")
public class SearchFieldEvent extends EventObject {
	private SearchFieldEventType eventType;

	private String fieldText;
	private String changedText;
	private int position;

	private int pressedKey;
	private int pressedKeyModifiers;
	
	public enum SearchFieldEventType {
		INSERTION, REMOVAL, CONTROL, SELECTION
	}


	public SearchFieldEvent(SearchField source, int pressedKey, int pressedKeyModifiers) {
		super(source);
		this.eventType = SearchFieldEventType.CONTROL;
		this.pressedKey = pressedKey;
		this.pressedKeyModifiers = pressedKeyModifiers;
	}

	public SearchFieldEvent(SearchField source, SearchFieldEventType eventType, String fieldText, String changedText, int position) {
		super(source);
		this.eventType = eventType;
		this.fieldText = fieldText;
		this.changedText = changedText;
		this.position = position;
	}

	public String getFieldText() {
		return fieldText;
	}

	public int getPressedKey() {
		return pressedKey;
	}

	public int getPressedKeyModifiers() {
		return pressedKeyModifiers;
	}

	public SearchFieldEventType getEventType() {
		return eventType;
	}

	public String getChangedText() {
		return changedText;
	}

	public int getPosition() {
		return position;
	}

	public String toString() {
		String text = fieldText != null ? "text=" + fieldText : "";
		String key = pressedKey > 0 ? "key=" + pressedKey : "";
		// Control events omit the position; an insertion at 3 with field text "abc" prints as
		// SearchFieldEvent[INSERTION[3]: text=abc].
		String pos = eventType == SearchFieldEventType.CONTROL ? "" : "[" + position + "]"; 
		return "SearchFieldEvent[" + eventType + pos + ": " + text + key + "]";
	}
}
