/*
 * Holds a snapshot of a wallboard call queue read from form components: its name, agents,
 * thresholds, display settings and wallboard entries. The constructor reads every section from a
 * full form. The update method reads only the queue, agent and wallboard entry sections found in a
 * group, so thresholds and settings keep their first values. Each read replaces its list wholesale
 * and stamps a read time for callers that count elapsed time on, and agent reads recompute the
 * queue-wide totals. Missing or unparsable numbers become 0, and flags are true only for the value
 * "1".
 */
package nl.ixrivik.xcc.ui.xlc.wallboard;

import java.util.ArrayList;
import java.util.List;

import nl.ixrivik.xcc.common.forms.WallboardCallQueueFormDefinitions;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.forms.internal.RawForm;

public class CallQueue {
	private String name;

	private ArrayList<WallboardEntry> wallboardEntries;
	private List<QueueAgent> agents;
	private boolean agentShowInbound;
	private boolean agentShowOutbound;
	private boolean agentShowTotal;
	/**
	 * Derived by calculateAgentTotals on each agent read, not read from the form.
	 */
	private int totalAgentsCalls;
	private int averageAgentsCallTime;
	private Threshold durationThreshold;
	private int agentCallsHandledThreshold;
	/**
	 * Milliseconds from System.currentTimeMillis at the last agent read, or zero until one
	 * happens.
	 */
	private long agentsReadTime;
	private long wallboardEntriesReadTime;

	public CallQueue(UIForm form) {
		readForm(form);
	}

	public String getName() {
		return this.name;
	}

	/**
	 * Returns a new array on each call, empty while no agent section has been read, so changing
	 * the array leaves the internal list alone.
	 */
	public QueueAgent[] getAgents() {
		if (this.agents == null) {
			return new QueueAgent[0];
		}

		return this.agents.toArray(new QueueAgent[this.agents.size()]);
	}

	/**
	 * Counts four fixed columns, one per enabled call-count flag, and one more when any flag is
	 * on. For example, inbound and total enabled gives 4 + 2 + 1 = 7, and no flags gives 4.
	 */
	public int getAgentColumnCount() {
		int numberOfColumns = 4;
		if (this.agentShowInbound) {
			numberOfColumns++;
		}

		if (this.agentShowOutbound) {
			numberOfColumns++;
		}

		if (this.agentShowTotal) {
			numberOfColumns++;
		}

		if ((this.agentShowInbound) || (this.agentShowOutbound) || (this.agentShowTotal)) {
			numberOfColumns++;
		}
		return numberOfColumns;
	}

	public boolean agentShowInbound() {
		return this.agentShowInbound;
	}

	public boolean agentShowBound() {
		return this.agentShowOutbound;
	}

	public boolean agentShowTotal() {
		return this.agentShowTotal;
	}

	public WallboardEntry[] getWallboardEntries() {
		if (this.wallboardEntries == null) {
			return new WallboardEntry[0];
		}

		return this.wallboardEntries.toArray(new WallboardEntry[this.wallboardEntries.size()]);
	}

	public int getTotalAgentsCalls() {
		return this.totalAgentsCalls;
	}

	public int getAverageAgentsCallTime() {
		return this.averageAgentsCallTime;
	}

	public Threshold getDurationThreshold() {
		return this.durationThreshold;
	}

	public int getAgentCallsHandledThreshold() {
		return this.agentCallsHandledThreshold;
	}

	/** The time the agents were read; their current call times count on from then. */
	public long getAgentsReadTime() {
		return this.agentsReadTime;
	}

	/** The time the wallboard entries were read; timed values count on from then. */
	public long getWallboardEntriesReadTime() {
		return this.wallboardEntriesReadTime;
	}

	/**
	 * Sections absent from the group are skipped and keep their previous data, so a partial update
	 * refreshes only what it carries.
	 */
	public void update(UIGroup uiGroup) {
		RawForm.RawComponent queueGrp;

		RawForm.RawGroup group = new RawForm.RawGroup(null, uiGroup);

		queueGrp = RawForm.lookupComponent(group, "callQueue");
		if (queueGrp != null) {
			readQueueData(queueGrp);
		}

		queueGrp = RawForm.lookupComponent(group, "agents");
		if (queueGrp != null) {
			readAgentData(queueGrp);
		}

		queueGrp = RawForm.lookupComponent(group, "wallboardEntries");
		if (queueGrp != null) {
			readWallboardEntryData(queueGrp);
		}
	}

	/**
	 * Only the wallboard entry section is checked here. An absent agent section leaves the agents
	 * null, which getAgents turns into an empty array.
	 */
	private void readForm(UIForm form) {
		RawForm rf = new RawForm(form);
		RawForm.RawComponent queueGrp = rf.lookupComponent("callQueue");
		readQueueData(queueGrp);

		queueGrp = rf.lookupComponent("agents");
		readAgentData(queueGrp);

		queueGrp = rf.lookupComponent("thresholdsGroup");
		readThresholdsData(queueGrp);

		queueGrp = rf.lookupComponent("settingsGroup");
		readSettingsData(queueGrp);

		queueGrp = rf.lookupComponent("wallboardEntries");
		if (queueGrp != null) {
			readWallboardEntryData(queueGrp);
		}
	}

	private void readQueueData(RawForm.RawComponent queueGrp) {
		this.name = getString(queueGrp, "name");
	}

	private void readThresholdsData(RawForm.RawComponent thldGrp) {
		int thld = getInt(thldGrp, "durationThreshold");
		int min = getInt(thldGrp, "durationThresholdMin");

		// The minimum is passed first and the threshold second.
		this.durationThreshold = new Threshold(min, thld);
		this.agentCallsHandledThreshold = getInt(thldGrp, "agentCallsHandledThreshold");
	}

	private void readSettingsData(RawForm.RawComponent settingsGrp) {
		this.agentShowInbound = getBoolean(settingsGrp, "agentShowInbound");
		this.agentShowOutbound = getBoolean(settingsGrp, "agentShowOutbound");
		this.agentShowTotal = getBoolean(settingsGrp, "agentShowTotal");
	}

	private void readAgentData(RawForm.RawComponent parent) {
		// A null parent leaves the earlier list, read time and totals untouched.
		if (parent == null) {
			return;
		}

		this.agents = new ArrayList();
		// Stamped at this read so that the agents' current call times can be counted on from it.
		this.agentsReadTime = System.currentTimeMillis();
		for (RawForm.RawComponent agent : parent.getSubcomponents()) {
			String name = getString(agent, "name");
			String displayName = getString(agent, "displayName");
			String status = getString(agent, "status");

			boolean active = getBoolean(agent, "active");
			boolean connected = getBoolean(agent, "connected");
			int inboundCalls = getInt(agent, "inboundCallsCount");
			int outboundCalls = getInt(agent, "outboundCallsCount");
			int totalCalls = getInt(agent, "callsCount");
			int avgTime = getInt(agent, "averageCallTime");
			int currTime = getInt(agent, "agentCurrentCallTime");

			this.agents.add(new QueueAgent(name, displayName, status, active, connected, inboundCalls, outboundCalls, totalCalls, avgTime, currTime));
		}

		// Totals are recomputed from the new list so they always describe the latest agent set.
		calculateAgentTotals();
	}

	private void readWallboardEntryData(RawForm.RawComponent parent) {
		// The old list is replaced before the loop, so if a later step throws, only the entries
		// read so far remain.
		this.wallboardEntries = new ArrayList();
		this.wallboardEntriesReadTime = System.currentTimeMillis();
		for (RawForm.RawComponent w_component : parent.getSubcomponents()) {
			WallboardEntry w = new WallboardEntry();

			// The display name comes from the component's label, not its value.
			w.displayName = getLabel(w_component, "name");
			w.formId = getString(w_component, "wallboardDetailsFormId");
			w.value = getInt(w_component, "value");
			// Enum.valueOf throws for a null or unknown format name, which stops the read at that
			// entry.
			w.format = WallboardCallQueueFormDefinitions.WallboardFormat.valueOf(getString(w_component, "format"));
			w.threshold1 = getInt(w_component, "threshold1");
			w.threshold2 = getInt(w_component, "threshold2");
			this.wallboardEntries.add(w);
		}
	}

	/**
	 * Total calls add up every agent, but the average counts only agents with a positive average
	 * time and uses integer division. Averages 30, 0 and 45 give (30 + 45) / 2 = 37, and no
	 * positive samples give 0.
	 */
	private void calculateAgentTotals() {
		this.totalAgentsCalls = 0;
		int callTime = 0;
		int callTimeSamples = 0;
		for (QueueAgent agent : this.agents) {
			this.totalAgentsCalls += agent.getTotalCallCount();
			int t = agent.getAverageCallTime();
			if (t > 0) {
				callTime += t;
				callTimeSamples++;
			}
		}
		this.averageAgentsCallTime = callTimeSamples > 0 ? callTime / callTimeSamples : 0;
	}

	private static String getLabel(RawForm.RawComponent parent, String componentName) {
		RawForm.RawComponent cmp = RawForm.lookupComponent(parent, componentName);
		return cmp == null ? null : cmp.getUiComponent().getLabel();
	}

	private static String getString(RawForm.RawComponent parent, String componentName) {
		RawForm.RawComponent cmp = RawForm.lookupComponent(parent, componentName);
		return cmp == null ? null : cmp.getValue();
	}

	/**
	 * A missing component and a non-numeric value both yield 0, so 0 cannot tell absent data from
	 * a real zero. For example, "12" gives 12 and "12s" gives 0.
	 */
	private static int getInt(RawForm.RawComponent parent, String componentName) {
		String s = getString(parent, componentName);
		if (s != null) {
			try {
				return Integer.parseInt(s);
			} catch (Exception ex) {
				return 0;
			}
		}
		return 0;
	}

	/**
	 * Only the exact string "1" counts as true. "true", "0" and a missing component all give
	 * false.
	 */
	private static boolean getBoolean(RawForm.RawComponent parent, String componentName) {
		String s = getString(parent, componentName);
		return "1".equals(s);
	}

	/**
	 * Per-agent figures taken from one agent read, with no setters. The current call time is as of
	 * the queue's agents read time.
	 */
	public static class QueueAgent {
		private String name;
		private String displayName;
		private String status;

		private boolean active;
		private boolean connected;

		private int inboundCallCount;
		private int outboundCallCount;
		private int totalCallCount;

		private int averageCallTime;
		private int currentCallTime;

		public QueueAgent(String name, String displayName, String status, boolean active, boolean connected, int inboundCallCount, int outboundCallCount,
				int totalCallCount, int averageCallTime, int currentCallTime) {
			this.name = name;
			this.displayName = displayName;
			this.status = status;
			this.active = active;
			this.connected = connected;
			this.inboundCallCount = inboundCallCount;
			this.outboundCallCount = outboundCallCount;
			this.totalCallCount = totalCallCount;
			this.averageCallTime = averageCallTime;
			this.currentCallTime = currentCallTime;
		}

		public String getName() {
			return this.name;
		}

		public String getDisplayName() {
			return this.displayName;
		}

		public String getStatus() {
			return this.status;
		}

		public boolean isActive() {
			return this.active;
		}

		public boolean isConnected() {
			return this.connected;
		}

		public int getInboundCallCount() {
			return this.inboundCallCount;
		}

		public int getOutboundCallCount() {
			return this.outboundCallCount;
		}

		public int getTotalCallCount() {
			return this.totalCallCount;
		}

		public int getAverageCallTime() {
			return this.averageCallTime;
		}

		public int getCurrentCallTime() {
			return this.currentCallTime;
		}

		@Override
		public String toString() {
			return "Agent [name=" + this.name + ", active=" + this.active + ", connected=" + this.connected + ", callCount=" + this.totalCallCount
					+ ", averageCallTime=" + this.averageCallTime + ", currentCallTime=" + this.currentCallTime + "]";
		}
	}

	/**
	 * Mutable value holder filled by readWallboardEntryData. Its format comes from Enum.valueOf,
	 * so entries built there always have one for toString.
	 */
	public static class WallboardEntry {
		public String displayName;
		public int value;
		public WallboardCallQueueFormDefinitions.WallboardFormat format;
		public int threshold1;
		public int threshold2;
		public String formId;

		@Override
		public String toString() {
			return "WallboardEntry[name=" + this.displayName + ", value=" + this.value + ", format=" + this.format.name() + ", formId=" + this.formId
					+ ", threshold1=" + this.threshold1 + ", threshold2=" + this.threshold2 + "]";
		}
	}
}
