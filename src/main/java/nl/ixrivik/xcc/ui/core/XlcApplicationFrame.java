/*
 * Implements ApplicationFrame on top of a MainFrame. config and unconfig install and remove
 * resources. create() builds and centres the main frame, sets its icons from the ERROR state's
 * images, and opens either the override-unavailable form or the user status form. Most other
 * methods delegate to mainFrame, so create() has to run first. The notification handlers route
 * do-not-disturb and primary-line changes into the user info component.
 */
package nl.ixrivik.xcc.ui.core;

import java.awt.Image;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JFrame;

import nl.ixrivik.xcc.common.forms.PresenceListFormDefinitions;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UINotification;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.frames.FormFramesPane;
import nl.ixrivik.xcc.ui.frames.external.ExternalFrame;
import nl.ixrivik.xcc.ui.presencelist.PresenceListEntry;
import nl.ixrivik.xcc.ui.util.OSDependent;
import nl.ixrivik.xcc.ui.xlc.main.MainFrame;
import nl.ixrivik.xcc.ui.xlc.main.XLCUIInstaller;
import nl.ixrivik.xcc.ui.xlc.userinfo.UserInfoComponent;
import nl.ixrivik.xcc.ui.xlc.userinfo.UserInfoPanel;

/**
 * XLC implementation of the ApplicationFrame
 */
public class XlcApplicationFrame implements ApplicationFrame {
	/**
	 * Null until create(); getFrame copes with that, but the other delegating methods dereference
	 * it directly.
	 */
	private MainFrame mainFrame;

	@Override
	public void config() {
		XLCUIInstaller.installResources();
	}

	@Override
	public void unconfig() {
		XLCUIInstaller.uninstallResources();
	}

	@Override
	public void create() {
		mainFrame = new MainFrame();

		// Center the frame on the screen
		mainFrame.getFrame().setLocationRelativeTo(null);

		// The ERROR state's images double as the window icons.
		java.util.List<Image> images = XccState.State.ERROR.getImages();
		if (images != null) {
			mainFrame.getFrame().setIconImages(images);
		}

		////
		// Extra steps
		////

		// Working schedule property
		if (Capabilities.isWorkScheduleEnabled()) {
			try {
				if (Capabilities.isOverrideUnavailableWarningDisabled() == false) {
					UserInfoPanel userInfoPanel = mainFrame.getUserInfoPanel();
					UserInfoComponent userInfoComponent = userInfoPanel.getUserInfoComponent();
					PresenceListEntry entry = userInfoComponent.getPresenceListEntry();

					// Open the form when unavailable
					if (entry != null && entry.getStatus() == PresenceListFormDefinitions.PhoneLineStatus.unavailable) {
						FormFactory.showForm("OverrideUnavailable");
					}
				}
			} catch (CsiException e) {
				e.printStackTrace();
			} catch (FormException e) {
				e.printStackTrace();
			}
		} else {
			// Show the user status form
			FormFactory.showForm("UserStatus");
		}
	}

	@Override
	public void setVisible(boolean visible) {
		OSDependent.setMainFrameVisible(getFrame(), visible);
	}

	@Override
	public JFrame getFrame() {
		return mainFrame == null ? null : mainFrame.getFrame();
	}

	@Override
	public void addSuggestion(Form form, Object constraints) {
		// Suggestions are not displayed; the form is closed by its instance id.
		FormFactory.closeForm(form.getUIForm().getInstanceId());
	}

	@Override
	public void addForm(Form form, Object constraints) {
		mainFrame.addForm(form);
	}

	@Override
	public void addExternalForm(Form form, Object constraints) {
		ExternalFrame frame = new ExternalFrame(form);
		// External frames reuse the main frame's icon.
		frame.setIconImage(mainFrame.getFrame().getIconImage());
		frame.setVisible(true);
	}

	@Override
	public Form[] getActiveForms() {
		List<Form> forms = mainFrame.getActiveForms();
		return forms.toArray(new Form[forms.size()]);
	}

	@Override
	public void refresh() {
		mainFrame.refresh();
	}

	@Override
	public void close() {
	}

	@Override
	public void attachPhone() {
		mainFrame.attachPhone();
	}

	@Override
	public FormFramesPane getFramesPane() {
		return mainFrame.getFramesPane();
	}

	@Override
	public void addAlertButton(String id, String associatedformId, String icon, String tooltip,
								boolean enabled) {
		return; // feature not implemented in XLC
	}

	@Override
	public void removeAlertButton(String id) {
		return; // feature not implemented in XLC
	}

	public static enum WindowSize {
		maximized,
		standard,
		system,
		last;

		/**
		 * Null or empty gives standard. The match is exact and case-sensitive, so "maximized"
		 * gives maximized while "Maximized" or any unknown text gives null.
		 */
		public static WindowSize fromString(String value) {
			if (value == null || value.isEmpty()) {
				return standard;
			}
			for (WindowSize size : values()) {
				if (size.name().equals(value)) {
					return size;
				}
			}
			return null;
		}
	}

	public Hashtable<String, NotificationsHandler.NotificationHandler> getNotificationsHandlers() {
		// A new table is built on each call, keyed by notification name.
		Hashtable<String, NotificationsHandler.NotificationHandler> handlers = new Hashtable<String, NotificationsHandler.NotificationHandler>();
		handlers.put("phoneDNDChanged", new DndEventHandler());
		handlers.put("userPrimaryLineChanged", new PrimaryLineChangedEventHandler());
		return handlers;
	}

	public class DndEventHandler implements NotificationsHandler.NotificationHandler {
		@Override
		public void handleNotification(UINotification notification) {
			// Boolean.parseBoolean gives true only for "true" in any letter case; anything else,
			// null included, turns DND off.
			mainFrame.getUserInfoPanel().getUserInfoComponent()
				.dndChanged(Boolean.parseBoolean(notification.getMessage()));
		}
	}

	public class PrimaryLineChangedEventHandler implements NotificationsHandler.NotificationHandler {
		@Override
		public void handleNotification(UINotification notification) {
			// The message is passed on unchanged as the new identity.
			mainFrame.getUserInfoPanel().getUserInfoComponent().identityChanged(notification.getMessage());
		}
	}
}
