/*
 * Keeps at most one system-tray icon for the application, created by install() and reached through
 * get(). The constructor builds the popup menu, picks the tallest icon of the current state
 * (falling back to the main frame icon), sets the tooltip, hooks up mouse handling, adds the icon
 * to the tray and only then subscribes to state changes. A state change swaps the icon, switching
 * to an alert icon when the state rises, and rebuilds the menu and tooltip; an added event also
 * shows a balloon message. remove() unsubscribes, takes the icon out of the tray and clears the
 * singleton.
 */
package nl.ixrivik.xcc.ui.core;

import java.awt.AWTException;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.ImageIcon;

public class XccSystemTrayIcon {
	/**
	 * Singleton; null until install() succeeds, and null again after remove() is called on this
	 * instance.
	 */
	private static XccSystemTrayIcon xccSystemTrayIcon;

	private TrayIcon trayIcon;
	/**
	 * Shared by the mouse handler and the state listener: set while alert icons are shown, cleared
	 * when normal icons are restored.
	 */
	private boolean alertIconIsShowing;
	/**
	 * Explicit tooltip text; while null, updateTooltip falls back to the frame title or a
	 * localized default.
	 */
	private String tooltip;
	private XccStateListener stateListener;
	private TrayIconMouseHandler mouseHandler;

	/**
	 * Returns true when an icon already exists or was just added. Returns false when the platform
	 * has no tray, or when adding fails, in which case the AWTException goes to ErrorHandler.
	 */
	public static boolean install() {
		if (xccSystemTrayIcon != null) {
			return true;
		}

		// System tray support available?
		if (SystemTray.isSupported() == false) {
			return false;
		}

		try {
			xccSystemTrayIcon = new XccSystemTrayIcon();
			return true;
		} catch (AWTException e) {
			ErrorHandler.handleError(e);
			return false;
		}
	}

	private XccSystemTrayIcon() throws AWTException {
		PopupMenu popup = createPopupMenu();
		ApplicationController ctrl = ApplicationController.instance();
		Image image = null;

		// Use the XCC state icon if possible
		XccState.State state = ctrl.getXccState().getState();

		if (state != null) {
			image = getLargestImage(state.getIcons());
		}

		// If there is no image yet, use the application frame icon image
		if (image == null) {
			image = ctrl.getFrame().getIconImage();
		}

		// The tooltip is left null here because updateTooltip fills it in right after.
		trayIcon = new TrayIcon(image, null, popup);
		trayIcon.setImageAutoSize(true);
		updateTooltip();
		trayIcon.setImageAutoSize(false);
		mouseHandler = new TrayIconMouseHandler();
		trayIcon.addMouseListener(mouseHandler);

		SystemTray tray = SystemTray.getSystemTray();
		tray.add(trayIcon);

		// Subscribing comes last, so no state callback can run before trayIcon exists and is in
		// the tray.
		stateListener = new StateListener();
		ctrl.getXccState().addXccStateListener(stateListener);
	}

	public static XccSystemTrayIcon get() {
		return xccSystemTrayIcon;
	}

	public void remove() {
		// Unsubscribing first keeps later state callbacks from reaching trayIcon after it is set
		// to null below.
		ApplicationController.instance().getXccState().removeXccStateListener(stateListener);

		// A second call finds trayIcon null and skips the tray removal.
		if (trayIcon != null) {
			trayIcon.removeMouseListener(mouseHandler);
			SystemTray.getSystemTray().remove(trayIcon);
		}

		trayIcon = null;

		// The singleton is cleared only if it still points at this instance.
		if (xccSystemTrayIcon == this) {
			xccSystemTrayIcon = null;
		}
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
		updateTooltip();
	}

	// Get the image with the largest size
	private static Image getLargestImage(List<ImageIcon> icons) {
		if (icons == null) {
			return null;
		}

		ImageIcon icon = null;
		int size = 0;

		// Only the height is compared, and ties keep the earlier icon. For heights 16, 32, 32 the
		// first 32 wins; an empty list, or icons no taller than 0, yield null.
		for (ImageIcon imageIcon : icons) {
			if (imageIcon.getIconHeight() > size) {
				icon = imageIcon;
				size = imageIcon.getIconHeight();
			}
		}

		return icon == null ? null : icon.getImage();
	}

	private void setIcon(List<ImageIcon> icons) {
		// Best effort to flush the old image
		if (trayIcon.getImage() != null) {
			trayIcon.getImage().flush();
		}

		Image image = getLargestImage(icons);

		// When no image is found, the current image stays set.
		if (image != null) {
			trayIcon.setImage(image);
			trayIcon.setImageAutoSize(true);
		}
	}

	public void displayMessage(String title, String message, TrayIcon.MessageType type) {
		// A null type falls back to INFO.
		TrayIcon.MessageType mt = type == null ? TrayIcon.MessageType.INFO : type;

		// The message is shown with a trailing newline
		trayIcon.displayMessage(title, message + "\n", mt);

		// Dummy action listener for clicks on the balloon message
		if (trayIcon.getActionListeners().length == 0) {
			trayIcon.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					System.out.print("click");
				}
			});
		}
	}

	/**
	 * The menu is built from the state at call time, so it is rebuilt on each state change. The
	 * Call item appears only while the phone is available and the frame configuration is XCC.
	 */
	private static PopupMenu createPopupMenu() {
		PopupMenu popup = new PopupMenu();
		MenuItem mi;
		final ApplicationController ctrl = ApplicationController.instance();

		mi = new MenuItem(XccLocale.getProductNameString("systemTrayIcon_gotoXcc"));
		mi.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				ctrl.setFramesVisible(true);
			}
		});

		popup.add(mi);

		mi = new MenuItem(XccLocale.getProductNameString("systemTrayIcon_close"));
		mi.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				ctrl.setFramesVisible(false);
			}
		});
		popup.add(mi);

		if (PhoneHandler.getPhoneState() == PhoneHandler.PhoneState.available
			&& ctrl.getFrameConfiguration() == ApplicationController.FrameConfiguration.XCC) {

			mi = new MenuItem(XccLocale.getProductNameString("systemTrayIcon_call"));
			mi.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					ctrl.setFramesVisible(true);
					FormFactory.showForm("Phone");
				}
			});

			popup.add(mi);
		}

		popup.addSeparator();

		mi = new MenuItem(XccLocale.getProductNameString("systemTrayIcon_about"));
		mi.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				ctrl.setFramesVisible(true);
				FormFactory.showForm("aboutXCC");
			}
		});

		popup.add(mi);

		popup.addSeparator();

		mi = new MenuItem(XccLocale.getProductNameString("systemTrayIcon_exit"));
		mi.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				ctrl.exit();
			}
		});
		popup.add(mi);

		return popup;
	}

	/**
	 * The explicit tooltip wins; otherwise the frame title if it is non-empty, else the phone or
	 * non-phone default. Current events follow after a blank line, one per " - " line. For title
	 * "A" with events "x" and "y" the result is "A\n\n - x\n - y".
	 */
	private void updateTooltip() {
		StringBuilder sb = new StringBuilder();
		ApplicationController ctrl = ApplicationController.instance();

		// Use tooltip or mainframe title as the default
		if (tooltip == null) {
			String title = ctrl.getFrame().getTitle();

			if (title != null && title.length() > 0) {
				sb.append(title);
			}
			// Default tooltip with phone enabled
			else if (Capabilities.isPhoneEnabled()) {
				sb.append(XccLocale.getProductNameString("systemTrayIcon_phoneTooltip"));
			}
			// Default tooltip without phone enabled
			else {
				sb.append(XccLocale.getProductNameString("systemTrayIcon_tooltip"));
			}
		} else {
			sb.append(tooltip);
		}

		XccState.EventInfo[] events = ctrl.getXccState().getEvents();

		if (events.length > 0) {
			sb.append("\n");

			for (XccState.EventInfo info : events) {
				sb.append("\n - ");
				sb.append(info.getText());
			}
		}

		trayIcon.setToolTip(sb.toString());
	}

	private class TrayIconMouseHandler extends MouseAdapter {
		/**
		 * Set by a press or release that is a popup trigger, and consumed by the next click, so
		 * opening the menu does not also show the frames.
		 */
		private boolean eventIsPopupTrigger;

		@Override
		public void mouseClicked(MouseEvent e) {
			// After pressing an alert icon the state icon is restored, so the alert icon is no longer shown
			if (alertIconIsShowing) {
				setIconFromState(null, false);
			}

			// MouseClicked is always sent after MousePressed or MouseReleased if the
			// event is a popup trigger. Ignore the mouseclick when a popup menu is shown.
			if (eventIsPopupTrigger == true) {
				eventIsPopupTrigger = false;
			} else {
				// Not a popup menu trigger? Show the mainframe
				ApplicationController.instance().setFramesVisible(true);
			}
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			if (e.isPopupTrigger()) {
				eventIsPopupTrigger = true;
			}
		}

		@Override
		public void mousePressed(MouseEvent e) {
			if (e.isPopupTrigger()) {
				eventIsPopupTrigger = true;
			}
		}
	}

	private class StateListener implements XccStateListener {
		@Override
		public void stateChanged(XccStateEvent stateEvent) {
			XccState.State oldState = stateEvent.getOldState();
			XccState.State newState = stateEvent.getState();

			// Show an alert icon when the new state ranks above the old one
			boolean alert = alertIconIsShowing || (oldState != null && newState.compareTo(oldState) > 0);
			setIconFromState(newState, alert);
			// Rebuilt so that the conditional Call item follows the new state.
			trayIcon.setPopupMenu(createPopupMenu());
			updateTooltip();
		}

		@Override
		public void eventAdded(XccStateEvent stateEvent) {
			// The balloon type follows the event's state, and the tooltip then lists the new
			// event.
			showXccWarning(stateEvent.getState(), stateEvent.getWarning());
			updateTooltip();
		}

		@Override
		public void eventRemoved(XccStateEvent stateEvent) {
			updateTooltip();
		}

	}

	/**
	 * A null state means the controller's current state. Alert icons are used only when requested
	 * and present; otherwise the normal icons are set and the alert flag is cleared.
	 */
	private void setIconFromState(XccState.State state, boolean showAlertIcon) {
		if (state == null) {
			state = ApplicationController.instance().getXccState().getState();
		}

		if (showAlertIcon && state.getAlertIcons() != null) {
			setIcon(state.getAlertIcons());
			alertIconIsShowing = true;
		} else {
			setIcon(state.getIcons());
			alertIconIsShowing = false;
		}
	}

	private void showXccWarning(XccState.State state, XccState.EventInfo event) {
		TrayIcon.MessageType type = TrayIcon.MessageType.INFO;

		// WARNING and ERROR map to the matching balloon types; every other state shows as INFO.
		if (state == XccState.State.WARNING) {
			type = TrayIcon.MessageType.WARNING;
		} else if (state == XccState.State.ERROR) {
			type = TrayIcon.MessageType.ERROR;
		}

		displayMessage(
			XccLocale.getProductNameString("systemTrayIcon_warningMessageTitle"), event.getText(), type);
	}
}
