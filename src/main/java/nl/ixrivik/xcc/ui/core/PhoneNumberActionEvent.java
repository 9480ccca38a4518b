/*
 * Carries a number to dial as an ActionEvent with id ACTION_PERFORMED and command "dial". It can
 * also carry a callee name, a callee id and the UI event that caused it. The shorter constructors
 * leave those extra fields null.
 */
package nl.ixrivik.xcc.ui.core;

import java.awt.event.ActionEvent;
import java.util.EventObject;

public class PhoneNumberActionEvent extends ActionEvent {
	private String phoneNumber;
	private String calleeName;
	private String calleeId;
	private EventObject uiEvent;

	public PhoneNumberActionEvent(Object source, String number) {
		this(source, number, null, null, null);
	}

	public PhoneNumberActionEvent(Object source, String number, String calleeName, String calleeId) {
		this(source, number, calleeName, calleeId, null);
	}

	public PhoneNumberActionEvent(Object source, String number, String calleeName, String calleeId, EventObject uiEvent) {
		super(source, ActionEvent.ACTION_PERFORMED, "dial");

		phoneNumber = number;
		this.calleeName = calleeName;
		this.calleeId = calleeId;
		this.uiEvent = uiEvent;
	}

	public String getCalleeName() {
		return calleeName;
	}

	public String getCalleeId() {
		return calleeId;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public EventObject getUIEvent() {
		return uiEvent;
	}
}
