/*
 * Offers to redial the remote party of a line, either after a 30-second countdown or at once. A
 * first click starts the countdown, which updateTimer shows on the button each time it is called
 * and which ends in redial. A second click, or the countdown reaching zero, redials immediately.
 * Clearing redialTimerStartTime, as close does, stops the countdown.
 */
package nl.ixrivik.xcc.ui.xlc.callsview.action;

import java.awt.event.ActionEvent;
import java.util.Date;

import javax.swing.Icon;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.phone.PhoneDialer;
import nl.ixrivik.xcc.ui.xlc.callsview.LineComponentState;

public class RedialAction extends LineAction
{
	public static final int	REDIAL_TIME_SEC	= 30;
	private Date		redialTimerStartTime;

	public RedialAction(Line line, LineComponentState lineComponentState)
	{
		super(line, lineComponentState);
	}

	@Override
	public void close()
	{
		redialTimerStartTime = null;
	}

	@Override
	public void updateTimer()
	{
		if (redialTimerStartTime == null)
			return;

		// Whole seconds left, by integer division: a countdown started 12,400 ms ago gives 30 - 12
		// = 18.
		long isec = REDIAL_TIME_SEC - ((System.currentTimeMillis() - redialTimerStartTime.getTime()) / 1000);
		if (isec <= 0)
		{
			redial();
		} else
		{
			String sec = Integer.toString((int)isec);

			String label = XccLocale.getString("phoneCallsWindow_redialCountdown", sec);

			getButton().setText(label);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (redialTimerStartTime == null)
		{
			redialTimerStartTime = new Date();
		} else
		{
			redialTimerStartTime = null;
			// redial right-now !
			redial(); 
		}
	}

	public void redial()
	{
		// Cleared first so that a later updateTimer call cannot trigger a second redial.
		redialTimerStartTime = null;

		// The line is being hung up, so don't redial.
		if (line.isHangupRequested())
			return;

		getButton().setText("...");

		Line newLine = PhoneDialer.dial(line.getRemoteNr(), line.getRemoteId(), line.getLineContext());
		// The old line is hung up only when dialling returned a new line, so a failed dial leaves
		// the old line as it was.
		if (newLine != null)
		{
			line.hangUp();
		}
	}

	@Override
	protected Icon getIcon()
	{
		return IconFactory.getIcon("call", IconIdFormat.IconSize.small, IconIdFormat.IconType.alternative);
	}

	@Override
	protected String getRolloverText()
	{
		return getText(REDIAL_TIME_SEC);
	}

	private static String getText(int sec)
	{
		return XccLocale.getString("phoneCallsWindow_redialCountdown", Integer.toString(sec));
	}
}
