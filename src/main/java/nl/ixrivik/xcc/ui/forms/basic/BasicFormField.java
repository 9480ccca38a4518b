package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JComponent;
import javax.swing.event.EventListenerList;

import nl.ixrivik.xcc.ui.core.PhoneNumberActionEvent;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormField;
import nl.ixrivik.xcc.ui.forms.FormTableEditor;
import nl.ixrivik.xcc.ui.forms.event.FormFieldEvent;
import nl.ixrivik.xcc.ui.forms.event.FormFieldListener;

/**
 * A basic implementation of a form field (UIField object).
 * 
 * <p>
 * 	This class provides event handling for various functions related to a 
 * 	UIField object in a Form. Registered FormFieldListener objects are
 * 	notified through the 'fire[MethodName]' methods supplied by this class.
 * 
 * 	In addition to the event handling methods, this class provides generic
 *  functionality for mapping this class or one of its subclass on the UI toolkit
 *  specific rendering/editor components of a UIField object.  
 * 
 * 
 * @see nl.ixrivik.xcc.ui.csi.UIField
 */
public abstract class BasicFormField extends BasicFormComponent implements
		FormField, FormTableEditor {

	public final static String emptyFieldTipHandlerProperty =
		"emptyFieldTipHandler";
	
	public final static String decoratedFieldProperty = "decoratedField";
			  
	/**
	 * Position of this field in its owning form, or -1 when built without one. Every event and
	 * every UIFieldId carries it.
	 */
	private int index;

	private EventListenerList listenerList;

	/**
	 * Constructs a renderer/editor for a form field.
	 * 
	 * @param uiField the UIField description
	 */
	public BasicFormField(Form form, UIField uiField) {
		// -1 marks a field with no position in an owning form.
		this(form, uiField, -1);
	}

	/**
	 * Constructs a renderer/editor for a form field.
	 * 
	 * @param uiField the UIField description
	 * @param index the field index in the owning UIForm object - most
	 * 	useful for rendering fields supplied by fields in a CACHED UIArray
	 * 	reference
	 */
	public BasicFormField(Form form, UIField uiField,
			int index) {

		super(form, uiField);

		this.index = index;

		this.listenerList = new EventListenerList();
	}

	/**
	 * Adds an "interested" FormFieldListener to this component.
	 * 
	 * @param listener a listener
	 */
	public void addFieldListener(FormFieldListener listener) {

		listenerList.add(FormFieldListener.class, listener);
	}

	/**
	 * Removes a previously added FormFieldListener from this component.
	 * 
	 * @param listener a listener
	 */
	public void removeFieldListener(FormFieldListener listener) {

		listenerList.remove(FormFieldListener.class, listener);
	}

	/**
	 * @return
	 * <code>getComponent()</code>
	 */
	public JComponent getEditorComponent() {

		// The same component serves as renderer and as table cell editor.
		return getComponent();
	}

	/**
	 * Gets the index for this component
	 * 	which is used 
	 * 	while iterating all the fields in a UIForm object
	 * 	to attribute a unique identity to this fields. Normally
	 * 	only useful when rendering a UIForm holding UIField object
	 * 	in a CACHED UIArray object.
	 * 
	 * @return the index of this field in it's owning UIForm
	 * 	(if this object is maintained by one)
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * Sets the index for this component
	 * 	which is used 
	 * 	while iterating all the fields in a UIForm object
	 * 	to attribute a unique identity to this fields. Normally
	 * 	only useful when rendering a UIForm holding UIField object
	 * 	in a CACHED UIArray object.
	 * 
	 * @param index of this field in it's owning UIForm
	 * 	(if this object is maintained by one)
	 */
	public void setIndex(int index) {

		this.index = index;
	}

	/**
	 * Creates a new DefaultFieldId instance from the current 
	 * 	component id and index in its owning form.
	 * 
	 * @return a new DefaultFieldId instance
	 */
	public UIFieldId getUIFieldId() {

		// The index keeps fields that share a component id apart. For example, id X at index 0 and
		// id X at index 1 give two different field ids.
		return new DefaultFieldId(getUIComponent().getComponentId(),
				getIndex());
	}

	/**
	 * Generic setObjectValue implementation which simply invokes
	 * 	<code>setValue(String)</code> if <code>object</code> is not null; the
	 *  empty String is passed to <code>setValue(String)</code> otherwise.
	 * 
	 * @param object the value for this field or <code>null</code>
	 */
	public void setObjectValue(Object object) {

		// Null becomes the empty string, so setValue never receives null from here. Other objects
		// are passed as their toString form.
		if (object == null) {
			setValue("");
		} else {
			setValue(object.toString());
		}
	}

	/**
	 * Adds a mouse listener to the component to provide
	 * 	contextMenuRequested event handling.
	 */
	protected void registerContextMenuListener() {

		// Each call adds another listener, so calling this twice makes every popup release fire
		// two events.
		getComponent().addMouseListener(new ContextMenuListener());
	}

	/**
	 * Fires a FormFieldEvent to 
	 * 	notify that the value of this UIField 
	 * 	has been changed with specified
	 * 	<code>newval</code> and this field's index.
	 * 
	 * @param newval the new value
	 */
	protected void fireValueChangedEvent(String newval) {

		// Value-change events carry no originating UI event.
		fireValueChangedEvent(new FormFieldEvent(this, newval, null,
				getIndex()));
	}

	/**
	 * Sends the specified event to all interested FormFieldListeners.
	 * 
	 * @param e
	 */
	protected void fireValueChangedEvent(FormFieldEvent e) {

		// getListeners returns a fresh array, so a listener may add or remove listeners while
		// being notified. The change applies from the next event on.
		for (FormFieldListener listener : listenerList
				.getListeners(FormFieldListener.class)) {
			
			listener.valueChanged(e);
		}
	}

	/*
	 * Interface default (action) events
	 *  
	 * Registered FormFieldListener objects are notified with a FormFieldEvent
	 * 	instance having String value 'action' representing the action involved.
	 */

	/**
	 * Generic interface action event to be notified of specific value-
	 * 	oriented actions for this component.
	 * 
	 * @param e the ActionEvent occurred
	 * @param action a String representing the nature of the action
	 */
	protected void fireActionInvokedEvent(ActionEvent e, String action) {

		// The action string becomes the event value.
		fireActionInvokedEvent(new FormFieldEvent(this, action, e, getIndex()));
	}

	/**
	 * Sends the specified event to all interested FormFieldListeners.
	 * 
	 * @param e
	 */
	protected void fireActionInvokedEvent(FormFieldEvent e) {

		for (FormFieldListener listener : listenerList
				.getListeners(FormFieldListener.class)) {
			
			listener.actionInvoked(e);
		}
	}

	/**
	 * Fires a phone number selection event; the number is taken from the
	 * 	UIField property 'telecomAddress' (or the FormField value as fallback
	 * 	mechanism), the remote id from the property 'remoteId'.
	 * 
	 * @param event The AWT event that triggered this call.
	 */
	protected void firePhoneNumberSelectedEvent(AWTEvent event) {

		// The telecomAddress property wins over the displayed value, so the number sent can differ
		// from the text shown. Without the property, the shown value is the number.
		String number = getUIComponent().getProperty("telecomAddress");
		
		if (number == null) {
			number = getValue();
		}

		// The source is the Swing component, not this field. The shown value, the remoteId
		// property (possibly null) and the triggering AWT event travel along.
		ActionEvent ae =  new PhoneNumberActionEvent(getComponent(),
				number,
				getValue(),
				getUIComponent().getProperty("remoteId"),
				event);

		// The resolved number is also the action string, so listeners receive it as the
		// FormFieldEvent value.
		fireActionInvokedEvent(ae, number);
	}
	
	/**
	 * Executes a hyperlink selection event which occurs in the UI when a 
	 * 	user selects a hyperlink.
	 * 
	 * This method is called when an interested FormFieldListener 
	 * 	subclass is to be notified of a hyperlink selection event.
	 * 
	 * Generic interface action event to be notified of
	 * 	specific reference actions for this component.
	 * 
	 * 	@param event The AWT event that triggered this call or 
	 * 			<code>null</code>.
	 */
	protected void fireHyperlinkSelectedEvent(AWTEvent event) {

		// The value is the current field value, and event may be null.
		fireHyperlinkSelectedEvent(new FormFieldEvent(this, getValue(), event,
				getIndex()));
	}

	/**
	 * Sends the specified event to all interested FormFieldListeners.
	 * 
	 * @param e
	 */
	protected void fireHyperlinkSelectedEvent(FormFieldEvent e) {

		for (FormFieldListener listener : listenerList
				.getListeners(FormFieldListener.class)) {
			
			listener.hyperlinkSelected(e);
		}
	}

	/**
	 * Generic interface action event to be notified of specific value-
	 * 	oriented actions for this component.
	 * 
	 * @param event The MouseEvent that triggered this call.
	 */
	protected void fireContextMenuRequestedEvent(MouseEvent event) {

		fireContextMenuRequestedEvent(new FormFieldEvent(this, getValue(),
				event, getIndex()));
	}

	/**
	 * Sends the specified event to all interested FormFieldListeners.
	 * 
	 * @param e
	 */
	protected void fireContextMenuRequestedEvent(FormFieldEvent e) {

		for (FormFieldListener listener : listenerList
				.getListeners(FormFieldListener.class)) {
			
			listener.contextMenuRequested(e);
		}
	}
	
	/**
	 * Generic interface action event to be notified of specific value-
	 * 	oriented actions for this component.
	 * 
	 * @param event The MouseEvent that triggered this call.
	 */
	protected void firePreviewRequestedEvent (MouseEvent event) {
		
		firePreviewRequestedEvent(new FormFieldEvent(this, getValue(), event,
				getIndex()));
	}

	/**
	 * Sends the specified event to all interested FormFieldListeners.
	 * 
	 * @param e
	 */
	protected void firePreviewRequestedEvent(FormFieldEvent e) {

		for (FormFieldListener listener : listenerList
				.getListeners(FormFieldListener.class)) {
			
			listener.previewRequested(e);
		}
	}

	/**
	 * Executes an matching object selection event.
	 * 
	 * This method is called when an interested FormFieldListener 
	 * 	subclass is to be notified of a matching object retrieval event.
	 * 
	 * Generic interface action event to be notified of
	 * 	specific value-oriented actions for this component.
	 * 
	 * @param value The current value retrievable from the field or a field
	 * value dependent property.
	 * @param event The EventObject that triggered this call. This event may be
	 * FormField-dependent.
	 */
	protected void fireMatchesRequestedEvent(String value, EventObject event) {

		// Unlike the other fire methods, the value comes from the caller. It may be a property
		// derived from the field rather than getValue().
		FormFieldEvent e = new FormFieldEvent(this, value, 
				event, getIndex());

		for (FormFieldListener listener : listenerList
				.getListeners(FormFieldListener.class)) {
			
			listener.matchesRequested(e);
		}
	}
	
	/**
	 * Executes an object creation event.
	 * 
	 * This method is called when an interested FormFieldListener 
	 * subclass is to be notified of a new object creation event.
	 * 
	 * Generic interface action event to be notified of
	 * specific value-oriented actions for this component.
	 * 
	 * @param value The current value retrievable from the field or a field
	 * value dependent property.
	 * @param event The EventObject that triggered this call.
	 */
	protected void fireCreateNewObjectEvent(String value, EventObject event) {

		// As with matches requests, the caller chooses the value.
		FormFieldEvent e = new FormFieldEvent(this, value, 
				event, getIndex());

		for (FormFieldListener listener : listenerList
				.getListeners(FormFieldListener.class)) {
			
			listener.createNewObject(e);
		}
	}

	/**
	 * {@inheritDoc}
	 * 	Describes the class, component id, label, value and form id of
	 * 	this field.
	 */
	public String toString() {
		StringBuffer result = new StringBuffer();

		result.append(this.getClass().getName());
		result.append("[id=").append(getUIComponent().getComponentId());
		result.append(",label=").append(getUIComponent().getLabel());
		result.append(",value=").append(getValue());
		result.append(",form=").append(getForm().getUIForm().getId());
		result.append("]");

		return result.toString();
	}

	/**
	 * A MouseListener responsible for notifying interested 
	 * 	FormFieldListener objects of a context menu event (popup trigger
	 * 	mouse release).
	 * 
	 * @see #registerContextMenuListener()
	 */
	private class ContextMenuListener extends MouseAdapter {

		public void mouseReleased(MouseEvent e) {

			// Popup triggers are reported on release (Windows) and on press (Linux, Mac).
			if (e.isPopupTrigger()) {
				fireContextMenuRequestedEvent(e);
			}
		}

		public void mousePressed(MouseEvent e) {
			mouseReleased(e);
		}
	}
}
