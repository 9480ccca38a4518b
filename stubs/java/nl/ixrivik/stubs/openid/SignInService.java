/*
 * Stand-in for the sign-in services of the OpenID login, which can't be had: the identity
 * platform (authorize page and token endpoint) and the vendor's provisioning service. A plain
 * HTTP service on 127.0.0.1 (any free port, or the one given to main) that answers the calls of
 * nl.ixrivik.xcc.openid and the login dialogs. Users sign in with the accounts of the stand-in
 * application server (nl.ixrivik.stubs.server), whose sign-in tokens the provisioning call hands
 * out, so both must run in one JVM: main starts the two. The client is pointed here with
 * -Dxcc.openid.microsoftURL=<base>/organizations/oauth2/v2.0 and
 * -Dxcc.openid.communityURL=<base>/provisioning-service/api/v1 (see microsoftURL(), communityURL()).
 */
package nl.ixrivik.stubs.openid;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import nl.ixrivik.stubs.server.Accounts;
import nl.ixrivik.stubs.server.StandInServer;
import nl.ixrivik.xcc.common.util.Tokens;
import nl.ixrivik.xcc.openid.model.AccessTokenResponse;
import nl.ixrivik.xcc.openid.model.ErrorResponse;
import nl.ixrivik.xcc.openid.model.IxrivikOpenIdLogin;
import nl.ixrivik.xcc.openid.model.LoginResponse;

public final class SignInService {
	static final String MICROSOFT_PATH = "/organizations/oauth2/v2.0";
	static final String COMMUNITY_PATH = "/provisioning-service/api/v1";
	/** The redirect registered for the client; the authorize page sends the browser there. */
	static final String REGISTERED_REDIRECT = System.getProperty("xcc.openid.redirectURL",
			"https://portal.example/provisioning-service/api/v1/azure-redirection");
	/** The application server version the provisioning service reports (OpenID needs 1.9 on). */
	static final String SERVER_VERSION = "1.9";

	private static HttpServer server;
	private static final SecureRandom random = new SecureRandom();
	/** code -> { user, client_id }, used once. */
	private static final Map<String, String[]> codes = new HashMap<>();
	/** access token -> user; refresh token -> user. */
	private static final Map<String, String> accessTokens = new HashMap<>();
	private static final Map<String, String> refreshTokens = new HashMap<>();
	private static final Gson gson = new Gson();

	private SignInService() {
	}

	public static void main(String[] args) {
		StandInServer.start();
		start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("Stand-in sign-in service: -Dxcc.openid.microsoftURL=" + microsoftURL()
				+ " -Dxcc.openid.communityURL=" + communityURL());
	}

	/** Starts listening once, on the given port (0: any free one); returns the port. */
	public static synchronized int start(int port) {
		if (server == null) {
			try {
				server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			server.createContext(MICROSOFT_PATH + "/authorize", SignInService::authorize);
			server.createContext(MICROSOFT_PATH + "/token", SignInService::token);
			server.createContext(COMMUNITY_PATH + "/openid-context/login", SignInService::login);
			server.start();
		}
		return server.getAddress().getPort();
	}

	public static String microsoftURL() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + MICROSOFT_PATH;
	}

	public static String communityURL() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + COMMUNITY_PATH;
	}

	/**
	 * GET shows a sign-in form; POST checks the user and password against the application
	 * server's accounts and sends the browser to the redirect with an authorization code.
	 */
	private static void authorize(HttpExchange x) throws IOException {
		Map<String, String> query = decode(x.getRequestURI().getRawQuery());
		if (x.getRequestMethod().equals("GET")) {
			String page = "<html><body><form method=\"post\">User <input name=\"user\"> Password "
					+ "<input name=\"password\" type=\"password\"> <input type=\"submit\" value=\"Sign in\"></form></body></html>";
			send(x, 200, "text/html; charset=utf-8", page);
			return;
		}
		Map<String, String> form = decode(body(x));
		Accounts.User user = Accounts.user(form.getOrDefault("user", ""));
		String redirect = query.getOrDefault("redirect_uri", REGISTERED_REDIRECT);
		if (user == null || !user.password.equals(form.get("password"))) {
			send(x, 200, "text/html; charset=utf-8", "<html><body>Wrong user or password</body></html>");
			return;
		}
		String code = randomToken();
		synchronized (SignInService.class) {
			codes.put(code, new String[] { user.name, query.get("client_id") });
		}
		x.getResponseHeaders().set("Location", redirect + "?code=" + code);
		send(x, 302, "text/plain", "");
	}

	/** The authorization-code grant: code -> access and refresh token. */
	private static void token(HttpExchange x) throws IOException {
		Map<String, String> form = decode(body(x));
		String[] grant;
		synchronized (SignInService.class) {
			grant = codes.remove(form.getOrDefault("code", ""));
		}
		if (!"authorization_code".equals(form.get("grant_type")) || grant == null || !Objects.equals(grant[1], form.get("client_id"))) {
			JsonObject error = new JsonObject();
			error.addProperty("error", "invalid_grant");
			error.addProperty("error_description", "The authorization code is invalid or was used before.");
			send(x, 400, "application/json", error.toString());
			return;
		}
		AccessTokenResponse r = new AccessTokenResponse();
		r.access_token = randomToken();
		r.refresh_token = randomToken();
		r.token_type = "Bearer";
		r.scope = form.get("scope");
		r.expires_in = r.ext_expires_in = 3600;
		synchronized (SignInService.class) {
			accessTokens.put(r.access_token, grant[0]);
			refreshTokens.put(r.refresh_token, grant[0]);
		}
		send(x, 200, "application/json", gson.toJson(r));
	}

	/**
	 * The provisioning call: the bearer access token names the user, for whom the application
	 * server issues a sign-in token and a renewal token.
	 */
	private static void login(HttpExchange x) throws IOException {
		String authorization = x.getRequestHeaders().getFirst("Authorization");
		IxrivikOpenIdLogin request = gson.fromJson(body(x), IxrivikOpenIdLogin.class);
		String name;
		synchronized (SignInService.class) {
			name = authorization != null && authorization.startsWith("Bearer ") ? accessTokens.get(authorization.substring(7)) : null;
		}
		if (name == null || request == null || !name.equals(refreshTokens.get(request.refreshToken))) {
			sendError(x, 401, "Not signed in");
			return;
		}
		Accounts.User user = Accounts.user(name);
		if (user == null) {
			sendError(x, 404, "No user for " + name);
			return;
		}
		String[] tokens = Accounts.issueTokens(user.name);
		LoginResponse r = new LoginResponse();
		r.authentication = Tokens.encrypt_token(user.name, request.userSpace, tokens[0]);
		r.renewalToken = tokens[1];
		r.validUntil = java.time.Instant.now().plusSeconds(3600).toString();
		r.version = r.serverVersion = SERVER_VERSION;
		r.host = StandInServer.HOST;
		r.tenant = "";
		r.userName = user.name;
		send(x, 200, "application/json", gson.toJson(r));
	}

	private static void sendError(HttpExchange x, int status, String message) throws IOException {
		ErrorResponse e = new ErrorResponse();
		e.errorCode = status;
		e.message = message;
		send(x, status, "application/json", gson.toJson(e));
	}

	private static String body(HttpExchange x) throws IOException {
		try (InputStream in = x.getRequestBody()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static void send(HttpExchange x, int status, String type, String body) throws IOException {
		byte[] b = body.getBytes(StandardCharsets.UTF_8);
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
		try (OutputStream out = x.getResponseBody()) {
			out.write(b);
		}
	}

	private static Map<String, String> decode(String s) {
		Map<String, String> m = new HashMap<>();
		if (s != null && !s.isEmpty())
			for (String pair : s.split("&")) {
				int i = pair.indexOf('=');
				m.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
						i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
			}
		return m;
	}

	private static String randomToken() {
		byte[] b = new byte[24];
		random.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (byte c : b)
			sb.append(String.format("%02x", c));
		return sb.toString();
	}
}
