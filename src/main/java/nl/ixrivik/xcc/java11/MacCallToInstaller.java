/*
 * Registers itself with the AWT Desktop as the handler for URIs the system opens in this
 * application, logging each one and passing it as a string to the application's callto handler;
 * callto protocol registration is delegated to a native method.
 */
package nl.ixrivik.xcc.java11;

import java.awt.Desktop;
import java.awt.desktop.OpenURIEvent;
import java.awt.desktop.OpenURIHandler;

import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.CalltoInstaller;

public class MacCallToInstaller implements CalltoInstaller, OpenURIHandler {

	public MacCallToInstaller() {
		// A later instance's registration replaces this handler.
		Desktop.getDesktop().setOpenURIHandler(this);
	}

	@Override
	public void openURI(OpenURIEvent event) {
		ApplicationController.logInfo("Received openUriEvent: " + event.getURI().toString());
		ApplicationController.getCalltoHandler().openUri(event.getURI().toString());
	}

	@Override
	public boolean setCalltoProtocol(boolean nomega) {
		try{
			return nativeSetCallProtocol(nomega);
		} catch (Throwable e){
			// Any Throwable from the native call, such as a link error, yields true.
			return true;
		}
	}

	@Override
	public boolean setAdminProtocol() {
		return false;
	}
	
	private native boolean nativeSetCallProtocol(boolean nomega);
}
