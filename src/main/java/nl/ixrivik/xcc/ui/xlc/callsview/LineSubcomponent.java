/*
 * Base for the parts of a line panel that show data of one Line and open the remote caller's form.
 * Subclasses supply the Swing component and call callerSelected or callerPreviewRequested from
 * their mouse handling. Both methods look up the form id through PhoneUtil and do nothing for
 * conference lines or when the id is null or empty.
 */
package nl.ixrivik.xcc.ui.xlc.callsview;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.PhoneHandler;
import nl.ixrivik.xcc.ui.core.phone.PhoneUtil;

public abstract class LineSubcomponent
{

	protected Line line;

	public LineSubcomponent(Line line)
	{
		this.line = line;
	}

	public abstract Component getComponent();

	void setLine(Line line)
	{
		this.line = line;
	}

	/**
	 * Makes the application frames visible first, then shows the form with the phone calls window
	 * as its owner.
	 */
	protected void callerSelected(MouseEvent e)
	{
		if (line.isConference())
		{
			return;
		}

		String formId = PhoneUtil.lineRemoteCallerUrl(line);
		if (formId != null && formId.length() > 0)
		{
			ApplicationController.instance().setFramesVisible(true);
			FormFactory.showForm(
					formId,
					PhoneHandler.get().getPhoneCallsWindow().getWindow());
		}
	}

	protected void callerPreviewRequested(MouseEvent e)
	{
		if (line.isConference())
		{
			return;
		}

		String formId = PhoneUtil.lineRemoteCallerUrl(line);
		if (formId != null && formId.length() > 0)
		{
			FormFactory.showPreview(SwingUtilities.getWindowAncestor(getComponent()),
					formId,
					e.getComponent(),
					null);
		}
	}

}
