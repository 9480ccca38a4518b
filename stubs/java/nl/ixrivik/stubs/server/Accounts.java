/*
 * Stand-in for the client's application server: the user accounts, passwords, sign-in tokens and
 * live sessions it holds in memory. Users: demo/demo (with a work schedule), disabled/disabled
 * (account disabled), expired/expired (password expired), and colleagues who appear in presence
 * lists.
 */
package nl.ixrivik.stubs.server;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nl.ixrivik.xcc.common.util.DiffieHillmanEncryptor;

public final class Accounts {
	/** One account; the mutable fields change on the client's calls. */
	public static final class User {
		public final String name;
		public final String fullName;
		public final String extension;
		public volatile String password;
		public final boolean disabled;
		public volatile boolean expired;
		/** Presence: available, busy, away, dnd, offline. */
		public volatile String status = "available";
		public volatile String message = "";
		public volatile byte[] photo;
		public volatile String photoType = "";
		public volatile String clientSpace = "";
		/** Has a work schedule: the client offers to override an unavailable line at login. */
		public volatile boolean workSchedule;
		/** The SIP password of the user's phone line, sent encrypted by getEPhoneInfo. */
		public final String phoneSecret = randomToken();
		/** The live session, or null. */
		public volatile SessionServant session;

		User(String name, String fullName, String extension, String password, boolean disabled, boolean expired) {
			this.name = name;
			this.fullName = fullName;
			this.extension = extension;
			this.password = password;
			this.disabled = disabled;
			this.expired = expired;
		}
	}

	private static final Map<String, User> users = new LinkedHashMap<>();
	private static final Map<String, String> tokens = new LinkedHashMap<>();
	private static final Map<String, String> renewalTokens = new LinkedHashMap<>();
	private static final SecureRandom random = new SecureRandom();

	static {
		add(new User("demo", "Demo User", "201", "demo", false, false));
		add(new User("disabled", "Disabled User", "202", "disabled", true, false));
		add(new User("expired", "Expired User", "203", "expired", false, true));
		add(new User("anna", "Anna de Vries", "204", "anna", false, false));
		add(new User("bram", "Bram Jansen", "205", "bram", false, false));
		add(new User("chris", "Chris Bakker", "206", "chris", false, false));
		users.get("bram").status = "busy";
		users.get("chris").status = "offline";
		users.get("demo").workSchedule = true;
	}

	private Accounts() {
	}

	private static void add(User u) {
		users.put(u.name, u);
	}

	public static synchronized User user(String name) {
		return users.get(name);
	}

	public static synchronized List<User> users() {
		return new ArrayList<>(users.values());
	}

	/**
	 * Issues a fresh sign-in token and renewal token for a user, as the sign-in service does:
	 * { token, renewalToken }. loginRestartSession accepts the token, getContinuationToken the
	 * renewal token.
	 */
	public static synchronized String[] issueTokens(String user) {
		String token = randomToken();
		String renewal = randomToken();
		tokens.put(token, user);
		renewalTokens.put(renewal, user);
		return new String[] { token, renewal };
	}

	static synchronized boolean isToken(String user, String token) {
		return user.equals(tokens.get(token));
	}

	/** Uses up a renewal token; true if it was valid for the user. */
	static synchronized boolean useRenewalToken(String user, String renewal) {
		if (!user.equals(renewalTokens.get(renewal)))
			return false;
		renewalTokens.remove(renewal);
		return true;
	}

	private static String randomToken() {
		byte[] b = new byte[24];
		random.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (byte x : b)
			sb.append(String.format("%02x", x));
		return sb.toString();
	}

	static DiffieHillmanEncryptor newEncryptor() {
		try {
			return new DiffieHillmanEncryptor();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
