/*
 * Builds the fixed-width side panel that stacks the user info component, the user tray and a
 * bottom row of help and settings links. Each part is created under its own error handler, so a
 * part that fails is left out. The settings link follows the "phoneRedirected" alert: a listener
 * on UserAlerts swaps its icon and tooltip whenever that alert changes. Close and reload are
 * passed on to the user info component and the alerts singleton.
 */
package nl.ixrivik.xcc.ui.xlc.userinfo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.core.Capabilities;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.util.XccSystem;
import nl.ixrivik.xcc.ui.xlc.main.MainFrame;

public class UserInfoPanel {
	private UserInfoComponent userInfoComponent;
	private UserTray userTray;
	private JPanel panel;

	private JLabel settings;
	private JLabel help;

	public UserInfoPanel(MainFrame mainFrame, List<Action> actions) {
		try {
			// Touching UserAlerts here runs its static setup, so a failed setup is reported before
			// the other parts are built.
			UserAlerts.get();
		} catch (Exception e) {
			ErrorHandler.handleError(e);
		}

		try {
			userInfoComponent = new UserInfoComponent();
		} catch (Exception e) {
			ErrorHandler.handleError(e);
		}

		try {
			userTray = new UserTray(actions);
		} catch (Exception e) {
			ErrorHandler.handleError(e);
		}

		// build() must run before the alert wiring below, because it creates the settings label
		// that decorateSettingsLink changes. If UserAlerts is unavailable, the settings label gets
		// no icon or tooltip.
		build();

		try {
			UserAlerts alerts = UserAlerts.get();
			alerts.addUserAlertListener(new RedirectionListener());
			decorateSettingsLink(alerts.lookupId("phoneRedirected"));
		} catch (Exception e) {
			ErrorHandler.handleError(e);
		}
	}

	/**
	 * The user info form is added only when its component was built, the alerts form only when
	 * present.
	 */
	public List<Form> getForms() {
		List<Form> list = new ArrayList<Form>();
		if (userInfoComponent != null) {
			list.add(userInfoComponent.getForm());
		}
		try {
			Form form = UserAlerts.get().getForm();
			if (form != null) {
				list.add(form);
			}
		} catch (FormException e) {
			ErrorHandler.handleError(e);
		}
		return list;
	}

	public UserInfoComponent getUserInfoComponent() {
		return userInfoComponent;
	}

	public void close() {
		if (userInfoComponent != null) {
			userInfoComponent.close();
		}
		try {
			UserAlerts.get().close();
		} catch (Exception e) {
			ErrorHandler.handleError(e);
		}
	}

	public JComponent getComponent() {
		return panel;
	}

	public void reloadForms() {
		try {
			// Alerts are refreshed first and both refreshes share one try block, so if the alerts
			// refresh fails the user info component is not refreshed.
			UserAlerts.get().refresh();
			if (userInfoComponent != null) {
				userInfoComponent.refresh();
			}
		} catch (Exception e) {
			ErrorHandler.handleError(e);
		}
	}

	private void build() {
		// Panel with a fixed width of 140 pixels
		panel = new JPanel() {
			// Maximum and preferred sizes keep their heights but have their width forced to 140.
			// Minimum equals preferred, so no layout can shrink or stretch the width.
			@Override
			public Dimension getMaximumSize() {
				Dimension d = super.getMaximumSize();
				d.width = 140;
				return d;
			}

			@Override
			public Dimension getPreferredSize() {
				Dimension d = super.getPreferredSize();
				d.width = 140;
				return d;
			}

			@Override
			public Dimension getMinimumSize() {
				return getPreferredSize();
			}
		};

		panel.setBackground(ColorMapping.getColor("xcc.color.secondaryAlternativeBackground"));

		panel.setLayout(new BorderLayout());

		// This BoxLayout replaces the BorderLayout set just above. Children stack top to bottom in
		// the order they are added, and the BorderLayout constraints passed to add do not place
		// them.
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));

		if (userInfoComponent != null) {
			try {
				JComponent c = userInfoComponent.getComponent();
				c.setAlignmentX(JComponent.LEFT_ALIGNMENT);
				c.setAlignmentY(JComponent.TOP_ALIGNMENT);
				c.setBorder(BorderFactory.createEmptyBorder(18, 18, 18, 0));
				panel.add(c, BorderLayout.NORTH);
			} catch (FormException e) {
				ErrorHandler.handleError(e);
			}
		}

		if (userTray != null) {
			JComponent tray = userTray.getComponent();
			tray.setAlignmentX(JComponent.LEFT_ALIGNMENT);
			tray.setAlignmentY(JComponent.TOP_ALIGNMENT);
			panel.add(tray, BorderLayout.CENTER);
		}

		// The glue takes the spare height, which pushes the settings row to the bottom.
		panel.add(Box.createVerticalGlue());

		panel.add(createSettingsPanel());
	}

	private JComponent createSettingsPanel() {
		Box box = Box.createHorizontalBox();
		box.setAlignmentX(JComponent.LEFT_ALIGNMENT);
		box.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 5));

		final String helpUrl = Capabilities.getHelpURL();
		// The help link is added only for a non-null, non-empty help URL. The spacer and the
		// settings link are always added.
		if ((helpUrl != null) && !helpUrl.isEmpty()) {
			Icon icon = IconFactory.getIcon("help", IconIdFormat.IconSize.medium, IconIdFormat.IconType.alternative);
			help = new HyperlinkLabel(icon) {
				public void handleHyperlinkSelection(MouseEvent e) {
					try {
						XccSystem.showURL(helpUrl);
					} catch (Exception ex) {
						ErrorHandler.handleError(ex);
					}
				}
			};
			help.setToolTipText(XccLocale.getString("helpTooltip"));
			box.add(help);
		}

		box.add(Box.createRigidArea(new Dimension(5, 5)));

		// The settings label starts with no icon or tooltip; decorateSettingsLink supplies both.
		settings = new HyperlinkLabel() {
			public void handleHyperlinkSelection(MouseEvent e) {
				try {
					FormFactory.showForm("UserSettings");
				} catch (Exception ex) {
					ErrorHandler.handleError(ex);
				}
			}
		};
		box.add(settings);

		return box;
	}

	private void decorateSettingsLink(UserAlert alert) {
		// A missing alert counts as not redirected, which gives the plain settings icon and the
		// localized tooltip.
		boolean phoneRedirected = false;
		if (alert != null) {
			phoneRedirected = alert.isAlerted();
		}
		String iconName = phoneRedirected ? "settingsWarning" : "settings";
		Icon icon = IconFactory.getIcon(iconName, IconIdFormat.IconSize.medium, IconIdFormat.IconType.alternative);
		settings.setIcon(icon);

		// alert is non-null whenever phoneRedirected is true, because the flag starts false and is
		// set only from a present alert.
		String tip = phoneRedirected ? alert.getDescription() : XccLocale.getString("settingsTooltip");
		settings.setToolTipText(tip);
	}

	private class RedirectionListener implements UserAlertListener {

		@Override
		public void alertChanged(UserAlertEvent event) {
			UserAlert alert = event.getAlert();
			// Other alerts are ignored; the id must match exactly.
			if ((alert != null) && "phoneRedirected".equals(alert.getId())) {
				decorateSettingsLink(alert);
			}
		}

	}

}
