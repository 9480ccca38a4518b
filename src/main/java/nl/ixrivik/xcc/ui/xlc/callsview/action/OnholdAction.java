package nl.ixrivik.xcc.ui.xlc.callsview.action;

import java.awt.event.ActionEvent;
import java.util.Date;

import javax.swing.Icon;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.xlc.callsview.CallsViewUtil;
import nl.ixrivik.xcc.ui.xlc.callsview.LineComponentState;

/**
 * The On hold button used to put the line on hold or activate the line again.
 * Source of the button click is the current line.
 *
 */
public class OnholdAction extends LineAction
{
	/**
	 * Null until the first toggle or state change; until then updateTimer leaves the button text
	 * alone.
	 */
	private Date	lastStateDate;
	private boolean	isActive;

	public OnholdAction(Line line, LineComponentState lineComponentState)
	{
		super(line, lineComponentState);

		// Store the initial activation state
		isActive = line.isActive();

		// The rollover text follows the line's state at construction; setActive refreshes it when
		// the state later changes.
		getButton().putClientProperty("rolloverText", getRolloverText());
	}

	/** Call of this method will only update the Timer. No actions are performed here. */
	@Override
	public void updateTimer()
	{
		if (lastStateDate != null)
		{
			// Elapsed time since the last state change, e.g. a change 65000 ms ago is shown as the
			// duration of 65000 ms.
			long ms = System.currentTimeMillis() - lastStateDate.getTime();
			getButton().setText(CallsViewUtil.millisecondsToDuration(ms));
		}
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (line.isActive())
		{
			line.putOnHold();
		} else
		{
			line.activate();
		}

		getButton().setIcon(getIcon());

		// Restart the timer at the click, so it counts time spent in the new state.
		lastStateDate = new Date();
	}

	@Override
	protected Icon getIcon()
	{
		if (line.isActive())
		{
			return IconFactory.getIcon("putLineOnHold", IconIdFormat.IconSize.small, IconIdFormat.IconType.alternative);
		} else
		{
			return IconFactory.getIcon("activateLine", IconIdFormat.IconSize.small, IconIdFormat.IconType.alternative);
		}
	}

	@Override
	protected String getRolloverText()
	{
		if (line.isActive())
		{
			return XccLocale.getString("xcc_putOnHoldAction");
		} else
		{
			return XccLocale.getString("xcc_activateLineAction");
		}
	}

	@Override
	public void update()
	{
		// Only a real change of the line's state resets the timer and swaps the icon and rollover
		// text.
		if (isActive != line.isActive())
		{
			// Activation state has changed
			isActive = !isActive;

			// Activate or deactivate the button.
			setActive(isActive);
		}
	}

	private void setActive(boolean isActive)
	{
		this.lastStateDate = new Date();
		getButton().putClientProperty("rolloverText", getRolloverText());
		updateTimer();
		getButton().setIcon(getIcon());
	}
}
