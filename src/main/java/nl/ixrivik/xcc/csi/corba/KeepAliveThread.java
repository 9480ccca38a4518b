/*
 * Background thread that checks at intervals whether the CORBA session manager is reachable and
 * tells listeners when the connection state changes. Each cycle starts a short-lived worker, waits
 * at most 2 s for it, and then sleeps 2 minutes. A worker that is still running carries on beside
 * the next one. The worker resolves and caches the session manager if none is held, pings it,
 * retries once after remapping the host, and turns the outcome into a connection state. The
 * session manager and the ping server are shared between the threads under this instance's lock.
 */
package nl.ixrivik.xcc.csi.corba;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import nl.ixrivik.x1.corba.Application.PingServer;
import nl.ixrivik.xcc.common.util.corba.IxrivikConnectionUtil;
import nl.ixrivik.xcc.corba.CSI.XCCSessionManager;
import nl.ixrivik.xcc.corba.CSI.XCCSessionManagerHelper;
import nl.ixrivik.xcc.ui.csi.ConnectionStateEvent;
import nl.ixrivik.xcc.ui.csi.ConnectionStateEvent.ConnectionState;
import nl.ixrivik.xcc.ui.csi.ConnectionStateListener;

import org.omg.CORBA.BAD_CONTEXT;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.ORB;

public class KeepAliveThread extends Thread {
    private static final int POLL_INTERVAL_MS = 120_000;
    private static final int POLL_TIMEOUT_MS = 2_000;

    private ORB orb;
    private XCCSessionManager sessionManager;
    private PingServer pingServer;

    private String hostName;
    private String applicationName;

    /**
     * Guarded by this instance's lock and checked only at the start of each cycle.
     */
    private boolean active = true;

    /**
     * Null until the first worker reports a state, so the first event fired has a null old state.
     */
    private ConnectionState connectionState;

    private List<ConnectionStateListener> stateListeners = new ArrayList<>();

    public KeepAliveThread(ORB orb,
        XCCSessionManager sessionManager,
        String hostName,
        String applicationName) {
        super("CorbaKeepAlive");
        this.orb = orb;
        this.sessionManager = sessionManager;
        this.hostName = hostName;
        this.applicationName = applicationName;
        // If getPingServer fails, the field stays null and workers fall back to _non_existent.
        try {
            this.pingServer = sessionManager.getPingServer();
        } catch (Throwable e) {
            this.pingServer = null;
        }
    }

    public KeepAliveThread(ORB orb,
        String hostName,
        String applicationName) {
        // With no session manager, the first worker resolves one by name.
        this(orb, null, hostName, applicationName);
    }

    @Override
    public void run() {
        while (true) {
            synchronized (this) {
                // cancel takes effect only here, so a thread that is asleep finishes its sleep
                // before it exits.
                if (!active) {
                    return;
                }
            }
            CorbaKeepAlive sub_thread = new CorbaKeepAlive();
            sub_thread.start();
            // An interrupt during join or sleep is swallowed and the loop simply goes on to the
            // next cycle, so only cancel ends it.
            try {
                // The timeout only limits the wait; a worker that takes longer is not stopped.
                sub_thread.join(POLL_TIMEOUT_MS);
                // Wait at most POLL_TIMEOUT_MS for the worker, then sleep until the next poll.
                sleep(POLL_INTERVAL_MS);
            } catch (InterruptedException e) {
            }
        }
    }

    public synchronized void cancel() {
        active = false;
    }

    private class CorbaKeepAlive extends Thread {
        XCCSessionManager sessionManager;
        PingServer pingServer;

        public CorbaKeepAlive() {
            super("CorbaKeepAlive worker");
            // Both references are snapshotted when the worker is constructed, which happens on the
            // keep-alive thread before start.
            this.sessionManager = getCurrentSessionManager();
            this.pingServer = getPingServer();
        }

        public void run() {
            // A null manager means that resolving it failed, so this cycle does nothing and the
            // state is left unchanged.
            if (sessionManager != null) {
                try {
                    try {
                        checkConnection();
                    } catch (COMM_FAILURE e) {
                        // For some reason, the connection with the host has failed. We will try to
                        // establish a new connection and perform the ping again
                        if (hostName != null && hostName.length() != 0) {
                            // If the retry below fails with COMM_FAILURE as well, the outer catch
                            // reports SERVER_UNREACHABLE.
                            IxrivikConnectionUtil.mapHost(hostName);
                        }
                        checkConnection();
                    }
                } catch (COMM_FAILURE comFailure) {
                    setConnectionState(ConnectionStateEvent.ConnectionState.SERVER_UNREACHABLE);
                } catch (BAD_CONTEXT context) {
                    setConnectionState(ConnectionStateEvent.ConnectionState.SERVER_UNREACHABLE);
                } catch (OBJECT_NOT_EXIST objectNotExist) {
                    // Object has disappeared, re-authorize by setting the sessionManager to null
                    resetSessionManager(null);
                    // After this call a new authorization attempt will be made
                    setConnectionState(ConnectionStateEvent.ConnectionState.DISCONNECTED);
                }
            }
        }

        private void checkConnection() {
            if (pingServer != null) {
                try {
                    // A BAD_OPERATION from the ping is swallowed, and the connection is still
                    // reported as CONNECTED.
                    pingServer.nonLockingPing();
                } catch (BAD_OPERATION operation) {
                }
            } else {
                // The boolean result is ignored, so only an exception thrown here keeps the state
                // from becoming CONNECTED.
                sessionManager._non_existent();
            }
            // This is reached only when no exception escaped the probe above.
            setConnectionState(ConnectionStateEvent.ConnectionState.CONNECTED);
        }

        private XCCSessionManager getCurrentSessionManager() {
            XCCSessionManager xccSessionManager = KeepAliveThread.this.getSessionManager();
            if (xccSessionManager != null) {
                return xccSessionManager;
            }

            try {
                // The manager is looked up by the name XCCSessionManager, with the configured host
                // and application and empty properties.
                org.omg.CORBA.Object xccManagerObject = IxrivikConnectionUtil.resolveObject(orb, new Properties(), hostName, applicationName, "XCCSessionManager");
                xccSessionManager = XCCSessionManagerHelper.narrow(xccManagerObject);
                // The resolved manager is cached so later workers reuse it, and the ping server is
                // refreshed from it.
                resetSessionManager(xccSessionManager);
                resetPingServer(xccSessionManager);
                return xccSessionManager;
            } catch (Throwable e) {
                // If this happens the communication with the server cannot be established.
                e.printStackTrace();
            }
            // Null is returned after the stack trace is printed, so the worker skips this cycle.
            return null;
        }
    }

    private void setConnectionState(ConnectionState newState) {
        // Listeners are notified only on a real change, so repeated CONNECTED results fire just
        // once.
        if (connectionState == newState) {
            return;
        }
        ConnectionState oldState = connectionState;
        connectionState = newState;
        fireConnectionStateChange(oldState, newState);
    }

    private synchronized void resetSessionManager(XCCSessionManager new_sessionManager) {
        this.sessionManager = new_sessionManager;
    }

    private synchronized XCCSessionManager getSessionManager() {
        return sessionManager;
    }
    
    private void resetPingServer(XCCSessionManager session_manager) {
        if (session_manager == null) {
            return;
        }
        PingServer current_ping_server;
        try {
            current_ping_server = session_manager.getPingServer();
            // A null result or an exception keeps the previous ping server.
            if (current_ping_server != null) {
                synchronized (this) {
                    pingServer = current_ping_server;
                }
            }
        } catch (Throwable e) {
        }
    }

    private synchronized PingServer getPingServer() {
        return pingServer;
    }

    public void addConnectionStateListener(ConnectionStateListener l) {
        if (l == null) {
            // Null is rejected at once rather than failing later during dispatch.
            throw new NullPointerException("l");
        }
        synchronized (stateListeners) {
            stateListeners.add(l);
        }
    }

    public void removeConnectionStateListener(ConnectionStateListener l) {
        synchronized (stateListeners) {
            stateListeners.remove(l);
        }
    }

    private void fireConnectionStateChange(ConnectionState oldState, ConnectionState newState) {
        // The size is read without the lock, purely as a shortcut for having no listeners.
        if (stateListeners.size() == 0) {
            return;
        }

        ConnectionStateEvent event = new ConnectionStateEvent(this, oldState, newState);

        ConnectionStateListener[] listeners = null;
        synchronized (stateListeners) {
            // Listeners are called from a copy, outside the lock, so they may add or remove
            // listeners during dispatch; they run on the worker thread.
            listeners = stateListeners.toArray(new ConnectionStateListener[stateListeners.size()]);
        }

        for (ConnectionStateListener l : listeners) {
            l.connectionStateChanged(event);
        }
    }
}
