/*
 * Base form that wraps a required UIForm and dispatches FormEvents to FormListeners held in a
 * Swing EventListenerList. Many Form methods get default answers here: null components, no
 * commands, and empty update and activation. The form context falls back to the parent form's
 * context when none is set locally. close fires FORM_CLOSED at most once. Any notification
 * refreshes the whole form through FormOperations.
 */
package nl.ixrivik.xcc.ui.forms.internal;

import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.event.EventListenerList;

import nl.ixrivik.xcc.ui.core.FormOperations;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.CsiUtil;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UIFormUpdateSpecification;
import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.csi.UINotification;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.forms.FormContext;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.event.FormEvent;
import nl.ixrivik.xcc.ui.forms.event.FormListener;

/**
 * Abstract implementation of a form. Mainly handles form events.
 */
public abstract class AbstractForm implements Form {
	/**
	 * Never null after construction; toString and lookupComponent dereference it without a check.
	 */
	protected UIForm uiForm;

	private UIForm.FormPriorityType formPriority;
	private EventListenerList formEventsListenerList;
	private Form parentForm;
	private FormContext formContext;
	/**
	 * Set by close before FORM_CLOSED is fired, so a listener that calls close again from its
	 * callback returns at once instead of firing a second event.
	 */
	protected boolean closed;

	public AbstractForm( UIForm uiForm )
			throws CsiException, FormException {
		// Rejects null up front with a NullPointerException named form, rather than failing later
		// in toString or lookupComponent.
		if ( uiForm == null ) {
			throw new NullPointerException( "form" );
		}

		this.uiForm = uiForm;
		formEventsListenerList = new EventListenerList();
	}

	// **********************************************************
	// public
	// **********************************************************

	@Override
	public UIForm getUIForm() {
		return uiForm;
	}

	@Override
	public JComponent getTitleComponent() {
		return null;
	}

	@Override
	public JComponent getMenuComponent() {
		return null;
	}

	@Override
	public FormComponent getFormComponent( String id ) {
		return null;
	}

	@Override
	public FormContext getFormContext() {
		// Asks the parent form when no context is set here, so with AbstractForm parents the
		// nearest ancestor's context is used, and null is returned when no form in the chain has
		// one.
		if ( formContext == null && getParentForm() != null ) {
			return getParentForm().getFormContext();
		}
		return formContext;
	}

	@Override
	public void setFormContext( FormContext newContext ) {
		this.formContext = newContext;
	}

	@Override
	public UIForm.FormPriorityType getFormPriority() {
		return formPriority;
	}

	@Override
	public Form getParentForm() {
		return parentForm;
	}

	@Override
	public void setParentForm( Form parent ) {
		this.parentForm = parent;
	}

	@Override
	public String toString() {
		// Identifies the form by the instance id and form id of the wrapped UIForm.
		return getClass().getName() + "[instanceId=" + uiForm.getInstanceId() + ",formId=" + uiForm.getId() + "]";
	}

	@Override
	public void updateForm( UIFormUpdateSpecification[] updateSpec )
			throws FormException {

	}

	@Override
	public void setActive( boolean aFlag ) {
	}

	@Override
	public void close() {
		if ( closed ) {
			return;
		}

		closed = true;

		fireFormEvent( FormEvent.FormEventType.FORM_CLOSED );
	}

	@Override
	public boolean executeCommand( String commandName ) {
		// commands not implemented
		return false;
	}

	@Override
	public void notify( UINotification notification ) {
		// Every notification, whatever its content, triggers a full refresh of this form.
		FormOperations.refresh( this );
	}

	@Override
	public void addFormListener( FormListener l ) {
		formEventsListenerList.add( FormListener.class, l );
	}

	@Override
	public void removeFormListener( FormListener l ) {
		formEventsListenerList.remove( FormListener.class, l );
	}

	@Override
	public MouseListener getMouseHandler() {
		return null;
	}

	// **********************************************************
	// protected
	// **********************************************************

	protected void fireFormEvent( FormEvent.FormEventType type ) {
		// Wraps this form and the type in a new FormEvent and then dispatches it.
		FormEvent fe = new FormEvent( this, type );
		fireFormEvent( fe, type );
	}

	protected void fireFormEvent( FormEvent fe, FormEvent.FormEventType type ) {
		// getListeners returns a fresh array, so listeners added or removed during dispatch do not
		// affect this loop.
		for ( FormListener l : formEventsListenerList.getListeners( FormListener.class ) ) {
			// The type argument, not fe.getType(), picks the callback, so an event whose own type
			// differs is still routed by this argument.
			if ( type == FormEvent.FormEventType.FORM_CLOSED ) {
				l.formClosed( fe );
			} else if ( type == FormEvent.FormEventType.FORM_OPENED ) {
				l.formOpened( fe );
			} else if ( type == FormEvent.FormEventType.FORM_CHANGED ) {
				l.formChanged( fe );
			} else if ( type == FormEvent.FormEventType.FORM_ACTION ) {
				l.formActionPerformed( fe );
			}
		}
	}

	public UIComponent lookupComponent(String name) {
		// Searches by name from the UIForm's root group through CsiUtil.lookupChildNode; the
		// result on no match is whatever that helper returns.
		UIGroup group = uiForm.getRootComponent();
		
		return CsiUtil.lookupChildNode(group, name);
	}
}
