/*
 * Button that counts up the wrap-up time after a call and, when clicked, moves the line component
 * to the hangup state. Each updateTimer call adds one to a counter that getText reads as seconds,
 * so after 75 calls the label shows 75,000 ms formatted as a duration. The shown time matches real
 * time only if updateTimer runs once per second.
 */
package nl.ixrivik.xcc.ui.xlc.callsview.action;

import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JComponent;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.xlc.callsview.CallsViewUtil;
import nl.ixrivik.xcc.ui.xlc.callsview.LineComponentState;

public class WrapUpEndedAction extends LineAction
{
	private int	callQueueWrapUpTime;

	public WrapUpEndedAction(Line line, LineComponentState lineComponentState)
	{
		super(line, lineComponentState);
	}

	@Override
	protected JComponent createComponent()
	{
		// Reset before building the component, so a rebuilt button starts counting from zero
		// again.
		callQueueWrapUpTime = 0;
		return super.createComponent();
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Wrap-up is finished; move the line component to the hangup state.
		lineComponentState.setState(LineComponentState.LineComponentStateType.HANGUP);
	}

	@Override
	protected Icon getIcon()
	{
		return null;
	}

	@Override
	protected String getRolloverText()
	{
		return XccLocale.getString("phoneCallsWindow_wrapupReady");
	}

	@Override
	protected String getText()
	{
		return XccLocale.getString("phoneCallsWindow_wrapup") + " "
				+ CallsViewUtil.millisecondsToDuration(callQueueWrapUpTime * 1000L);
	}

	@Override
	public void updateTimer()
	{
		callQueueWrapUpTime++;
		getButton().setText(getText());
	}
}
