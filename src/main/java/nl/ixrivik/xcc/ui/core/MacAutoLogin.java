package nl.ixrivik.xcc.ui.core;

public class MacAutoLogin {

	public MacAutoLogin()
	{
		// Every construction loads the native library, which must be on java.library.path;
		// otherwise UnsatisfiedLinkError is thrown.
		System.loadLibrary("macautologin");
	}

	/**
	 * These methods are defined in native code.
	 *
	 */
	// install auto login and set permissions
	public native void installAutoLogin(String appPath);
	
	// remove auto login from specified application
	public native void removeAutoLogin(String appName);

	/***
	 * Simple test to create an auto login for Ixrivik and then removes it.
	 */
	private static void unitTest()
	{
		MacAutoLogin auto_login_builder = new MacAutoLogin();
		// Removes any existing entry before installing, so the install starts from a clean state.
		auto_login_builder.removeAutoLogin("startxelion");
		auto_login_builder.installAutoLogin("/Users/someuser/Library/Caches/Java/cache/6.0/ext/E1253037369203/startxelion.app");
	}

	public static void main( String args[] )
	{
		unitTest();
	}
}
