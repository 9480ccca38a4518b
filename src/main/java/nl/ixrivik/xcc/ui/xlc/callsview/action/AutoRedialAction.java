/*
 * Reuses the action button to show a redial countdown. updateTimer is called from outside to write
 * the seconds left from the shared CountDownTimer as both the button text and the rollover text,
 * and a click switches the component state to REDIAL.
 */
package nl.ixrivik.xcc.ui.xlc.callsview.action;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.ui.callsdialog.CountDownTimer;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.xlc.callsview.LineComponentState;

/**
 * Shows the auto-redial countdown; clicking it switches the line component to redial.
 */
public class AutoRedialAction extends LineAction {

	private CountDownTimer redialTimer;
	
	/**
	 * createComponent runs inside super before redialTimer is assigned, so nothing reached from
	 * createComponent may use the timer.
	 */
	public AutoRedialAction(Line line, LineComponentState componentState, CountDownTimer redialTimer) {
		super(line, componentState);
		this.redialTimer = redialTimer;
	}

	/**
	 * Update the countdown timer.
	 */
	public void updateTimer() {
		// For example, a timer with 42 seconds left sets the button text to "42" and fills the
		// rollover text with 42.
		String sec = Long.toString(redialTimer.secondsLeft());
        getButton().setText(sec);
        String rollover_text = XccLocale.getString("phoneCallsWindow_redialCountdown", sec);
        getButton().putClientProperty("rolloverText", rollover_text);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		lineComponentState.setState(LineComponentState.LineComponentStateType.REDIAL);
	}

	protected Icon getIcon() {
		return IconFactory.getIcon("call", IconIdFormat.IconSize.small, IconIdFormat.IconType.alternative);
	}
	
	protected String getRolloverText() {
		// This fixed starting value is 60000 ms / 1000 = 60 seconds. It is used only until the
		// first updateTimer call replaces the rollover text.
		String sec = Long.toString(60000L / 1000L);
		return XccLocale.getString("phoneCallsWindow_redialCountdown", sec);
	}
	
}
