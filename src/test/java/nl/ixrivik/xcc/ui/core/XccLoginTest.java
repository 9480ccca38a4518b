/*
 * Starts in the XCC configuration, logs demo in through the login window and checks that the
 * tabbed XccApplicationFrame is the frame that opens.
 */
package nl.ixrivik.xcc.ui.core;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** In the XCC configuration the login opens the tabbed main window. */
public class XccLoginTest {

	@BeforeClass
	public static void start() throws Exception {
		ClientHarness.prepare("xcc.userName=demo", "xcc.appConfiguration=XCC");
		Main.main(new String[0]);
	}

	@Test
	public void loginOpensXccMainWindow() throws Exception {
		ClientHarness.login(ClientHarness.loginWindow(), "demo");
		ClientHarness.await("main window", ClientHarness::mainWindowShowing);
		assertTrue(ApplicationController.instance().getApplicationFrame() instanceof XccApplicationFrame);
	}
}
