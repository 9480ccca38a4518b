/*
 * Holds the shared state of the SNOM TAPI bridge: the phone's base URL, the local port our HTTP
 * server listens on, and a bounded trace of requests and replies. startServer stores the URL and
 * port that TapiPhoneListener reads when it builds requests. It also opens the TapiHttpServer and
 * registers the listener with the phone. stopServer undoes the last two steps.
 */
package nl.ixrivik.xcc.ui.tapi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.csi.CsiException;

public class TapiManager {
    
    private static final TapiManager INSTANCE = new TapiManager();
    
    public static final int defaultLocalPort = 1795;

    private TapiHttpServer httpServer;
    
    private String snomTapiBaseUrl;
    private int localPort;
    
    private boolean tracingEnabled = false;
    private List < String > trace = new ArrayList < String >();
    
    private TapiPhoneListener phoneListener = new TapiPhoneListener();
    
    private TapiManager() {}
    
    public static TapiManager getInstance() {
        return INSTANCE;
    }
    
    public void startServer(final Preferences pref) throws CsiException, IOException {
        final String tapiHost = pref.get("tapiHost", null);
        int localPort = pref.getInt("tapiLocalPort", defaultLocalPort);
        
        // A missing or empty host, or a port of zero or less, is rejected before any state
        // changes. A port above 65535 passes this check and fails in the InetSocketAddress
        // constructor instead.
        if (tapiHost == null || tapiHost.isEmpty() || localPort <= 0) {
            throw new CsiException("The TAPI host and/or port are not set");
        }
        
        // The host value is prepended verbatim to page names such as onhook.htm, so it has to
        // include the scheme and the trailing '/'.
        snomTapiBaseUrl = tapiHost;
        this.localPort = localPort;

        // If binding fails here, the URL and port are already stored but no listener is
        // registered.
        httpServer = new TapiHttpServer(localPort);
        
        Phone.get().registerPhoneEventListener(phoneListener);
    }
    
    public void stopServer() {
        if (httpServer != null) {
            httpServer.stopServer();
            httpServer = null;
        }
        // The listener is removed even when no server was running.
        Phone.get().removePhoneEventListener(phoneListener);
    }
    
    String getSnomBaseUrl() {
        return snomTapiBaseUrl;
    }
    
    int getLocalPort() {
        return localPort;
    }
    
    public void enableTracing() {
        // Enabling and disabling both empty the trace, so each tracing session starts blank.
        tracingEnabled = true;
        clearTrace();
    }
    
    public void disableTracing() {
        tracingEnabled = false;
        clearTrace();
    }
    
    public synchronized void appendTrace(final String message) {
        if (!tracingEnabled) {
            return;
        }
        // Log a max of 40 lines
        if (trace.size() > 40) {
            final int removeNumber = trace.size() - 40;
            for (int i = 0; i < removeNumber; i++) {
                trace.remove(i);
            }
        }
        trace.add(message);
    }
    
    public synchronized String getTrace() {
        final StringBuilder value = new StringBuilder();
        for (final String traceLine : trace) {
            value.append(traceLine);
            value.append("\n");
        }
        return value.toString();
    }
    
    private synchronized void clearTrace() {
        trace.clear();
    }

}
