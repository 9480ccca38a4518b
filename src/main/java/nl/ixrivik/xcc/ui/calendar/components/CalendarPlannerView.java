/*
 * Wraps a PlannerView together with a combo box that chooses how many days it shows. The panel
 * stacks the planner above the selector, unless the UIManager key PLAIN_PLANNER is true. In that
 * case the selector is left out of the panel but is still returned by getMenuComponent. Activation
 * is delegated to the planner, and choosing an entry parses it and passes it to setDayCount.
 */
package nl.ixrivik.xcc.ui.calendar.components;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import nl.ixrivik.xcc.ui.calendar.CalendarModel;
import nl.ixrivik.xcc.ui.components.field.calendar.CalendarValueModel;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.CsiException;

public class CalendarPlannerView implements ActivatableComponent {
	/**
	 * Allowed day counts as strings; the selector shows these exact values.
	 */
	private static String[] dayCountOptions = { "1", "2", "3", "4", "5", "6", "7", "10", "14", "28" };
	protected PlannerView plannerView;
	private JPanel panel;
	private JComboBox dayCountSelector;
	private JComponent dayCountComponent;
	private int initialDayCount;

	/**
	 * A CsiException from the PlannerView constructor reaches the caller, and no panel is built.
	 */
	public CalendarPlannerView(CalendarModel model, CalendarValueModel valueModel, int dayCount) throws CsiException {
		plannerView = new PlannerView(model, valueModel, dayCount);
		initialDayCount = dayCount;

		build();
	}

	@Override
	public JComponent getComponent() {
		return panel;
	}

	@Override
	public void setActive(boolean active) {
		plannerView.setActive(active);
	}

	@Override
	public boolean isActive() {
		return plannerView.isActive();
	}

	@Override
	public JComponent getMenuComponent() {
		return dayCountComponent;
	}

	private void build() {
		panel = new JPanel();

		BoxLayout layout = new BoxLayout(panel, BoxLayout.PAGE_AXIS);
		panel.setLayout(layout);
		panel.setOpaque(false);

		plannerView.getComponent().setAlignmentX(Component.LEFT_ALIGNMENT);

		panel.add(plannerView.getComponent());

		dayCountComponent = createDayCountSelector();
		// UIManager.getBoolean gives false for an absent key, so by default the selector is placed
		// under the planner.
		if (!UIManager.getBoolean("PLAIN_PLANNER")) {
			panel.add(Box.createRigidArea(new Dimension(0, 10)));
			panel.add(dayCountComponent);
		}
	}

	private JComponent createDayCountSelector() {
		JPanel p = new JPanel(new FlowLayout(FlowLayout.LEADING, 10, 0));
		p.setOpaque(false);
		p.setAlignmentX(Component.LEFT_ALIGNMENT);

		dayCountSelector = new JComboBox(dayCountOptions);
		// Only matches when initialDayCount is one of the listed values; for example, 7 selects
		// "7". The listener is added afterwards, so this preselection does not call setDayCount.
		dayCountSelector.setSelectedItem(String.valueOf(initialDayCount));
		dayCountSelector.addActionListener(new DayCountSelectorHandler());

		p.add(new JLabel(XccLocale.getString("calendarForm_plannerDayCount") + ":"));
		p.add(dayCountSelector);

		return p;
	}

	private class DayCountSelectorHandler implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// Null when nothing is selected, in which case the count is left unchanged.
			Object obj = dayCountSelector.getSelectedItem();

			if (obj != null) {
				try {
					// Parse or setDayCount failures are swallowed, keeping the previous day count.
					int nday = Integer.parseInt(obj.toString());

					plannerView.setDayCount(nday);
				}
				catch (Exception e1) {
					// ignore
				}
			}
		}
	}
}
