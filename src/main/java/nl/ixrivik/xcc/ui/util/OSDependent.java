package nl.ixrivik.xcc.ui.util;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.UIManager;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.common.OperatingSystem;
import nl.ixrivik.xcc.ftpstart.FTPStart;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.Capabilities;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.NativeBrand;
import nl.ixrivik.xcc.ui.core.XccState;

/**
 *
 * Operating system dependent calls
 *
 */
public class OSDependent {
	/**
	 * Evaluated once when the class loads.
	 */
	private static boolean isMac = OperatingSystem.isMac();

	/**
	 *
	 * Called by various places to show the main frame. This routine takes care of os-specific workarounds
	 * @param setVisible true when showing the main frame, false to hide
	 */
	public static void setMainFrameVisible(JFrame frame, boolean setVisible) {
		int state = frame.getExtendedState();
		boolean was_visible;

		// On Mac, normal state means "visible" and iconified state means "not visible";
		// hiding the frame iconifies it there. Elsewhere the frame is made invisible.

		if (isMac) {
		  // On Mac only the exact NORMAL state counts as visible, so any other state, maximized
		  // included, counts as hidden and is left alone.
		  was_visible = state == Frame.NORMAL && frame.isVisible();
		}
		else {
			// Elsewhere only the iconified bit matters, so a maximized frame counts as visible.
			was_visible = (state & Frame.ICONIFIED) == 0 && frame.isVisible();
		}

		if (setVisible) {
			// show frame. Assumes that this call will always make the window visible.
			if (!frame.isVisible()) {
				frame.setVisible(true);
			}
			// Clears only the iconified bit and keeps the rest. For example, ICONIFIED |
			// MAXIMIZED_BOTH (7) becomes MAXIMIZED_BOTH (6).
			if ((state & Frame.ICONIFIED) > 0) {
				state &= ~Frame.ICONIFIED;
				frame.setExtendedState(state);
			}
			toFront(frame);
		}
		else if (was_visible) {
			// on Mac, iconify instead of hiding
			if (isMac) {
				// Sets ICONIFIED on its own, which drops any maximized bits.
				frame.setExtendedState(Frame.ICONIFIED);
			}
			else {
				frame.setVisible(false);
			}
		}
	}

	/**
	 * Show the frame iconified for the very first time on Mac
	 */
	public static void hideInitialMainFrame(JFrame frame) {
		if (isMac) {
			// The state is set before the frame is shown, so it appears iconified right away.
			frame.setExtendedState(Frame.ICONIFIED);
			frame.setVisible(true);
		}
	}

	private static void toFront(JFrame frame) {
		// toggle always-on-top in addition to toFront() to raise the frame
		frame.toFront();
		frame.setAlwaysOnTop(true);
		frame.setAlwaysOnTop(false);
	}

	// Icon related functions

	public static List<Icon> getSystemTrayIcon(XccState.State state) {
		List<Icon> icons = null;

		// first try the nicest icon
		icons = getIcons(getLegacyIconName(state));

		// when that doesn't work, fall back to simpler icons
		if (icons == null) {
			// getIconName returns null for unlisted states, and getIcons then returns null as
			// well.
			icons = getIcons(getIconName(state));
		}
		return icons;
	}

	/**
	 * Returns the list separator: obtained through FTPStart on Windows, "," elsewhere or on failure.
	 */
	public static String getListSeparator() {
		try
        {
            if (!OperatingSystem.isWindows()) {
                return ",";
            }

            // Any failure, including outside Windows checks, is reported and falls back to a
            // comma.
            return new FTPStart().getListSeparator();
        }
        catch (Throwable e)
        {
            ErrorHandler.handleError(e, false);
            return ",";
        }
	}

	/**
	 *
	 * Returns true when not started through JNLP and not running on Mac
	 */
	public static boolean isClickOnceAndNotMac() {
		// The absence of jnlpx.home is taken as not started through JNLP. The "unknown" default
		// keeps a missing os.name from throwing.
		return System.getProperty("jnlpx.home") == null && !System.getProperty("os.name", "unknown").startsWith("Mac");
	}

	private static String getIconName(XccState.State state) {
        switch (state) {
        case NORMAL:
        	return "appIcon";
        case ALERT:
        	// normal and alert icon are the same
        	return "appIcon";
        case WARNING:
        	return "warningAppIcon";
        case ERROR:
        	return "errorAppIcon";
        default:
        	return null;
        }
	}

	/**
	 *
	 * Determine which legacy icon to display in the system tray.
	 */
	private static String getLegacyIconName(XccState.State state) {
		// Phone-enabled or branded setups get state-specific icons; all other setups use one icon
		// for every state.
		if (Capabilities.isPhoneEnabled() || NativeBrand.isBranded()) {
	        switch (state) {
	        case NORMAL:
	        	return "logo";
	        case ALERT:
	        	return "logo";
	        case WARNING:
	        	return "warningPhone";
	        case ERROR:
	        	return "noPhone";
	        }
		}
		else {
	        switch (state) {
	        case NORMAL:
	        	return "ownCompany";
	        case ALERT:
	        	return "ownCompany";
	        case WARNING:
	        	return "ownCompany";
	        case ERROR:
	        	return "ownCompany";
	        }
		}

		return null;
	}

	/**
	 * Determine icon to display in system tray when an incoming call alerts the user.
	 *
	 * @return The icon to display or null for no icon.
	 */
	public static List<Icon> getSystemTrayAlertIcon(XccState.State state) {
		// No alert icon on Mac or for the XLC frame configuration.
		if (isMac || ApplicationController.instance().getFrameConfiguration() == ApplicationController.FrameConfiguration.XLC) {
			return null;
		}

		List<Icon> icons = null;

		// first try the nicest icon
		icons = getIcons(getLegacyAlertIconName(state));

		// when that doesn't work, fall back to simpler icons
		if (icons == null) {
			icons = getIcons(getIconName(state));
		}

		return icons;
	}

	/**
	 * Retrieve all icons stored in the icon library with the given icon name and
	 * return as list. If no icons are found, returns null.
	 *
	 */
	private static List<Icon> getIcons(String icon_name) {
		// Null means no icon name, so callers fall through to their fallback.
		if (icon_name == null || icon_name.isEmpty()) {
			return null;
		}

		List<Icon> icons = new ArrayList<Icon>();

		for (IconIdFormat.IconSize size : IconIdFormat.IconSize.values()) {
			// Only sizes already in the cache are returned; uncached sizes are skipped, not
			// loaded.
			if (IconFactory.isIconCached(icon_name, size, IconIdFormat.IconType.normal)) {
				icons.add(IconFactory.getIcon(icon_name, size, IconIdFormat.IconType.normal));
			}
		}

		if (icons.isEmpty()) {
			return null;
		}

		return icons;
	}

	private static String getLegacyAlertIconName(XccState.State state) {
        switch (state) {
        case NORMAL:
        	// NORMAL has no alert icon, so the caller falls back to the regular application icon.
        	return null;
        case ALERT:
        	return "alert";
        case WARNING:
        	return "warningAppIcon";
        case ERROR:
        	return "errorAppIcon";
        }

		return null;
	}

	/**
	 * Initialize user interface.
	 */
	public static void initUI() {
		// on Mac, use the cross-platform look and feel with Mac key bindings
		if (isMac) {
			try {
				// The look and feel must be set first: MacUIInitializer rewrites the input maps in
				// the current defaults, and setting the look and feel afterwards would replace
				// them. A failure is only printed, and startup goes on.
				UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
				MacUIInitializer.initUI();
			}
			catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
}
