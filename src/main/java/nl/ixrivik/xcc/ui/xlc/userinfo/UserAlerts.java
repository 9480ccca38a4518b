/*
 * Keeps one shared set of user alerts, read from the children of the persistent "UserAlerts" form,
 * and keeps them current from two sources. XccState warnings set whether an alert is alerted: an
 * added event sets the flag on the alert with the same event id, and a removed event clears it.
 * SET_VALUE form updates set an alert's value, matched by component id. Each change reaches the
 * registered UserAlertListeners as a UserAlertEvent.
 */
package nl.ixrivik.xcc.ui.xlc.userinfo;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;

import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccState;
import nl.ixrivik.xcc.ui.core.XccStateEvent;
import nl.ixrivik.xcc.ui.core.XccStateListener;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UIFormDescription;
import nl.ixrivik.xcc.ui.csi.UIFormUpdateSpecification;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.internal.AbstractForm;
import nl.ixrivik.xcc.ui.forms.internal.RawForm;

public class UserAlerts {
	/**
	 * Stays null when the constructor throws during class initialisation, so get() reports the
	 * failure instead of handing out null.
	 */
	private static UserAlerts instance;
	static {
		try {
			instance = new UserAlerts();
		} catch (Exception e) {
			ErrorHandler.handleError(e);
		}
	}

	public static UserAlerts get() throws FormException {
		if (instance == null) {
			throw new FormException("UserAlerts failed to initialized");
		}
		return instance;
	}

	private Form form;
	private List<UserAlert> alerts;
	/**
	 * A plain list, so a listener added twice is notified twice, and one removal drops one
	 * occurrence.
	 */
	private List<UserAlertListener> listeners = new ArrayList<UserAlertListener>();

	public Form getForm() {
		return form;
	}

	public void close() {
		form.close();
	}

	/**
	 * Replaces only the form. The alert list read at construction is kept and not re-read from the
	 * new form.
	 */
	public void refresh() throws CsiException, FormException {
		close();
		createForm();
	}

	/**
	 * init() runs before the state listener is registered, so the alert list exists before any
	 * warning can reach handleWarning.
	 */
	private UserAlerts() throws CsiException, FormException {
		init();
		ApplicationController.instance().getXccState().addXccStateListener(new StateListener());
	}

	public void addAlert(String componentId, String id, String label, String description, Icon icon, String formId) {
		UserAlert ua = new UserAlert(componentId, id, label, description, icon, formId);
		alerts.add(ua);
	}

	/**
	 * Scans the list and returns the first alert with this event id, so with duplicate ids the
	 * earliest added wins. A null or empty id returns null without scanning.
	 */
	public UserAlert lookupId(String id) {
		if ((id == null) || id.isEmpty()) {
			return null;
		}
		for (UserAlert alert : alerts) {
			if (id.equals(alert.getId())) {
				return alert;
			}
		}
		return null;
	}

	public UserAlert lookupComponentId(String componentId) {
		if ((componentId == null) || componentId.isEmpty()) {
			return null;
		}
		for (UserAlert alert : alerts) {
			if (componentId.equals(alert.getComponentId())) {
				return alert;
			}
		}
		return null;
	}

	public void addUserAlertListener(UserAlertListener listener) {
		listeners.add(listener);
	}

	public void removeUserAlertListener(UserAlertListener listener) {
		listeners.remove(listener);
	}

	private void init() throws CsiException, FormException {
		alerts = new ArrayList<UserAlert>();
		createForm();
		RawForm rawForm = new RawForm(form.getUIForm());
		// Each direct child of the form root becomes one alert, in form order. Deeper components
		// are not visited.
		for (RawForm.RawComponent alert : rawForm.root().getSubcomponents()) {
			addAlert(alert);
		}
	}

	private void createForm() throws CsiException, FormException {
		form = FormFactory.createPersistentForm("UserAlerts", new UserAlertsFormCreator());
	}

	/**
	 * The label is the component's value. The event id, description, icon name and form id come
	 * from the eventId, eventMessage, icon and formIdValue properties.
	 */
	private void addAlert(RawForm.RawComponent alert) {
		String componentId = alert.getUiComponent().getComponentId();
		String label = alert.getValue();
		String description = alert.getProperty("eventMessage");
		Icon icon = IconFactory.getIcon(alert.getProperty("icon"));
		String formId = alert.getProperty("formIdValue");
		String id = alert.getProperty("eventId");

		addAlert(componentId, id, label, description, icon, formId);
	}

	/**
	 * A null warning, or one whose id matches no alert, is ignored, so unknown events never create
	 * alerts.
	 */
	private void handleWarning(XccState.EventInfo warning, boolean alerted) {
		if (warning == null) {
			return;
		}

		UserAlert alert = lookupId(warning.getId());
		if (alert == null) {
			return;
		}
		updateAlert(alert, alerted, warning);
	}

	private void updateAlert(UserAlert alert, boolean alerted, XccState.EventInfo info) {
		boolean modified = false;
		if (alerted != alert.isAlerted()) {
			alert.setAlerted(alerted);
			modified = true;
		}

		// update(info) is written first so it always runs. As modified || alert.update(info) it
		// would be skipped whenever the flag had just changed. A flipped flag plus changed info
		// still fires only one event.
		modified = alert.update(info) || modified;
		if (modified) {
			fireAlertChanged(alert);
		}
	}

	private void fireAlertChanged(UserAlert alert) {
		UserAlertEvent event = new UserAlertEvent(alert);
		for (UserAlertListener listener : listeners) {
			listener.alertChanged(event);
		}
	}

	private class StateListener implements XccStateListener {

		@Override
		public void stateChanged(XccStateEvent stateEvent) {
		}

		@Override
		public void eventAdded(XccStateEvent stateEvent) {
			handleWarning(stateEvent.getWarning(), true);
		}

		@Override
		public void eventRemoved(XccStateEvent stateEvent) {
			handleWarning(stateEvent.getWarning(), false);
		}

	};

	private class UserAlertsFormCreator implements FormFactory.FormCreator {
		@Override
		public Form createForm(UIFormDescription uiFormDescription) throws CsiException, FormException {
			return new UserAlertsForm(uiFormDescription.getForm());
		}
	}

	private class UserAlertsForm extends AbstractForm {

		public UserAlertsForm(UIForm uiForm) throws CsiException, FormException {
			super(uiForm);
		}

		@Override
		public JComponent getComponent() {
			return null;
		}

		@Override
		public void updateForm(UIFormUpdateSpecification[] updateSpec) throws FormException {
			for (UIFormUpdateSpecification update : updateSpec) {
				if (update.getType() == UIFormUpdateSpecification.UpdateSpecType.SET_VALUE) {
					// Goes through the singleton. Other update types, and component ids with no
					// alert, are skipped.
					UserAlert alert = UserAlerts.get().lookupComponentId(update.getComponentId());
					if (alert != null) {
						alert.setValue(update.getFieldValue().getValue());
						fireAlertChanged(alert);
					}
				}
			}
		}

	}
}
