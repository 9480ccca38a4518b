/*
 * Callback for ConnectionStateEvent notices from a Connection it is registered with.
 */
package nl.ixrivik.xcc.ui.csi;

import java.util.EventListener;

public interface ConnectionStateListener extends EventListener {

  public void connectionStateChanged(ConnectionStateEvent e);
}
