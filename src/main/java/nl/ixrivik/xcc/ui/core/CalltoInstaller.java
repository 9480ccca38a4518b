/*
 * Declares protocol registration and a callback receiving opened URIs or commands.
 */
package nl.ixrivik.xcc.ui.core;

public interface CalltoInstaller {
	boolean setCalltoProtocol(boolean startAutomatically);
	boolean setAdminProtocol();

	public interface CalltoHandler {
		void openUri(String uri);
		void openCommand(String command);
	}
}
