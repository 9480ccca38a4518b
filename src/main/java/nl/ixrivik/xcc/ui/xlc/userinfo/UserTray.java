/*
 * Builds a vertical tray of buttons in a transparent panel. Some buttons follow user alerts, some
 * wrap the given actions and others open forms. The constructor creates the panel first, then adds
 * buttons in a fixed order, and last registers a listener that passes each alert change to every
 * button's update. addButton appends to both the buttons list and the panel, so the two stay in
 * the same order. The custom layout reads that list to give all buttons a common width.
 */
package nl.ixrivik.xcc.ui.xlc.userinfo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.core.Capabilities;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.xlc.main.MainFrame;

public class UserTray {

	/**
	 * Holds the buttons in insertion order. The layout takes its shared minimum width from this
	 * list, and alert changes are fanned out through it.
	 */
	private List<AbstractTrayButton> buttons = new ArrayList<AbstractTrayButton>();
	private JPanel panel;

	/**
	 * build must run before addAlerts, because addButton adds each button's component to the panel
	 * field that build creates.
	 */
	public UserTray(List<Action> actions) throws CsiException, FormException {
		build();
		addAlerts(actions);
		UserAlerts.get().addUserAlertListener(new AlertListener());
	}

	public JComponent getComponent() {
		return panel;
	}

	public void addButton(String description, Icon icon, String formId) {
		// Buttons created here have empty text and no alert id, so they show only the icon and the
		// description.
		addButton(new FormTrayButton("", description, icon, formId, null));
	}

	public void addButton(AbstractTrayButton b) {
		buttons.add(b);
		b.getComponent().setAlignmentX(Component.LEFT_ALIGNMENT);
		panel.add(b.getComponent());
	}

	/**
	 * Every button receives every changed alert, not only its own; deciding what to do with it is
	 * left to each button's update.
	 */
	private void handleAlertChanged(UserAlert alert) {
		for (AbstractTrayButton b : buttons)
			b.update(alert);
	}

	private void build() {
		panel = new JPanel();
		panel.setOpaque(false);
		// Visible buttons are stacked with a 10-pixel gap between them.
		panel.setLayout(new UserTrayLayout(10));
	}

	private class AlertListener implements UserAlertListener {

		public void alertChanged(UserAlertEvent event) {
			handleAlertChanged(event.getAlert());
		}
	}

	/**
	 * The call order fixes the top-to-bottom order of the tray: unread messages, then the given
	 * actions, the to-do list, the follow list when extensions are enabled, and then the form
	 * buttons, some of which depend on capability flags. A null actions list only skips the action
	 * buttons.
	 */
	private void addAlerts(List<Action> actions) throws CsiException, FormException {
		UserAlerts alerts = UserAlerts.get();

		addAlert(alerts.lookupId("unreadMessages"));

		// actions
		if (actions != null) {
			for (Action a : actions)
				addButton(new ActionTrayButton(a));
		}

		addAlert(alerts.lookupId("todoList"));
		if (MainFrame.extensionsEnabled)
			addAlert(alerts.lookupId("followList"));

		addButton(XccLocale.getString("presence"), IconFactory.getIcon("colleagues", IconIdFormat.IconSize.small, IconIdFormat.IconType.alternative), "OpenPresenceList");
		addButton(XccLocale.getString("activeCalls"), IconFactory.getIcon("call", IconIdFormat.IconSize.small, IconIdFormat.IconType.alternative), "activeCalls");

		if (Capabilities.isVideoConferenceEnabled()) {
			addButton(XccLocale.getString("videoConference"), IconFactory.getIcon("video", IconIdFormat.IconSize.small, IconIdFormat.IconType.alternative), "activeVideoConferences");
		}
		addButton(XccLocale.getString("syncList"), IconFactory.getIcon("SyncList", IconIdFormat.IconSize.small, IconIdFormat.IconType.alternative), "SyncList");
		if (Capabilities.isSmsEnabled())
			addButton(XccLocale.getString("scheduled"), IconFactory.getIcon("addCalendarEvent", IconIdFormat.IconSize.small, IconIdFormat.IconType.alternative), "SMSScheduled");
		if (Capabilities.isScheduledCallEnabled())
			addButton(XccLocale.getString("scheduledCalls"), IconFactory.getIcon("XCCScheduledCall", IconIdFormat.IconSize.small, IconIdFormat.IconType.alternative), "ScheduledCallsOverview");
	}

	/**
	 * A lookup that found nothing yields null and adds no button. Otherwise the alert's current
	 * value becomes the button text, and its form id and alert id are passed to the button.
	 */
	private void addAlert(UserAlert userAlert) {
		if (userAlert == null)
			return;

		String text = userAlert.getValue();
		String description = userAlert.getDescription();
		Icon icon = userAlert.getIcon();
		String formId = userAlert.getFormId();
		String alertId = userAlert.getId();

		addButton(new FormTrayButton(text, description, icon, formId, alertId));
	}

	/**
	 * Custom layout manager that layouts the components in a vertical list. Note that each component will get its
	 * preferred heigth but all components will receive the same width (avoid differences in width).
	 */
	private class UserTrayLayout implements LayoutManager2 {

		/**
		 * Vertical space in pixels placed between consecutive visible components.
		 */
		private int componentGap;

		public UserTrayLayout(int componentGap) {
			this.componentGap = componentGap;
		}

		public void addLayoutComponent(String name, Component comp) {
		}

		public void removeLayoutComponent(Component comp) {
		}

		/**
		 * The height is the sum of the visible preferred heights plus one gap between neighbours,
		 * and the width is the largest visible preferred width; insets are added to both. Example:
		 * visible heights 20 and 30 with a gap of 10 and zero insets give a height of 60.
		 */
		public Dimension preferredLayoutSize(Container parent) {
			synchronized (parent.getTreeLock()) {
				int width = 0, height = 0;
				for (Component c : parent.getComponents()) {
					if (c.isVisible()) {
						if (height > 0)
							height += componentGap;
						Dimension d = c.getPreferredSize();
						height += d.height;
						width = Math.max(width, d.width);
					}
				}
				Insets insets = parent.getInsets();
				width += insets.left + insets.right;
				height += insets.top + insets.bottom;

				return new Dimension(width, height);
			}
		}

		/**
		 * Minimum and maximum both return the preferred size, so the tray always reports one fixed
		 * size.
		 */
		public Dimension minimumLayoutSize(Container parent) {
			return preferredLayoutSize(parent);
		}

		public Dimension maximumLayoutSize(Container target) {
			return preferredLayoutSize(target);
		}

		public void layoutContainer(Container parent) {
			synchronized (parent.getTreeLock()) {

				Insets insets = parent.getInsets();
				int x = insets.left;
				int y = insets.top;

				// Every button gets at least this width so the buttons line up; a button whose
				// preferred width is larger keeps its own width.
				int minWidth = getMinComponentWidth();

				for (Component c : parent.getComponents()) {
					if (c.isVisible()) {
						Dimension d = c.getPreferredSize();
						c.setBounds(x, y, Math.max(d.width, minWidth), d.height);
						// A gap follows every visible component, including the last one; this only
						// moves y and does not change the size reported by preferredLayoutSize.
						y += componentGap + d.height;
					}
				}
			}
		}

		/**
		 * Reads the buttons list, not the parent's children, so hidden buttons also count. A
		 * button with its description hidden contributes its preferred width; one showing its
		 * description contributes only its minimum width. Example: hidden-description preferred 40
		 * and shown-description minimum 60 give 60.
		 */
		private int getMinComponentWidth() {
			int w = 0;
			for (AbstractTrayButton b : buttons) {
				if (!b.isDescriptionVisible())
					w = Math.max(w, b.getComponent().getPreferredSize().width);
				else
					w = Math.max(w, b.getComponent().getMinimumSize().width);
			}
			return w;
		}

		public void addLayoutComponent(Component comp, Object constraints) {
		}

		public float getLayoutAlignmentX(Container target) {
			return 0;
		}

		public float getLayoutAlignmentY(Container target) {
			return 0;
		}

		public void invalidateLayout(Container target) {
		}
	}
}
