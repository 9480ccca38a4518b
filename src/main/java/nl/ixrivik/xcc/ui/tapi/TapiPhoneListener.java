/*
 * Forwards call state changes to a SNOM TAPI client as HTTP GET requests on pages such as
 * incoming.htm or connected.htm. Each change is handled on the Swing event thread, which builds
 * the URL from the line's numbers, call id and name and appends it to the TapiManager trace. The
 * request itself is queued on a single background sender, so the event thread never waits on the
 * network. Replies and errors go back to the event thread and into the trace. The base URL and
 * port come from TapiManager, so startServer must have stored them first.
 */
package nl.ixrivik.xcc.ui.tapi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.PhoneEvent;
import nl.ixrivik.xcc.phone.PhoneEventListener;

class TapiPhoneListener implements PhoneEventListener {

    private static final String DISCONNECTED_URL = "disconnected.htm";
    private static final String ONHOOK_URL = "onhook.htm";
    private static final String CONNECTED_URL = "connected.htm";
    private static final String OFFHOOK_URL = "offhook.htm";
    private static final String INCOMING_URL = "incoming.htm";
    private static final String OUTGOING_URL = "outgoing.htm";

    // sends requests one at a time, in event order, off the dispatch thread
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor(r -> {
        final Thread thread = new Thread(r, "snom-tapi-sender");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public void lineStateChanged(final PhoneEvent phoneEvent) {
        // changes must be done in dispatch thread
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                final Line line = phoneEvent.getLine();

                // Twin lines produce no requests.
                if (line.isTwin()) {
                    return;
                }

                final Line.LineState state = line.getState();

                // Dialing maps to outgoing and ringing or incoming map to incoming; states not
                // listed in this chain send nothing.
                if (state == Line.LineState.dialing) {
                    sendEventToSnomTapi(line, OUTGOING_URL);
                } else if (state == Line.LineState.ringing || state == Line.LineState.incoming) {
                    sendEventToSnomTapi(line, INCOMING_URL);
                } else if (state == Line.LineState.connected) {
                    // Connected sends offhook and then connected, and the single sender thread
                    // keeps that order on the wire.
                    sendEventToSnomTapi(line, OFFHOOK_URL);
                    sendEventToSnomTapi(line, CONNECTED_URL);
                } else if (state == Line.LineState.busy || state == Line.LineState.disconnected
                    || state == Line.LineState.hungup || state == Line.LineState.rejected) {
                    sendEventToSnomTapi(line, ONHOOK_URL);
                    // Every end state, busy and rejected included, sends onhook and then
                    // disconnected with an empty cancel_reason.
                    sendEventToSnomTapi(line, DISCONNECTED_URL, "&cancel_reason=");
                }
            }

            private void sendEventToSnomTapi(final Line line, final String request, final String... extraParameters) {
                final TapiManager manager = TapiManager.getInstance();
                final String urlValue = buildUrl(line, request, manager, extraParameters);

                // The URL is traced before it is queued, so it shows up even when the request
                // later fails.
                manager.appendTrace(urlValue);
                SENDER.execute(() -> sendRequest(manager, urlValue));
            }

            private void sendRequest(final TapiManager manager, final String urlValue) {
                // send request
                HttpURLConnection conn = null;
                try {
                    final URL url = new URL(urlValue);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    // With both timeouts at 5000 ms, a phone that does not answer can hold the
                    // sender thread, and every request queued behind it, for about 10 seconds.
                    conn.setConnectTimeout(5000);// 5sec
                    conn.setReadTimeout(5000);// 5sec
                    conn.setUseCaches(false);
                    conn.setDoOutput(true);
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.connect();

                    // read response
                    final StringBuilder response = new StringBuilder();
                    // Lines are joined without separators, so a multi-line reply becomes one trace
                    // entry.
                    try (final InputStream inputStream = conn.getInputStream();
                        final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                        String responseLine;
                        while ((responseLine = reader.readLine()) != null) {
                            response.append(responseLine);
                        }
                    }
                    SwingUtilities.invokeLater(() -> manager.appendTrace(response.toString()));
                } catch (final IOException e) {
                    // A refused connection, a timeout, or an error status (getInputStream throws
                    // for one) leaves only the exception message in the trace. The request is not
                    // retried.
                    SwingUtilities.invokeLater(() -> manager.appendTrace(e.getMessage()));
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }

            private String buildUrl(final Line line, final String request, final TapiManager manager,
                final String[] extraParameters) {
                final StringBuilder urlBuilder = new StringBuilder(manager.getSnomBaseUrl());
                urlBuilder.append(request);
                urlBuilder.append("?local=" + encode(line.getLocalNr()));
                urlBuilder.append("&remote=" + encode(line.getRemoteNr()));
                urlBuilder.append("&ID=" + encode(line.getCallId()));
                // ID and key both carry the call id.
                urlBuilder.append("&key=" + encode(line.getCallId()));
                urlBuilder.append("&display_remote=" + encode(line.getRemoteName()));
                // sender_ip tells the phone the port of our TapiHttpServer, so it can send its own
                // requests back.
                urlBuilder.append("&sender_ip=localhost:" + manager.getLocalPort());
                // Extra parameters are appended as given, without encoding, so each has to start
                // with '&'.
                for (final String parameter : extraParameters) {
                    urlBuilder.append(parameter);
                }
                return urlBuilder.toString();
            }

            // A value with a space or '&', such as a remote name, would otherwise break the request.
            private String encode(final String value) {
                // String.valueOf turns a null number or name into the text "null". For example, a
                // remote name "Sales & Support" becomes Sales+%26+Support.
                return URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8);
            }
        });
    }

    @Override
    public void linePropertyChanged(final PhoneEvent phoneEvent) {
    }

    @Override
    public void phoneEventOccurred(final PhoneEvent phoneEvent) {
    }

}
