/*
 * Shows the queues as a Swing grid with one row per queue: its name, its call count and a timer
 * running from its first waiting call. The panel is built lazily on the first getComponent call,
 * and change events from the queues are ignored until then. After that, each change clears the
 * panel, closes the running timers and builds the grid again. close stops the timers and
 * deregisters the listener, so call it when the component is discarded.
 */
package nl.ixrivik.xcc.ui.presencelist;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;

import nl.ixrivik.xcc.ui.components.EmptyComponent;
import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.components.TimerLabel;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.util.SpringUtilities;

public class PhoneLineQueuesComponent
{
	private JPanel panel;
	private PhoneLineQueues queues;
	/**
	 * Timer labels currently in the panel, kept so they can be closed before a rebuild and on
	 * close.
	 */
	private List<TimerLabel> timers;
	private QueuesListener queuesListener;

	public PhoneLineQueuesComponent(PhoneLineQueues queues)
	{
		this.queues = queues;
		this.timers = new ArrayList<TimerLabel>();
		queues.addPhoneLineQueuesListener(this.queuesListener = new QueuesListener());
	}

	public JComponent getComponent()
	{
		if (this.panel == null)
		{
			this.panel = new JPanel();
			buildComponent();
		}
		return this.panel;
	}

	public void close()
	{
		closeTimers();
		this.queues.removePhoneLineQueuesListener(this.queuesListener);
	}

	private void closeTimers()
	{
		for (TimerLabel label : this.timers) {
			label.close();
		}
		this.timers.clear();
	}

	private void refresh()
	{
		if (this.panel == null) {
			return;
		}
		this.panel.removeAll();
		closeTimers();

		buildComponent();

		this.panel.revalidate();
		this.panel.repaint();
	}

	private void buildComponent()
	{
		PhoneLineQueue[] qs = this.queues.getQueues();
		// With no queues, the layout is left unset and the panel stays empty.
		if (qs.length <= 0) {
			return;
		}
		this.panel.setLayout(new SpringLayout());
		for (PhoneLineQueue queue : qs)
		{
			addQueueComponent(this.panel, queue);
			addCallsCount(this.panel, queue);
			// Each queue adds exactly three cells, so the grid is qs.length rows by 3 columns. For
			// example, two queues give six components in a 2 by 3 grid.
			addQueueTimer(this.panel, queue);
		}
		SpringUtilities.makeCompactGrid(this.panel, qs.length, 3, 0, 0, 10, 10);
	}

	private static void addQueueComponent(JPanel parent, final PhoneLineQueue queue)
	{
		JLabel label;

		// A non-empty form id makes the name a hyperlink that opens that form and requests its
		// preview on tooltip requests; otherwise the name is a plain label.
		if ((queue.getFormId() != null) && (queue.getFormId().length() > 0))
		{
			label = new HyperlinkLabel(queue.getQueueName(), IconFactory.getIcon("phoneLine"))
			{
				public void handleHyperlinkSelection(MouseEvent me)
				{
					FormFactory.showForm(queue.getFormId());
				}

				public void handleTooltipRequest(MouseEvent e)
				{
					FormFactory.showPreview(null, queue.getFormId(), e);
				}
			};
		}
		else
		{
			label = new JLabel(queue.getQueueName(), IconFactory.getIcon("phoneLine"), SwingConstants.LEADING);
		}

		parent.add(label);
	}

	private static void addCallsCount(JPanel parent, PhoneLineQueue queue)
	{
		parent.add(new JLabel(Integer.toString(queue.getCallCount())));
	}

	private void addQueueTimer(JPanel parent, PhoneLineQueue queue)
	{
		Date date = queue.getDateFirstCall();
		if (date == null)
		{
			// The empty placeholder keeps the cell count at three when no call is waiting.
			parent.add(new EmptyComponent());
		}
		else
		{
			TimerLabel label = new TimerLabel(date);
			this.timers.add(label);
			parent.add(label);
		}
	}

	private class QueuesListener
			implements PhoneLineQueuesListener
	{
		private QueuesListener() {}

		public void phoneLineQueuesChanged(PhoneLineQueuesEvent event)
		{
			PhoneLineQueuesComponent.this.refresh();
		}
	}
}
