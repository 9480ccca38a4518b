/*
 * Builds a scrolling table of a call queue's agents, with a bold title row and one row per agent
 * showing a status icon, a name, the running call time and, depending on the queue's flags, the
 * average talk time and answered-call counts. The constructor builds everything at once, from the
 * queue's agent snapshot and the zoom settings. A single one-second Swing timer, started lazily,
 * drives every call-time label. A presence listener swaps the status icons of agents whose user id
 * was found in the presence list. The owner must call close to stop that timer and unregister the
 * listener.
 */
package nl.ixrivik.xcc.ui.xlc.wallboard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Transient;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SpringLayout;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import nl.ixrivik.xcc.ui.components.EmptyComponent;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.laf.SquirclePanel;
import nl.ixrivik.xcc.ui.presencelist.PresenceList;
import nl.ixrivik.xcc.ui.presencelist.PresenceListEntry;
import nl.ixrivik.xcc.ui.presencelist.PresenceListEvent;
import nl.ixrivik.xcc.ui.presencelist.PresenceListListener;
import nl.ixrivik.xcc.ui.util.ComponentUtil;
import nl.ixrivik.xcc.ui.util.SpringUtilities;
import nl.ixrivik.xcc.ui.util.XccUtil;
import nl.ixrivik.xcc.ui.util.format.TimeIntervalFormat;
import nl.ixrivik.xcc.ui.xlc.forms.presence.XlcPresenceList;

public class CallQueueAgentsComponent {
	private JPanel panel;
	private JScrollPane scrollPane;
	private CallQueue queue;
	/**
	 * Shared repeating timer, created on the first call-time label and stopped in close.
	 */
	private Timer timer;
	/**
	 * Every call-time updater, all fired on each tick of the single timer.
	 */
	private List<ActionListener> timers = new ArrayList<ActionListener>();
	private Zoom zoom;
	/**
	 * Filled in while building the rows, and only when some agent has a user id.
	 */
	private PresenceList presence;
	private PresenceListListener presenceListListener;
	/**
	 * Status labels that follow presence changes; the listener matches them by addressable id.
	 */
	private List<PresenceStatusComponent> presenceStatusComponents;

	public CallQueueAgentsComponent(CallQueue queue, Zoom zoom) {
		this.queue = queue;
		this.zoom = zoom;
		build();
	}

	public JComponent getComponent() {
		return scrollPane;
	}

	public void close() {
		if (timer != null) {
			timer.stop();
		}
		if (presence != null) {
			presence.removePresenceListListener(presenceListListener);
		}
	}

	/**
	 * Adds a tick listener and starts the one-second timer the first time, so later labels share
	 * the same timer.
	 */
	private void addTimerComponent(ActionListener listener) {
		timers.add(listener);
		if (timer == null) {
			timer = new Timer(1000, new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					updateTimers(e);
				}
			});
			timer.setRepeats(true);
			timer.start();
		}
	}

	private void updateTimers(ActionEvent e) {
		for (ActionListener listener : timers) {
			listener.actionPerformed(e);
		}
	}

	/**
	 * Order matters: the agent rows are built first because building them is what sets presence,
	 * and only after that can the presence listener be registered.
	 */
	private void build() {
		panel = new SquirclePanel();
		panel.setLayout(new BorderLayout());
		buildAgentPanelComponent();

		presenceListListener = new PresenceListHandler();
		if (presence != null) {
			presence.addPresenceListListener(presenceListListener);
		}
		// Reporting the panel's full preferred size lets the parent size the pane to its content;
		// the vertical scrollbar then appears only when less room is given.
		scrollPane = new JScrollPane(panel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER) {
			@Override
			@Transient
			public Dimension getPreferredSize() {
				return panel.getPreferredSize();
			}
		};
		panel.setBackground(ColorMapping.getColor("xcc.color.secondaryBackground"));
		scrollPane.setBorder(BorderFactory.createEmptyBorder());
	}

	/**
	 * The grid takes one row per agent plus the title row; the column count from the queue must
	 * equal the number of cells that addTitleRow and addAgent add per row, or makeCompactGrid
	 * misplaces the cells.
	 */
	private void buildAgentPanelComponent() {
		presenceStatusComponents = new ArrayList<CallQueueAgentsComponent.PresenceStatusComponent>();
		JPanel grid = new SquirclePanel(new SquirclePanel.Corner[] { SquirclePanel.Corner.BOTTOM_LEFT,
				SquirclePanel.Corner.BOTTOM_RIGHT });
		grid.setLayout(new SpringLayout());
		grid.setBackground(ColorMapping.getColor("xcc.color.secondaryBackground"));
		panel.add(grid, BorderLayout.NORTH);
		addComponents(grid);
		// Cell padding scales with the zoom, so 2 becomes 4 at a factor of 2.
		int pad = zoom.length(2);
		SpringUtilities.makeCompactGrid(grid, queue.getAgents().length + 1, queue.getAgentColumnCount(), 5, 0, pad, pad);
	}

	private void addComponents(JPanel container) {
		addTitleRow(container);
		for (CallQueue.QueueAgent agent : queue.getAgents()) {
			addAgent(container, agent);
		}
	}

	private void addAgent(JPanel container, CallQueue.QueueAgent agent) {
		container.add(createStatusComponent(agent.isActive(), agent.isConnected(), agent.getStatus()));
		container.add(createStringNameComponent(agent.getName(), agent.getDisplayName()));
		// Only the current-call column is live, since createTimerComponent registers a ticking
		// updater for any value of 0 or more.
		container.add(createTimerComponent(agent.getCurrentCallTime(), 5, queue.getDurationThreshold()));
		if (queue.agentShowInbound() || queue.agentShowBound() || queue.agentShowTotal()) {
			// The threshold colours the average only for agents with answered calls, so an agent
			// with no calls gets an uncoloured average.
			Threshold thld = agent.getTotalCallCount() > 0 ? queue.getDurationThreshold() : null;
			container.add(createTimeComponent(agent.getAverageCallTime(), 5, thld));
		}
		if (queue.agentShowInbound()) {
			container.add(createIntComponent(agent.getInboundCallCount(), 4));
		}
		if (queue.agentShowBound()) {
			container.add(createIntComponent(agent.getOutboundCallCount(), 4));
		}
		if (queue.agentShowTotal()) {
			container.add(createIntComponent(agent.getTotalCallCount(), 4));
		}
		// The trailing 10-pixel spacer fills the last column, matching the empty cell that ends
		// the title row.
		container.add(new EmptyComponent(10, 0));
	}

	/**
	 * The three empty cells sit over the status, name and current-call columns, and the headers
	 * are added under the same flags as the agent cells, which keeps the columns aligned.
	 */
	private void addTitleRow(JPanel container) {
		container.add(new EmptyComponent());
		container.add(new EmptyComponent());
		container.add(new EmptyComponent());
		if (queue.agentShowInbound() || queue.agentShowBound() || queue.agentShowTotal()) {
			container.add(titleRowComponent(XccLocale.getString("wallboard_agentAverageTalkTimeColumn")));
		}
		if (queue.agentShowInbound()) {
			container.add(titleRowComponent(XccLocale.getString("wallboard_agentAnsweredCallsInboundColumn")));
		}
		if (queue.agentShowBound()) {
			container.add(titleRowComponent(XccLocale.getString("wallboard_agentAnsweredCallsOutboundColumn")));
		}
		if (queue.agentShowTotal()) {
			container.add(titleRowComponent(XccLocale.getString("wallboard_agentAnsweredCallsTotalColumn")));
		}
		container.add(new EmptyComponent());
	}

	private void addTotalRow(JPanel container) {
		container.add(new EmptyComponent());
		container.add(new EmptyComponent());
		container.add(new EmptyComponent());
		container.add(totalRowComponent(queue.getAverageAgentsCallTime()));
		container.add(totalRowComponent(queue.getTotalAgentsCalls()));
	}

	/**
	 * Picks the icon by case. Active and connected with no user id shows online, and active but
	 * not connected with no user id shows unavailable. Inactive and not connected shows the red
	 * light whatever the user id. Any other case without a user id, such as inactive but
	 * connected, keeps the empty icon. With a user id, the status comes from the presence list.
	 */
	private Component createStatusComponent(boolean active, boolean connected, String userId) {
		Icon icon = zoom.icon("empty");
		if (active && connected && (userId == null || userId.isEmpty())) {
			icon = zoom.icon("phoneCallOnline");
		} else if (active && !connected && (userId == null || userId.isEmpty())) {
			icon = zoom.icon("phoneCallUnvailable");
		} else if (!active && !connected) {
			icon = zoom.icon("redLight");
		} else if (userId == null || userId.isEmpty()) {
			// do nothing
		} else {
			try {
				presence = XlcPresenceList.getPresence();
				PresenceListEntry entry = presence.getAddressableEntry(userId);
				// If there is no entry, or the lookup throws, the code falls through to the empty
				// icon, and that label is not tracked for updates.
				if (entry != null) {
					PresenceStatusComponent statusComponent = new PresenceStatusComponent(userId, entry.getStatusIcon());
					addPresenceStatusComponent(statusComponent);
					return statusComponent.getComponent();
				}
			} catch (CsiException | FormException e) {
				ErrorHandler.handleError(e);
			}
		}
		return new JLabel(icon);
	}

	private void addPresenceStatusComponent(PresenceStatusComponent statusComponent) {
		presenceStatusComponents.add(statusComponent);
	}

	/**
	 * Pairs an agent's addressable id with its status label, so presence events can swap the icon
	 * in place.
	 */
	private class PresenceStatusComponent {
		private String addressableOid;
		private JLabel component;

		private PresenceStatusComponent(String addressableOid, Icon status) {
			this.addressableOid = addressableOid;
			component = new JLabel(status);
		}

		private void refreshComponent(Icon status) {
			component.setIcon(status);
		}

		private String getAddressableOid() {
			return addressableOid;
		}

		private JLabel getComponent() {
			return component;
		}
	}

	private class PresenceListHandler implements PresenceListListener {

		/**
		 * The event is handed to the event dispatch thread before any label is touched. Only
		 * entriesChanged events are acted on. Every tracked label whose id matches a changed entry
		 * is updated, so duplicate agents all refresh.
		 */
		public void presenceListChanged(final PresenceListEvent e) {
			System.out.println("wallboard presence list changed");
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					System.out.println("wallboard presence list in awt changed");
					if (e.getEventType().equals(PresenceListEvent.EventType.entriesChanged)) {
						if (presenceStatusComponents != null) {
							for (PresenceListEntry entry : e.getPresenceListEntries()) {
								for (PresenceStatusComponent comp : presenceStatusComponents) {
									if (comp.getAddressableOid().equals(entry.getAddressableOid())) {
										comp.refreshComponent(entry.getStatusIcon());
									}
								}
							}
							// The layout and repaint run once after all the icons have been
							// swapped, rather than once per label.
							scrollPane.invalidate();
							scrollPane.revalidate();
							scrollPane.repaint();
						}
					}
				}
			});
		}

	}

	/**
	 * A non-empty display name wins over the name; the result is cut to 24 characters but keeps
	 * its natural width.
	 */
	private JLabel createStringNameComponent(Object name, Object displayName) {
		Object text = name;
		if (displayName != null && !displayName.toString().isEmpty()) {
			text = displayName;
		}
		return createStringComponent(text, 24);
	}

	/**
	 * A positive length fixes the preferred width at that many widths of "m" in the label's font,
	 * whatever the text. With length 5 the width is five "m" widths, so time and count columns
	 * stay steady as the values change. The height comes from the normal calculation.
	 */
	private JLabel createLabel(Object value, final int length) {
		String text = value == null ? "" : value.toString();
		JLabel label;
		if (length > 0) {
			label = new JLabel(text) {
				@Override
				@Transient
				public Dimension getPreferredSize() {
					Dimension d = super.getPreferredSize();
					FontMetrics fm = getFontMetrics(getFont());
					int w = fm.stringWidth("m") * length;
					d.width = w;
					return d;
				}
			};
		} else {
			label = new JLabel(text);
		}
		zoom.font(label);
		return label;
	}

	private JLabel createStringComponent(Object value, int length) {
		String text = value == null ? "" : value.toString();
		if (length > 0) {
			text = XccUtil.limitStringLength(text, length);
		}
		return createLabel(text, 0);
	}

	private JLabel createIntComponent(int value, int length) {
		JLabel label = createLabel(value, length);
		label.setHorizontalAlignment(JLabel.RIGHT);
		return label;
	}

	/**
	 * A negative value means no time, so the label is blank and gets no threshold colour. Only a
	 * value of 0 or more with a threshold makes the label opaque, so that the background colour
	 * shows.
	 */
	private JLabel createTimeComponent(int value, int length, Threshold thld) {
		String text = value >= 0 ? TimeIntervalFormat.shortFormat(value) : "";
		JLabel label = createLabel(text, length);
		label.setHorizontalAlignment(JLabel.RIGHT);
		if (thld != null && value >= 0) {
			label.setOpaque(true);
			label.setBackground(thld.getBackground(value));
		}
		return label;
	}

	private JLabel createTimerComponent(int value, int length, Threshold thld) {
		JLabel label = createTimeComponent(value, length, thld);
		if (value >= 0) {
			addTimerComponent(new TimerComponent(label, value, thld));
		}
		return label;
	}

	/**
	 * Recomputes from the wall clock since the agents were read instead of adding one per tick, so
	 * a rebuild loses no time and late or merged ticks cause no drift. For example an initial 65 s
	 * read 3.4 s later shows 68 s.
	 */
	private class TimerComponent implements ActionListener {
		private JLabel label;
		private Threshold threshold;
		private int initialValue;
		private long startTime;

		public TimerComponent(JLabel label, int value, Threshold threshold) {
			this.label = label;
			this.threshold = threshold;
			this.initialValue = value;
			this.startTime = queue.getAgentsReadTime();
		}

		public void actionPerformed(ActionEvent e) {
			long elapsed = (System.currentTimeMillis() - startTime) / 1000;
			int seconds = initialValue + (int) elapsed;
			label.setText(TimeIntervalFormat.shortFormat(seconds));
			if (threshold != null) {
				label.setBackground(threshold.getBackground(seconds));
			}
		}
	}

	/**
	 * Bold, right-aligned header text with no fixed width.
	 */
	private Component titleRowComponent(String text) {
		JLabel label = createLabel(text, 0);
		ComponentUtil.setFontStyle(label, Font.BOLD);
		label.setHorizontalAlignment(JLabel.RIGHT);
		return label;
	}

	private Component totalRowComponent(Object value) {
		String text = value == null ? "" : value.toString();
		JLabel label = createLabel(text, 0);
		ComponentUtil.setFontStyle(label, Font.BOLD);
		return label;
	}
}
