/*
 * Gives callers the AWT window behind a phone calls view.
 */
package nl.ixrivik.xcc.ui.core;

import java.awt.Window;

public interface PhoneCallsWindow {
	public Window getWindow();
}
