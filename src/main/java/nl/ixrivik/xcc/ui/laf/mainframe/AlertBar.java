/*
 * Builds a centered row of alert buttons and keeps them in step with the shared XccState. The
 * constructor creates the optional phone error button and the warnings button, registers a
 * listener and then applies the current state once. Listener callbacks send state changes to the
 * phone button. Added or removed events go to the warnings button and to any listed button whose
 * id equals the event id. addButton and removeButton let callers place extra buttons, keyed by
 * warning id, at the front of the row.
 */
package nl.ixrivik.xcc.ui.laf.mainframe;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;

import javax.swing.JPanel;

import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.Capabilities;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.XccState;
import nl.ixrivik.xcc.ui.core.XccState.EventInfo;
import nl.ixrivik.xcc.ui.core.XccState.State;
import nl.ixrivik.xcc.ui.core.XccStateEvent;
import nl.ixrivik.xcc.ui.core.XccStateListener;
import nl.ixrivik.xcc.ui.csi.ColorMapping;

/**
 * The bar which notifies the user of warnings and errors (phone trouble, etc.)
 */
public class AlertBar {

	private JPanel panel;
	private AlertButton phoneErrorButton;
	private WarningsButton warningsButton;

	/**
	 * Buttons searched by warning id: the phone button and those from addButton, but not the
	 * warnings button, which lives only in the panel.
	 */
	private ArrayList<AlertButton> buttons;

	public AlertBar() {

		panel = new JPanel();
		panel.setBackground(ColorMapping.getColor("xcc.color.alternativeDarkerBackground"));
		panel.setLayout(new FlowLayout(FlowLayout.CENTER, 12, 4));

		buttons = new ArrayList<AlertButton>();
		// Must run before handleStateChanged below, which does nothing while phoneErrorButton is
		// still null.
		init();

		XccState xstate = ApplicationController.instance().getXccState();
		xstate.addXccStateListener(new StateListener());
		// Applies the present state right away so the phone button matches it before any event
		// arrives.
		handleStateChanged(xstate.getState());
	}

	public Component getComponent() {
		return panel;
	}

	/**
	 * A known id is updated in place instead of duplicated. A new button goes to index 0 of both
	 * list and panel, so with buttons [phone] adding "a" then "b" gives [b, a, phone], followed by
	 * the warnings button.
	 */
	public void addButton(String id, String formId, String icon, String tooltip, boolean alerted) {
		AlertButton button = getButtonFromWarningId(id);
		if (button != null) {
			button.setAssociatedForm(formId);
			button.setIcon(icon);
			button.setTooltip(tooltip);
		}
		else {
			button = new AlertButton(id, formId, icon, tooltip);
			buttons.add(0, button);
			panel.add(button.getButton(), 0);
		}
		button.setAlerted(alerted);
		panel.revalidate();
		panel.repaint();
	}

	/**
	 * Unknown ids are ignored.
	 */
	public void removeButton(String id) {
		AlertButton button = getButtonFromWarningId(id);
		if (button == null) {
			return;
		}
		buttons.remove(button);

		panel.remove(button.getButton());
		panel.revalidate();
		panel.repaint();
	}

	/**
	 * Linear scan; returns the first button whose id equals the given one, or null.
	 */
	private AlertButton getButtonFromWarningId(String id) {
		for (AlertButton button : buttons) {
			if (button.getXccWarningId().equals(id)) {
				return button;
			}
		}
		return null;
	}

	private void init() {

		// If a phone is enabled, an error button reflects the phone state

		if (Capabilities.isPhoneEnabled()) {
			// Its id is the name of State.ERROR, so an event carrying that id also alerts it
			// through handleWarningAdded.
			phoneErrorButton = new AlertButton(State.ERROR.name(), "phoneErrorMessage", "noPhone",
					XccLocale.getString("phoneStatusButtonTooltip"));
			buttons.add(phoneErrorButton);
			panel.add(phoneErrorButton.getButton());
		}

		// The alert buttons for warnings and errors which are registered in the xccstate
		warningsButton = new WarningsButton();
		panel.add(warningsButton.getButton());
	}

	private class StateListener implements XccStateListener {

		@Override
		public void stateChanged(XccStateEvent stateEvent) {
			handleStateChanged(stateEvent.getState());
		}

		@Override
		public void eventAdded(XccStateEvent stateEvent) {
			handleWarningAdded(stateEvent.getWarning());

		}

		@Override
		public void eventRemoved(XccStateEvent stateEvent) {
			handleWarningRemoved(stateEvent.getWarning());

		}
	}

	/**
	 * Only State.ERROR enables and alerts the phone button, with the state's text as tooltip. Any
	 * other state disables it, and setTooltip(null) falls back to the tooltip given at
	 * construction.
	 */
	private void handleStateChanged(State state) {
		if (phoneErrorButton == null) {
			return;
		}

		if (state == State.ERROR) {
			phoneErrorButton.getButton().setEnabled(true);
			phoneErrorButton.setAlerted(true);
			phoneErrorButton.setTooltip(State.ERROR.getText());
		}
		else {
			phoneErrorButton.getButton().setEnabled(false);
			phoneErrorButton.setAlerted(false);
			phoneErrorButton.setTooltip(null);
		}
	}

	private void handleWarningAdded(EventInfo warning) {
		if(warning == null){
			return;
		}

		// Runs for every added event, even when no other button matches its id.
		warningsButton.updateState();
		
		// Events whose id has no button affect only the warnings button.
		AlertButton button = getButtonFromWarningId(warning.getId());
		if (button == null || button.equals(warningsButton)) {
			return;
		}
		button.setAlerted(true);
		button.setTooltip(warning.getText());
	}

	private void handleWarningRemoved(EventInfo warning) {
		if(warning == null){
			return;
		}

		// Re-evaluated first so the warnings button reflects the shrunken event list.
		warningsButton.updateState();

		AlertButton button = getButtonFromWarningId(warning.getId());
		if (button == null || button.equals(warningsButton)) {
			return;
		}
		button.setAlerted(false);
		button.setTooltip(null);
	}
}
