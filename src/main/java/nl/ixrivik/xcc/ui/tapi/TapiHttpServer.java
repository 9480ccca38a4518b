/*
 * Runs a loopback-only HTTP endpoint that lets a SNOM TAPI client drive the phone. A request to
 * /index.htm with a number dials it, and a request to /command.htm with key=CANCEL hangs up the
 * active line. Every request goes through one root context to processRequest. That method writes
 * the path to the TapiManager trace, dispatches on the path prefix, and answers 200 with an empty
 * HTML body in each branch. Phone actions are handed to the Swing event thread with invokeLater,
 * so the HTTP thread replies without waiting for them.
 */
package nl.ixrivik.xcc.ui.tapi;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;

import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.core.phone.PhoneDialer;

/**
 * Http server. Used by SNOM TAPI.
 */
public class TapiHttpServer {

    // commands
    private static final String COMMAND = "/command.htm";
    private static final String INDEX = "/index.htm";
    private static final String ADVANCED_NETWORK = "/advanced_network.htm";
    private static final String INFO = "/info.htm";

    // commands parameters
    private static final String KEY_PARAMETER = "key";
    private static final String NUMBER_PARAMETER = "number";

    // command values
    private static final String CANCEL_COMMAND = "CANCEL";

    private HttpServer server = null;

    TapiHttpServer(final int localPort) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", localPort), 0);

        final HttpContext context = server.createContext("/");

        // No executor is set, so exchanges are handled one at a time on the thread that start()
        // creates.
        context.setHandler(TapiHttpServer::handleRequest);

        server.start();
    }

    void stopServer() {
        // A delay of 0 closes the listener without waiting for open exchanges to finish.
        server.stop(0);
    }

    private static void handleRequest(final HttpExchange exchange) throws IOException {
        processRequest(exchange);
    }

    private static void processRequest(final HttpExchange exchange) throws IOException {
        final StringBuilder body = new StringBuilder();
        // The request body is read and discarded. ready() only reports data already buffered, so
        // the loop stops once nothing is buffered rather than waiting for the end of the stream.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(exchange.getRequestBody()))) {
            while (in.ready()) {
                body.append(in.readLine());
            }
        }

        final URI requestURI = exchange.getRequestURI();
        final String query = requestURI.getQuery();
        final String path = requestURI.getPath();
        TapiManager.getInstance().appendTrace("requested:" + path);

        // Matching is by prefix, so a path such as /index.html also reaches processIndex.
        if (path.startsWith(INFO)) {
            processInfo(exchange);
        } else if (path.startsWith(ADVANCED_NETWORK)) {
            processInfo(exchange);
        } else if (path.startsWith(INDEX)) {
            processIndex(query, exchange);
        } else if (path.startsWith(COMMAND)) {
            processCommand(query, exchange);
        } else {
            sendResponse(exchange, "");
        }
    }

    private static void processInfo(final HttpExchange exchange) throws IOException {
        sendResponse(exchange, "");
    }

    private static void processIndex(final String query, final HttpExchange exchange) throws IOException {
        final String number = getParameter(query, NUMBER_PARAMETER);

        // Without a number parameter nothing is dialled, but the client still gets its reply.
        if (number != null) {
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    // Dialing is queued on the Swing event thread, as the hang-up is in
                    // processCommand.
                    PhoneDialer.dial(number, null, null, PhoneDialer.ConfirmCallType.DO_CONFIRM_CALL);
                }
            });
        }
        sendResponse(exchange, "");
    }

    private static void processCommand(final String query, final HttpExchange exchange) throws IOException {
        final String key = getParameter(query, KEY_PARAMETER);

        if (key != null) {
            // Only CANCEL has an action; any other key is ignored and still gets the empty reply.
            switch (key) {
            case CANCEL_COMMAND:
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        final Line line = Phone.get().getActiveLine();
                        // With no active line the cancel does nothing.
                        if (line != null) {
                            line.hangUp();
                        }
                    }
                });
                break;
            default:
            }
        }
        sendResponse(exchange, "");
    }

    private static void sendResponse(final HttpExchange exchange, String responseBody) throws IOException {
        if (responseBody == null) {
            responseBody = "";
        }

        final Headers headers = exchange.getResponseHeaders();
        headers.clear();
        headers.add("Server", "snom embedded");
        // Cache-Control is added twice, so the header carries both values.
        headers.add("Cache-Control", "no-cache");
        headers.add("Cache-Control", "no-store");
        headers.add("Content-Type", "text/html");

        // The length comes from the default-charset bytes. For the empty body that every handler
        // sends it is 0, which this JDK server treats as a chunked response of unknown length
        // rather than one without a body.
        exchange.sendResponseHeaders(200, responseBody.getBytes().length);
        final OutputStream os = exchange.getResponseBody();
        os.write(responseBody.getBytes());
        os.flush();
        os.close();

        exchange.close();
    }

    private static String getParameter(final String query, final String parameterName) {
        if (query == null) {
            return null;
        }
        // Parameters are split on '&' and then '=', and the first pair whose label matches wins.
        // For example "number=" splits into one piece, so it yields null just like an absent
        // parameter.
        final String[] splitted = query.split("&");
        for (final String parameter : splitted) {
            final String labelValue[] = parameter.split("=");
            final String label = labelValue[0];
            // a parameter without '=' has no value
            final String value = labelValue.length > 1 ? labelValue[1] : null;
            if (label.equals(parameterName)) {
                return value;
            }
        }
        return null;
    }
}
