package nl.ixrivik.xcc.ui.tapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.prefs.Preferences;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import nl.ixrivik.stubs.server.forms.Records;
import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Line.LineState;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.phone.PhoneSession;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.Capabilities;

/**
 * The TAPI bridge. A TAPI host on this machine asks the client's local HTTP server to
 * dial and to hang up, and receives the client's call events.
 */
public class TapiTest {
	/**
	 * Copy-on-write because the host's handler threads append while test threads stream over the
	 * list.
	 */
	private static final List<String> events = new CopyOnWriteArrayList<>();
	private static HttpServer tapiHost;
	private static int localPort;

	@BeforeClass
	public static void start() throws Exception {
		// the settings the test makes go to preferences of its own
		System.setProperty("java.util.prefs.userRoot", Files.createTempDirectory("tapi-prefs").toString());
		PhoneSession.start();
		Capabilities.setShowCallToDialog(false);
		tapiHost = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		tapiHost.createContext("/", exchange -> {
			// The query is decoded so that a remote name with a space is stored whole and can be
			// compared with the contact's name.
			events.add(exchange.getRequestURI().getPath() + "?" + URLDecoder.decode(exchange.getRequestURI().getRawQuery(), StandardCharsets.UTF_8));
			// A length of -1 sends the 200 status with no body.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		tapiHost.start();
		// Binding port 0 yields a free port; the socket closes at once so that the client's server
		// can bind that port.
		try (ServerSocket socket = new ServerSocket(0)) {
			localPort = socket.getLocalPort();
		}
		Preferences pref = ApplicationController.getUserPreferences();
		// The trailing slash lets event page names such as "connected.htm" follow the host URL
		// directly.
		pref.put("tapiHost", "http://127.0.0.1:" + tapiHost.getAddress().getPort() + "/");
		pref.putInt("tapiLocalPort", localPort);
		TapiManager.getInstance().startServer(pref);
	}

	private static void request(String pathAndQuery) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + localPort + pathAndQuery).openConnection();
		assertEquals(200, conn.getResponseCode());
		// Every answer must carry this Server header, for both known and unknown pages.
		assertEquals("snom embedded", conn.getHeaderField("Server"));
		conn.disconnect();
	}

	private static boolean received(String page, String remote) {
		// Requiring "&" after the number stops one number from matching a longer number that
		// starts with it.
		return events.stream().anyMatch(e -> e.startsWith("/" + page + "?") && e.contains("remote=" + remote + "&"));
	}

	@Test
	public void tapiDialsAndHangsUpAndHearsTheCallEvents() throws Exception {
		// a contact whose name has a space, which the events must carry whole
		Map<String, String> contact = Records.of("contacts").select(r -> r.getOrDefault("name", "").contains(" ")
				&& !r.getOrDefault("phone", "").isEmpty()).get(0);
		String number = contact.get("phone");
		request("/index.htm?number=" + number);
		Line line = PhoneSession.awaitLine("line dialled by TAPI", l -> number.equals(l.getRemoteNr()));
		PhoneSession.await(line, LineState.connected);
		PhoneSession.await("connected.htm", () -> received("connected.htm", number));
		for (String page : new String[] { "outgoing.htm", "incoming.htm", "offhook.htm" })
			assertTrue(page, received(page, number));
		// The call id and the contact's full name must appear in the events, with the client's own
		// port as the sender.
		assertTrue(events.stream().anyMatch(e -> e.contains("&ID=" + line.getCallId() + "&")
				&& e.contains("&display_remote=" + contact.get("name") + "&sender_ip=localhost:" + localPort)));

		request("/command.htm?key=CANCEL");
		PhoneSession.awaitGone(line);
		PhoneSession.await("disconnected.htm", () -> received("disconnected.htm", number));
		assertTrue(received("onhook.htm", number));
		assertEquals(0, Phone.get().getLines().length);
	}

	@Test
	public void requestsWithoutANumberOrKnownKeyDoNothing() throws Exception {
		request("/index.htm?name=x");
		request("/command.htm?key=OK");
		request("/info.htm");
		// Nothing happens that could be waited on, so a fixed pause gives a wrongly started call
		// time to appear.
		Thread.sleep(500);
		assertEquals(0, Phone.get().getLines().length);
	}
}
