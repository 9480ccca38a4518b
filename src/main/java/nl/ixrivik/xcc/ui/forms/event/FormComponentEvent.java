/*
 * Carries one event raised by a form component: the component itself, an optional value, the UI
 * event behind it, an item index, action flags and the source bounds. Each shorter constructor
 * delegates to the next longer one and fills the missing arguments with null or -1. All state is
 * therefore set in the six-argument constructor. getUIFieldId combines the component's id with the
 * index into a field id.
 */
package nl.ixrivik.xcc.ui.forms.event;

import java.awt.Rectangle;
import java.util.EventObject;

import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.forms.FormComponent;

public class FormComponentEvent extends EventObject {
	private FormComponent formComponent;
	private EventObject uiEvent;
	private Object value;
	private int index = -1;
	/**
	 * Boxed so that null can mean no flags were supplied; constructors that omit the flags pass
	 * null.
	 */
	private Integer eventActionFlags;
	private Rectangle sourceBounds;

	public FormComponentEvent(FormComponent source) {
		this(source, null);
	}

	public FormComponentEvent(FormComponent source, Object value) {
		this(source, value, null);
	}

	public FormComponentEvent(FormComponent source, Object value, EventObject uiEvent) {
		this(source, value, uiEvent, -1);
	}

	public FormComponentEvent(FormComponent source, Object value, EventObject uiEvent, int index) {
		this(source, value, uiEvent, index, null);
	}

	public FormComponentEvent(FormComponent source, Object value, EventObject uiEvent, int index,
			Integer eventActionFlags) {
		this(source, value, uiEvent, index, eventActionFlags, null);
	}

	public FormComponentEvent(FormComponent source, Object value, EventObject uiEvent, int index,
			Integer eventActionFlags, Rectangle sourceBounds) {
		super(source);
		this.formComponent = source;
		this.uiEvent = uiEvent;
		this.value = value;
		this.index = index;
		this.eventActionFlags = eventActionFlags;
		this.sourceBounds = sourceBounds;
	}

	public FormComponent getFormComponent() {
		return formComponent;
	}

	public EventObject getUiEvent() {
		return uiEvent;
	}

	public int getIndex() {
		return index;
	}

	public UIFieldId getUIFieldId() {
		// Builds a new id on each call from the component id of the source's UI component and
		// getIndex(). A subclass that overrides getIndex therefore changes the result, and with no
		// index the id carries -1.
		return new DefaultFieldId(getFormComponent().getUIComponent().getComponentId(), getIndex());
	}

	public Object getValue() {
		return value;
	}

	public Integer getEventActionFlags() {
		return eventActionFlags;
	}

	/**
	 * Gets the bounds of the source component, if they were supplied with the event.
	 */
	public Rectangle getSourceBounds() {
		return sourceBounds;
	}
}
