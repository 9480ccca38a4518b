/*
 * Stand-in for the client's application server: its XCCSessionManager. Logs users in with the
 * seed exchange of DiffieHillmanEncryptor (the first call with empty seeds gets a
 * LoginAgainException with a seed, the retry sends the encrypted password) and hands out the
 * ping server.
 */
package nl.ixrivik.stubs.server;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.omg.CORBA.UserException;

import nl.ixrivik.x1.corba.Application.PingServerHelper;
import nl.ixrivik.xcc.common.util.DiffieHillmanEncryptor;
import nl.ixrivik.xcc.corba.CSI.OctetSeqHelper;
import nl.ixrivik.xcc.corba.CSI.XCCSessionHelper;
import nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.AccountDisabledException;
import nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.LoginAgainException;
import nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.MultipleLoginException;
import nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.PasswordExpiredException;
import nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongPasswordException;
import nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongVersionException;
import nl.ixrivik.xlcorba.XlInputStream;
import nl.ixrivik.xlcorba.XlOutputStream;

final class SessionManagerServant implements StandInServer.Servant {
	static final short PROTOCOL_VERSION = 1005;
	/** Encryptors of the seeds handed out, by seed, until the retry uses them. */
	private final Map<String, DiffieHillmanEncryptor> seeds = new HashMap<>();
	private org.omg.CORBA.Object pingServer;

	@Override
	public void invoke(String op, XlInputStream in, XlOutputStream out) throws UserException {
		switch (op) {
		case "login":
		case "loginDatabase":
		case "loginRestartSession": {
			String user = in.read_string();
			String database = op.equals("login") ? "" : in.read_string();
			String serverSeed = in.read_string();
			String clientSeed = in.read_string();
			byte[] secret = OctetSeqHelper.read(in);
			short version = in.read_short();
			boolean closePrevious = in.read_boolean();
			String clientHost = in.read_string();
			SessionServant session = login(op.equals("loginRestartSession"), user, database, serverSeed, clientSeed,
					secret, version, closePrevious, clientHost);
			XCCSessionHelper.write(out, session.ref);
			out.write_string(session.id);
			break;
		}
		case "getPingServer":
			synchronized (this) {
				if (pingServer == null)
					pingServer = StandInServer.export((op2, in2, out2) -> {
						if (!op2.equals("nonLockingPing"))
							throw StandInServer.unknown(op2);
					}, PingServerHelper.id());
			}
			PingServerHelper.write(out, PingServerHelper.narrow(pingServer));
			break;
		default:
			throw StandInServer.unknown(op);
		}
	}

	private SessionServant login(boolean token, String name, String database, String serverSeed, String clientSeed,
			byte[] secret, short version, boolean closePrevious, String clientHost) throws UserException {
		if (version < 1003 || version > PROTOCOL_VERSION)
			throw new WrongVersionException(PROTOCOL_VERSION);
		DiffieHillmanEncryptor encryptor;
		synchronized (this) {
			encryptor = seeds.remove(serverSeed);
			if (encryptor == null) {
				encryptor = Accounts.newEncryptor();
				seeds.put(encryptor.getSeed(), encryptor);
				throw new LoginAgainException(encryptor.getSeed());
			}
		}
		Charset charset = version < 1005 ? Charset.forName("windows-1252") : StandardCharsets.UTF_8;
		String plain = encryptor.decrypt(clientSeed, secret, charset);
		Accounts.User user = Accounts.user(name);
		if (user == null || !(token ? Accounts.isToken(name, plain) : plain.equals(user.password)))
			throw new WrongPasswordException();
		if (user.disabled)
			throw new AccountDisabledException();
		if (user.expired)
			throw new PasswordExpiredException();
		synchronized (user) {
			SessionServant previous = user.session;
			if (previous != null) {
				if (!closePrevious)
					throw new MultipleLoginException(previous.clientHost);
				previous.end();
			}
			user.session = new SessionServant(user, database, clientHost);
			return user.session;
		}
	}
}
