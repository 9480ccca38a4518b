/*
 * Notice of a connection moving from one ConnectionState to another, with both states kept so
 * listeners can react to the transition itself.
 */
package nl.ixrivik.xcc.ui.csi;

import java.util.EventObject;

public class ConnectionStateEvent extends EventObject {

  /**
   * SERVER_UNREACHABLE is kept apart from a plain DISCONNECTED.
   */
  public static enum ConnectionState {

    CONNECTED, DISCONNECTED, SERVER_UNREACHABLE
  }
  private ConnectionState oldConnectionState;
  private ConnectionState newConnectionState;

  public ConnectionStateEvent(Object source,
          ConnectionState oldState, ConnectionState newState) {
    super(source);
    this.oldConnectionState = oldState;
    this.newConnectionState = newState;
  }

  public ConnectionState getOldConnectionState() {
    return oldConnectionState;
  }

  public ConnectionState getNewConnectionState() {
    return newConnectionState;
  }
}
