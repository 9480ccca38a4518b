package nl.ixrivik.xcc.openid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import nl.ixrivik.stubs.openid.SignInService;
import nl.ixrivik.stubs.server.Accounts;
import nl.ixrivik.stubs.server.StandInServer;
import nl.ixrivik.xcc.common.util.Tokens;
import nl.ixrivik.xcc.csi.corba.CorbaConnection;
import nl.ixrivik.xcc.openid.model.AccessTokenResponse;
import nl.ixrivik.xcc.openid.model.LoginResponse;
import nl.ixrivik.xcc.ui.csi.Connection;
import nl.ixrivik.xcc.ui.csi.InvalidOpenIdUserException;
import nl.ixrivik.xcc.ui.csi.LoginException;

/**
 * The OpenID sign-in button, against the stand-in sign-in service and application server.
 * The steps are those of the login dialogs' loginOpenId and Main's loginOpenIdInvoked.
 */
public class OpenIdSignInTest {
	/** What the login dialogs pass. */
	static final String CLIENT_ID = "YOUR_CLIENT_ID";
	/**
	 * Space-separated scopes. The token response must return this exact string.
	 */
	static final String SCOPES = "api://portal.example/connector/Openid.Login openid profile offline_access User.Read.All";

	@BeforeClass
	public static void startServices() {
		StandInServer.start();
		// The sign-in service is started with port 0, and its URLs are read back through
		// microsoftURL and communityURL.
		SignInService.start(0);
		System.setProperty("xcc.openid.microsoftURL", SignInService.microsoftURL());
		System.setProperty("xcc.openid.communityURL", SignInService.communityURL());
	}

	@Test
	public void signInEndsInTokenLogin() throws Exception {
		// The user signs in on the authorize page, whose request the test sends itself (the browser
		// window of oauth2-useragent needs WebKitGTK); the redirect carries the code.
		URI authorize = new URI(System.getProperty("xcc.openid.microsoftURL") + "/authorize?client_id=" + CLIENT_ID
				+ "&response_type=code&scope=" + URLEncoder.encode(SCOPES, StandardCharsets.UTF_8));
		// The URL-encoded scope turns the spaces into '+', so the whole list travels as one query
		// parameter.
		HttpURLConnection post = (HttpURLConnection) authorize.toURL().openConnection();
		// Redirects are not followed, so the 302 and its Location header stay readable.
		post.setInstanceFollowRedirects(false);
		post.setDoOutput(true);
		try (OutputStream out = post.getOutputStream()) {
			out.write("user=demo&password=demo".getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(302, post.getResponseCode());
		String location = post.getHeaderField("Location");
		// Takes everything after "?code=" (six characters) to the end of the Location value as the
		// code.
		String code = location.substring(location.indexOf("?code=") + 6);
		AccessTokenResponse tokens = new MicrosoftHttpService().retrieveAccessTokenAuthCodeGrant(CLIENT_ID, code, SCOPES);
		assertEquals(SCOPES, tokens.scope);
		LoginResponse login = new CommunityHttpService().openIdLogin(tokens, "xcc");

		// Main.loginOpenIdInvoked -> loginTokenInvoked -> tokenLogin, with getDatabaseSpec(tenant)
		Tokens.Token token = Tokens.decrypt_token(login.getAuthentication());
		assertEquals("demo", token.name);
		// An empty tenant from the login response means no tenant, and it is passed on as null.
		String sub = login.getTenant().isEmpty() ? null : login.getTenant();
		// The decrypted token supplies the user name and the secret, and the host comes from the
		// login response.
		Connection connection = new CorbaConnection().connectToken(token.name, token.token.toCharArray(), "", login.getHost(), sub, true);
		try {
			assertNotNull(Accounts.user("demo").session);
			// the renewal token of the response is the one the server takes for a continuation
			assertNotNull(connection.getContinueToken(login.getRenewalToken().toCharArray()));
		} finally {
			// Logging out in finally ends the server session even when an assertion fails.
			connection.logout();
		}
	}

	/** The provisioning service's error replies, as CommunityHttpService maps them. */
	@Test
	public void provisioningErrorsBecomeLoginErrors() throws Exception {
		String previous = System.getProperty("xcc.openid.communityURL");
		// Port 0 lets the system pick a free loopback port, which is read back below for the
		// community URL.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// One-element arrays let the handler lambda read the status and body that each loop pass
		// sets.
		int[] status = new int[1];
		String[] body = new String[1];
		server.createContext("/", x -> {
			byte[] b = body[0].getBytes(StandardCharsets.UTF_8);
			// An empty body is sent with length -1, which HttpExchange treats as no body. A length
			// of 0 would mean chunked.
			x.sendResponseHeaders(status[0], b.length == 0 ? -1 : b.length);
			x.getResponseBody().write(b);
			x.close();
		});
		server.start();
		System.setProperty("xcc.openid.communityURL", "http://127.0.0.1:" + server.getAddress().getPort());
		try {
			AccessTokenResponse tokens = new AccessTokenResponse();
			// Each row holds the status, reply body, expected exception class and expected
			// message. For example, 502 with a plain-text body keeps that text as the message, and
			// 503 with an empty body gives "Unknown".
			Object[][] cases = { { 404, "{\"errorCode\":4,\"message\":\"no such user\"}", InvalidOpenIdUserException.class, "no such user" },
					{ 500, "{\"errorCode\":5,\"message\":\"down\"}", LoginException.class, "down" },
					{ 502, "Bad gateway", LoginException.class, "Bad gateway" },
					{ 503, "", LoginException.class, "Unknown" } };
			for (Object[] c : cases) {
				status[0] = (Integer) c[0];
				body[0] = (String) c[1];
				try {
					new CommunityHttpService().openIdLogin(tokens, "xcc");
					fail("no error for " + c[0]);
				} catch (LoginException e) {
					// Comparing classes exactly tells InvalidOpenIdUserException apart from a
					// plain LoginException, since both are caught by the catch above.
					assertEquals(c[2], e.getClass());
					assertEquals(c[3], e.getMessage());
				}
			}
		} finally {
			server.stop(0);
			// Puts the original URL back so later tests reach the sign-in service again.
			System.setProperty("xcc.openid.communityURL", previous);
		}
	}
}
