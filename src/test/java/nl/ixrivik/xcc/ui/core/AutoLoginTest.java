package nl.ixrivik.xcc.ui.core;

import static org.junit.Assert.assertFalse;

import java.awt.Window;
import java.lang.reflect.Field;

import javax.swing.JFrame;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.stubs.server.SessionServant;
import nl.ixrivik.xcc.ui.xlc.main.MainFrame;
import nl.ixrivik.xcc.ui.xlc.userinfo.UserInfoForm;
import nl.ixrivik.xcc.ui.xlc.userinfo.UserInfoPanel;

/**
 * With xcc.autologin and user and password, the main window opens without the login
 * window; the server's notifications then reach the handler of their type.
 */
public class AutoLoginTest {

	@BeforeClass
	public static void start() throws Exception {
		ClientHarness.startLoggedIn();
	}

	@Test
	public void autologinOpensMainWindow() throws Exception {
		String title = XccLocale.getString("loginDialog_title", XccLocale.getString("companyName"));
		for (Window w : Window.getWindows())
			assertFalse(w instanceof JFrame && w.isShowing() && title.equals(((JFrame) w).getTitle()));
	}

	/** The server's do-not-disturb notification reaches the main window's handler of that type. */
	@Test
	public void notificationsReachTheHandlerOfTheirType() throws Exception {
		Field mainFrame = XlcApplicationFrame.class.getDeclaredField("mainFrame");
		mainFrame.setAccessible(true);
		UserInfoPanel panel = ((MainFrame) mainFrame.get(ApplicationController.instance().getApplicationFrame())).getUserInfoPanel();
		UserInfoForm form = (UserInfoForm) panel.getUserInfoComponent().getForm();
		assertFalse(form.getUserDnd());
		SessionServant.notifyUser("demo", "phoneDNDChanged", "true");
		ClientHarness.await("do not disturb", form::getUserDnd);
	}
}
