/*
 * Implements the UI-side Connection over CORBA. connect or connectToken resolves a session manager
 * through a shared static ORB, logs in by a seed handshake with a protocol-version fallback, and
 * stores the resulting XCCSession. It then maps the server host and starts one keep-alive thread.
 * Every other method calls that stored session and turns CORBA and server exceptions into
 * CsiException types, so a connect must succeed before any of them is used. Session information,
 * settings, menus, phone data and the notification listener are fetched once and cached in
 * instance fields, while the ORB and keep-alive thread are static and shared by all instances.
 */
package nl.ixrivik.xcc.csi.corba;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import nl.ixrivik.x1.corba.Application.SessionBasePackage.InvalidPasswordException;
import nl.ixrivik.xcc.common.util.AutoLogin;
import nl.ixrivik.xcc.common.util.ChangePasswordHelper;
import nl.ixrivik.xcc.common.util.DiffieHillmanEncryptor;
import nl.ixrivik.xcc.common.util.corba.SingleSessionClientInterceptor;
import nl.ixrivik.xcc.common.util.corba.SingleSessionClientInterceptorInitializer;
import nl.ixrivik.xcc.common.util.corba.IxrivikConnectionUtil;
import nl.ixrivik.xcc.corba.CSI.CSIInternalException;
import nl.ixrivik.xcc.corba.CSI.CallStatistics;
import nl.ixrivik.xcc.corba.CSI.Favorite;
import nl.ixrivik.xcc.corba.CSI.FormDescription;
import nl.ixrivik.xcc.corba.CSI.GenericComponent;
import nl.ixrivik.xcc.corba.CSI.MenuAction;
import nl.ixrivik.xcc.corba.CSI.NamedValue;
import nl.ixrivik.xcc.corba.CSI.PhoneInfo;
import nl.ixrivik.xcc.corba.CSI.Thumbnail;
import nl.ixrivik.xcc.corba.CSI.XCCIcon;
import nl.ixrivik.xcc.corba.CSI.XCCSession;
import nl.ixrivik.xcc.corba.CSI.XCCSessionManager;
import nl.ixrivik.xcc.corba.CSI.XCCSessionManagerHelper;
import nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.AccountDisabledException;
import nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.LoginAgainException;
import nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.LoginFailedException;
import nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.MultipleLoginException;
import nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.PasswordExpiredException;
import nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongPasswordException;
import nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongVersionException;
import nl.ixrivik.xcc.ui.csi.ApplicationSettings;
import nl.ixrivik.xcc.ui.csi.CalendarModel;
import nl.ixrivik.xcc.ui.csi.Connection;
import nl.ixrivik.xcc.ui.csi.ConnectionStateListener;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.FormId;
import nl.ixrivik.xcc.ui.csi.LoginException;
import nl.ixrivik.xcc.ui.csi.NotificationListener;
import nl.ixrivik.xcc.ui.csi.PhoneInformation;
import nl.ixrivik.xcc.ui.csi.SessionInformation;
import nl.ixrivik.xcc.ui.csi.UICallInfo;
import nl.ixrivik.xcc.ui.csi.UICallStatistics;
import nl.ixrivik.xcc.ui.csi.UIFavorite;
import nl.ixrivik.xcc.ui.csi.UIFormDescription;
import nl.ixrivik.xcc.ui.csi.UIIcon;
import nl.ixrivik.xcc.ui.csi.UIMatch;
import nl.ixrivik.xcc.ui.csi.UIMenuAction;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UNKNOWN;
import org.omg.PortableInterceptor.ORBInitializer;

/**
 * Facade class that implements the Facade Pattern to shield the rest of the application of the
 * details of the CORBA implementation.
 */
public final class CorbaConnection implements Connection {
  /**
   * Key of the form ORBInitializerClass.<initializer class name>, the standard
   * portable-interceptor property; initORB sets it so the ORB runs the single-session initializer
   * at ORB.init.
   */
  private static final String sessionInterceptorClass =
      ORBInitializer.class.getName()
          + "Class."
          + SingleSessionClientInterceptorInitializer.class.getName();
  /**
   * Assigned by tryLogin; every delegating method dereferences it without a null check, so they
   * depend on a prior successful connect.
   */
  private XCCSession session;
  /**
   * Shared by all instances and assigned only after login succeeds, so a non-null value means some
   * connect has worked; later connects reuse it instead of creating a new ORB.
   */
  private static ORB theOrb;
  /**
   * Built once by getMenus and never rebuilt; callers receive copies of this array.
   */
  private UIMenuAction[] menuActions;
  /**
   * Filled on the first getPhoneInformation call and kept afterwards.
   */
  private PhoneInformation phoneInformation;
  private CorbaNotificationListener notificationListener;
  private ApplicationSettings applicationSettings;
  /**
   * Cached by getSessionInformation; isOutlookDisabled, isPbxAvailable and twinThroughSoftPhone
   * read their flags from it.
   */
  private CorbaSessionInformation sessionInformation;
  /**
   * Created by the first successful connect only; the listener methods and testConnection act on
   * it.
   */
  private static KeepAliveThread corbaKeepAlive = null;
  /** one instance for non-static accesses */
  static CorbaConnection instance;

  public CorbaConnection() {
    // Records the newest instance in the static field, so the last constructed connection is the
    // one reached through it.
    instance = this;
  }

  /**
   * LoginHelper implementation for password login: a null subdatabase selects the plain login
   * call, and any other value, including an empty string, selects loginDatabase.
   */
  static XCCSession loginPassword(
      XCCSessionManager sessionManager,
      String user,
      String subdatabase,
      String server_seed,
      String client_seed,
      byte[] password,
      short protocol_version,
      boolean closePreviousSession,
      String localhost,
      StringHolder client_id)
      throws LoginFailedException,
          MultipleLoginException,
          AccountDisabledException,
          WrongPasswordException,
          PasswordExpiredException,
          WrongVersionException,
          LoginAgainException {
    if (subdatabase == null)
      return sessionManager.login(
          user,
          server_seed,
          client_seed,
          password,
          protocol_version,
          closePreviousSession,
          localhost,
          client_id);
    else
      return sessionManager.loginDatabase(
          user,
          subdatabase,
          server_seed,
          client_seed,
          password,
          protocol_version,
          closePreviousSession,
          localhost,
          client_id);
  }

  @Override
  public Connection connect(
      String user,
      char[] password,
      String application,
      String hostname,
      String subdatabase,
      boolean closePreviousSessions)
      throws CsiException {
    // Passes the subdatabase unchanged, so a null keeps the plain login path in loginPassword.
    return connect(
        CorbaConnection::loginPassword,
        user,
        password,
        application,
        hostname,
        subdatabase,
        closePreviousSessions);
  }

  /**
   * LoginHelper implementation for token login; it always calls loginRestartSession and replaces a
   * null subdatabase with an empty string.
   */
  static XCCSession loginToken(
      XCCSessionManager sessionManager,
      String user,
      String subdatabase,
      String server_seed,
      String client_seed,
      byte[] password,
      short protocol_version,
      boolean closePreviousSession,
      String localhost,
      StringHolder client_id)
      throws LoginFailedException,
          MultipleLoginException,
          AccountDisabledException,
          WrongPasswordException,
          PasswordExpiredException,
          WrongVersionException,
          LoginAgainException {

    return sessionManager.loginRestartSession(
        user,
        subdatabase != null ? subdatabase : "",
        server_seed,
        client_seed,
        password,
        protocol_version,
        closePreviousSession,
        localhost,
        client_id);
  }

  @Override
  public Connection connectToken(
      String user,
      char[] token,
      String application,
      String hostname,
      String subdatabase,
      boolean closePreviousSessions)
      throws CsiException {
    // The null-to-empty replacement here leaves the session id in tryLogin without a subdatabase
    // prefix, because only non-empty subdatabases are prefixed.
    return connect(
        CorbaConnection::loginToken,
        user,
        token,
        application,
        hostname,
        subdatabase != null ? subdatabase : "",
        closePreviousSessions);
  }

  private Connection connect(
      LoginHelper helper,
      String user,
      char[] password,
      String application,
      String hostname,
      String subdatabase,
      boolean closePreviousSessions)
      throws CsiException {
    // Kept as a local so the finally block can tell whether this call created an ORB that must be
    // shut down after a failure.
    ORB orb = null;
    try {
      orb = getORB();
      // Reuses the ORB from an earlier successful connect; otherwise a new one is configured for
      // this hostname.
      if (orb == null) orb = initORB(hostname);

      // Looks up the object registered as XCCSessionManager for this host and application, then
      // narrows it to the typed manager interface.
      org.omg.CORBA.Object xccManagerObject =
          IxrivikConnectionUtil.resolveObject(
              orb, new Properties(), hostname, application, "XCCSessionManager");
      XCCSessionManager sessionManager = XCCSessionManagerHelper.narrow(xccManagerObject);

      // Runs before theOrb is assigned, so if it throws, theOrb keeps its previous value and the
      // finally block can detect the failure.
      login(helper, sessionManager, user, password, application, subdatabase, closePreviousSessions);
      theOrb = orb;
      // Must follow login because it calls mapHost on the new session.
      setServerHostMapping(hostname);

      // Start CORBA NIO client connection keep alive
      if (corbaKeepAlive == null) {
        corbaKeepAlive = new KeepAliveThread(orb, sessionManager, hostname, application);
        corbaKeepAlive.start();
      }
      return this;
    } catch (IOException e) {
      throw new CsiException("IOException: " + e.getMessage(), e);
    } finally {
      // theOrb is still null only when no connect has ever succeeded, so the ORB made by this
      // failed call is shut down without waiting; a reused or successful ORB is left running.
      if (getORB() == null && orb != null) { // connect failed
        try {
          boolean wait_for_completion = true;
          // Do not hang on to our threads
          orb.shutdown(false);
        } catch (SystemException e) {
          // Don't complain
        }
      }
    }
  }

  /**
   * Tries protocol 1005 first. If the server answers WrongVersionException with a version from
   * 1003 to 1005, it retries once with that version. For example, a reply of 1004 retries with an
   * "xcc:"-prefixed id and 8-bit strings, while a reply of 1002 is rethrown and reported below.
   */
  private void login(
      LoginHelper login_helper,
      XCCSessionManager sessionManager,
      String user,
      char[] password,
      String application,
      String subdatabase,
      boolean closePreviousSessions)
      throws CsiException {
    try {
      try {
        tryLogin(
            login_helper,
            sessionManager,
            (short) 1005,
            user,
            password,
            application,
            subdatabase,
            closePreviousSessions);
      } catch (WrongVersionException e) {
        if (1003 <= e.server_version
            && e.server_version <= 1005)
          // Try compatible protocol version
          tryLogin(
              login_helper,
              sessionManager,
              e.server_version,
              user,
              password,
              application,
              subdatabase,
              closePreviousSessions);
        else throw e;
      }
    } catch (IOException e) {
      // The catch order matters: UNKNOWN is caught before its superclass SystemException, and the
      // generic Exception handler comes last.
      throw new CsiException("IOException: " + e.getMessage(), e);

      // ***********************************************************
      // Different exception return values for different results
      // for username, password and certification problems
      //
    } catch (LoginFailedException e) {
      throw new LoginException(e.message, e);
    } catch (MultipleLoginException e) {
      // The server's multiple-login exception carries the host of the other session, and that host
      // is passed on.
      throw new nl.ixrivik.xcc.ui.csi.MultipleLoginException(e, e.clientHost);
    } catch (AccountDisabledException e) {
      throw new nl.ixrivik.xcc.ui.csi.AccountDisabledException("Account disabled", e);
    } catch (WrongPasswordException e) {
      throw new nl.ixrivik.xcc.ui.csi.WrongPasswordException("Wrong password", e);
    } catch (PasswordExpiredException e) {
      throw new nl.ixrivik.xcc.ui.csi.PasswordExpiredException("Password expired", e);
    } catch (WrongVersionException e) {
      // A version mismatch, including a failed retry, is reported as WrongPasswordException
      // carrying the server version, with 1005 stated as the client version.
      throw new nl.ixrivik.xcc.ui.csi.WrongPasswordException(
          "Wrong version, server version: "
              + e.server_version
              + ", client version: "
              + 1005,
          e,
          e.server_version);
    } catch (UNKNOWN e) {
      // TODO: No UNKNOWN exception should occur if implemented corretly
      throw new CsiException("Unkown exception (version mismatch?)", e);
    } catch (SystemException e) {
      // The message holds only class names, the exception's own and its cause's if present, not
      // their texts.
      String msg = e.getClass().toString();
      if (e.getCause() != null) msg += ", caused by: " + e.getCause().getClass().toString();
      throw new CsiException(msg, e);
    } catch (Exception e) {
      // Joins the non-empty messages along the cause chain with ": ". For example, "a" wrapping a
      // cause with no message that wraps "b" gives "a: b"; with no messages at all the text is
      // empty.
      StringBuilder sb = new StringBuilder();
      for (Throwable ex = e; ex != null; ex = ex.getCause()) {
        String txt = ex.getMessage();
        if (txt != null && txt.length() > 0) {
          if (sb.length() > 0) sb.append(": ");
          sb.append(txt);
        }
      }
      throw new CsiException(sb.toString(), e);
    }
  }

  /**
   * Two-step exchange on the live session. The empty first call is expected to fail with
   * LoginAgainException carrying a seed. The given token is then encrypted with that seed, and
   * fresh seeds are sent for the returned token and renewal token. If the first call returns
   * normally, an empty ContinueToken is returned.
   */
  @Override
  public ContinueToken getContinueToken(char[] continueToken) throws CsiException {
    ContinueToken ret_token = new ContinueToken();
    try {
      try {
        // The return value of this probing call is ignored; only its LoginAgainException seed is
        // used.
        session.getContinuationToken("", "", new byte[0], "", "");
      } catch (LoginAgainException e) {
        DiffieHillmanEncryptor encryptor = new DiffieHillmanEncryptor();
        byte[] encrypted =
            encryptor.encrypt(continueToken, e.seed, SingleSessionClientInterceptor.stringEncoding());

        // Separate encryptors, because each returned value must be decrypted by the encryptor
        // whose seed was sent for it: the token by token_encryptor and the renewal token by
        // renew_encryptor.
        DiffieHillmanEncryptor token_encryptor = new DiffieHillmanEncryptor();
        DiffieHillmanEncryptor renew_encryptor = new DiffieHillmanEncryptor();
        nl.ixrivik.xcc.corba.CSI.XCCSessionPackage.ContinueToken tokens =
            session.getContinuationToken(
                e.seed, encryptor.getSeed(), encrypted, token_encryptor.getSeed(), renew_encryptor.getSeed());

        ret_token.token = token_encryptor.decrypt(tokens.tokenSeed, tokens.token);
        ret_token.renewalToken = renew_encryptor.decrypt(tokens.renewalSeed, tokens.renewalToken);
        // The expiry is copied as the server sent it, without conversion.
        ret_token.expireDate = tokens.validUntil;
      }
      return ret_token;

      // ***********************************************************
      // Different exception return values for different results
      // for username, password and certification problems
      //
    } catch (LoginFailedException e) {
      throw new LoginException(e.message, e);
    } catch (AccountDisabledException e) {
      throw new nl.ixrivik.xcc.ui.csi.AccountDisabledException("Account disabled", e);
    } catch (WrongPasswordException e) {
      throw new nl.ixrivik.xcc.ui.csi.WrongPasswordException("Wrong password", e);
    } catch (PasswordExpiredException e) {
      throw new nl.ixrivik.xcc.ui.csi.PasswordExpiredException("Password expired", e);
    } catch (WrongVersionException e) {
      throw new nl.ixrivik.xcc.ui.csi.WrongPasswordException(
          "Wrong version, server version: "
              + e.server_version
              + ", client version: "
              + 1005,
          e,
          e.server_version);
    } catch (UNKNOWN e) {
      // TODO: No UNKNOWN exception should occur if implemented corretly
      throw new CsiException("Unkown exception (version mismatch?)", e);
    } catch (SystemException e) {
      String msg = e.getClass().toString();
      if (e.getCause() != null) msg += ", caused by: " + e.getCause().getClass().toString();
      throw new CsiException(msg, e);
    } catch (Exception e) {
      StringBuilder sb = new StringBuilder();
      for (Throwable ex = e; ex != null; ex = ex.getCause()) {
        String txt = ex.getMessage();
        if (txt != null && txt.length() > 0) {
          if (sb.length() > 0) sb.append(": ");
          sb.append(txt);
        }
      }
      throw new CsiException(sb.toString(), e);
    }
  }

  /** Wakes the keep-alive thread so that it checks the connection right away */
  @Override
  public void testConnection() throws CsiException {
    // Interrupting the keep-alive thread wakes it early; before the first connect there is no
    // thread and nothing happens.
    if (corbaKeepAlive != null) corbaKeepAlive.interrupt();
  }

  @Override
  public String getClientSpace() throws CsiException {
    // Plain delegation with no translation, so CORBA system exceptions reach the caller unchecked.
    return session.getClientSpace();
  }

  @Override
  public void setClientSpace(String clientSpace) throws CsiException {
    session.setClientSpace(clientSpace);
  }

  @Override
  public void changePassword(String oldPassword, String newPassword) throws CsiException {
    try {
      // Maps the session-base exceptions of the helper onto UI types; a LoginAgainException here
      // is reported as a plain CsiException rather than retried.
      ChangePasswordHelper.changePassword(session, oldPassword, newPassword);
    } catch (nl.ixrivik.x1.corba.Application.SessionBasePackage.LoginFailedException e) {
      throw new LoginException(e.message, e);
    } catch (nl.ixrivik.x1.corba.Application.SessionBasePackage.AccountDisabledException e) {
      throw new nl.ixrivik.xcc.ui.csi.AccountDisabledException("Account disabled", e);
    } catch (nl.ixrivik.x1.corba.Application.SessionBasePackage.WrongPasswordException e) {
      throw new nl.ixrivik.xcc.ui.csi.WrongPasswordException("Wrong password", e);
    } catch (InvalidPasswordException e) {
      throw new nl.ixrivik.xcc.ui.csi.InvalidPasswordException("Invalid password", e);
    } catch (NoSuchAlgorithmException e) {
      throw new CsiException("No such algorithm", e);
    } catch (nl.ixrivik.x1.corba.Application.SessionBasePackage.LoginAgainException e) {
      throw new CsiException("Failed try again", e);
    }
  }

  @Override
  public String getAutoLoginPassword(String username, String database_name) throws CsiException {
    try {
      // Login failures and missing algorithms both become a plain CsiException with the original
      // message.
      return AutoLogin.getAutoLoginPassword(session, username, database_name);
    } catch (nl.ixrivik.x1.corba.Application.SessionBasePackage.LoginFailedException e) {
      throw new CsiException(e.message, e);
    } catch (NoSuchAlgorithmException e) {
      throw new CsiException(e.getMessage(), e);
    }
  }

  /** Helper definition for login method */
  interface LoginHelper {
    /**
     * One login call. tryLogin invokes it twice in the seed handshake, so password and token
     * logins share the same encryption and session-id handling.
     */
    XCCSession login(
        XCCSessionManager sessionManager,
        String user,
        String subdatabase,
        String server_seed,
        String client_seed,
        byte[] password,
        short protocol_version,
        boolean closePreviousSession,
        String localhost,
        StringHolder client_id)
        throws LoginFailedException,
            MultipleLoginException,
            AccountDisabledException,
            WrongPasswordException,
            PasswordExpiredException,
            WrongVersionException,
            LoginAgainException;
  }

  /**
   * Sets the interceptor session id and string encoding, logs in with empty credentials, and on
   * LoginAgainException repeats the login with the password encrypted under the server seed. It
   * then installs the client id returned by the server and reports this client's host to the new
   * session.
   */
  private void tryLogin(
      LoginHelper login_helper,
      XCCSessionManager sessionManager,
      short protocol_version,
      String user,
      char[] password,
      String application,
      String subdatabase,
      boolean closePreviousSessions)
      throws UnknownHostException,
          LoginFailedException, MultipleLoginException, AccountDisabledException,
          WrongPasswordException, PasswordExpiredException, WrongVersionException,
          NoSuchAlgorithmException, LoginAgainException {

    // Example: user "ann", subdatabase "hr" and version 1005 give "hr@xcc:ann"; version 1003 with
    // no subdatabase gives just "ann".
    String session_id = user;
    if (protocol_version >= 1004) session_id = "xcc:" + user;
    if (subdatabase != null && !subdatabase.isEmpty()) {
      session_id = subdatabase + "@" + session_id;
    }

    // First makes sure we have the right string interpretation
    if (protocol_version < 1005)
      SingleSessionClientInterceptor.set8bitStringEncoding();

    // The interceptor attaches this id to the login requests; it is replaced by the server-issued
    // client id once a login succeeds.
    SingleSessionClientInterceptor.setSessionID(session_id);

    // ***********************************************************
    // Login first with all empty strings and check if we get a
    // 'seed' exception.
    //
    StringHolder client_id = new StringHolder();
    // The same local host name is sent with both login attempts and with updateClientHost at the
    // end.
    String localHost = InetAddress.getLocalHost().getHostName();
    try {
      // The empty seeds and empty password let the server either accept directly or answer with
      // LoginAgainException carrying its seed.
      session =
          login_helper.login(
              sessionManager, user, subdatabase, "", "", new byte[0], protocol_version, closePreviousSessions,
              localHost, client_id);
    } catch (LoginAgainException e) {

      // ***********************************************************
      // In case we need to try again we encrypt the password before
      // we send it over the wire
      //
      DiffieHillmanEncryptor encryptor = new DiffieHillmanEncryptor();
      // The server seed encrypts the password and the client seed is sent back so the server can
      // decrypt it; any exception from this second attempt goes to the caller.
      session =
          login_helper.login(
              sessionManager,
              user,
              subdatabase,
              e.seed,
              encryptor.getSeed(),
              encryptor.encrypt(
                  password, e.seed, SingleSessionClientInterceptor.stringEncoding()),
              protocol_version, closePreviousSessions,
              localHost,
              client_id);
    }

    // ***********************************************************
    // Save the new session id, so it can be used for the remaining
    // calls.
    //
    SingleSessionClientInterceptor.setSessionID(client_id.value);

    // ***********************************************************
    // Update the client host with the current client's host nam
    // and IP address
    //
    String localAddress = InetAddress.getLocalHost().getHostAddress();
    // Runs after the interceptor holds the server-assigned client id, so this call travels under
    // the new session's identity.
    session.updateClientHost(localHost, localAddress);
  }

  /**
   * Asks the session to map a fixed internal client host name to the host actually connected to;
   * null or empty hostnames skip it, and servers that reject mapHost with a SystemException are
   * ignored.
   */
  private void setServerHostMapping(String hostname) {
    // ***********************************************************
    // Map the internal client host name to the host
    // where we connected to create a secure end to end
    // connection
    //
    try {
      if (hostname != null && hostname.length() > 0) {
        session.mapHost("xccclient.ixrivik.nl", hostname);
      }
    } catch (SystemException e) {
      // ***********************************************************
      // Remote client does not support mapHost so we just ignore
      // this.
      //
    }
  }

  @Override
  public void logout() throws CsiException {
    // Only the remote session is ended; cached fields, the static ORB and the keep-alive thread
    // stay as they are.
    session.logout();
  }

  @Override
  public String getServerVersion() throws CsiException {
    // Servers without getVersion raise BAD_OPERATION; the new exception does not keep it as a
    // cause.
    try {
      return session.getVersion();
    } catch (BAD_OPERATION e) {
      throw new CsiException("Connection.getVersion() is not supported by server");
    }
  }

  @Override
  public SessionInformation getSessionInformation() throws CsiException {
    // Fetched once; later server-side changes are not seen by this instance.
    if (sessionInformation == null)
      try {
        sessionInformation = new CorbaSessionInformation(session.getSessionInfo());
      } catch (CSIInternalException e) {
        throw new CsiException("Cannot get user information: " + e.message, e);
      }

    return sessionInformation;
  }

  @Override
  public ApplicationSettings getApplicationSettings() throws CsiException {
    // Cached the same way as session information.
    if (applicationSettings == null)
      try {
        applicationSettings = new CorbaApplicationSettings(session.getApplicationSettings());
      } catch (CSIInternalException e) {
        throw new CsiException(e.message, e);
      }
    return applicationSettings;
  }

  @Override
  public boolean isOutlookDisabled() throws CsiException {
    // Only the presence of the property counts; any value, even an empty one, means disabled.
    return getSessionInformation().getProperty("outlookDisabled") != null;
  }

  @Override
  public UIMenuAction[] getMenus() throws CsiException {
    // Each menu action is built over the current session and cached for later calls.
    if (menuActions == null)
      try {
        menuActions = buildMenuActions(session, session.getMenu());
      } catch (CSIInternalException e) {
        throw new CsiException(e.message, e);
      }

    // An empty array is returned as is; otherwise a shallow copy is returned, so callers can
    // change array slots but share the same action objects.
    if (menuActions.length == 0) {
      return menuActions;
    } else {
      UIMenuAction[] ma = new UIMenuAction[menuActions.length];
      System.arraycopy(menuActions, 0, ma, 0, ma.length);
      return ma;
    }
  }

  @Override
  public Map<String, Object> getResources(String category) throws CsiException {
    try {
      // Names are used as map keys, so for a duplicate name the later value replaces the earlier
      // one.
      NamedValue[] res = session.getResources(category);
      HashMap<String, Object> map = new HashMap<>();
      for (NamedValue r : res) {
        map.put(r.name, r.value);
      }
      return map;
    } catch (CSIInternalException e) {
      throw new CsiException(e.message, e);
    }
  }

  @Override
  public UIIcon[] getIcons(UIIcon[] requestedIcons) throws CsiException {
    // Requests are converted to CORBA icon structs and the answer back to UI icons; nothing here
    // catches CORBA exceptions.
    XCCIcon[] xccIcons = Convert.toXCCIcon(requestedIcons);
    XCCIcon[] icons = session.getIcons(xccIcons);
    return Convert.fromXCCIcon(icons);
  }

  @Override
  public UIIcon getThumbnail(String id) throws CsiException {
    try {
      Thumbnail t = session.getThumbnail(id);
      return Convert.fromThumbnail(id, t);
    } catch (CSIInternalException e) {
      throw new CsiException(e.message, e);
    }
  }

  @Override
  public InputStream getResource(String resourceId) throws CsiException {
    try {
      // The raw resource returned by the session is wrapped so the caller reads it as an
      // InputStream.
      return new BinaryInputStream(session.getResource(resourceId));
    } catch (CSIInternalException e) {
      throw new CsiException(e.message, e);
    }
  }

  @Override
  public UIFormDescription search(String searchPattern, String category) throws CsiException {
    try {
      // A null category is sent as an empty string.
      String cat = category == null ? "" : category;
      return new CorbaUIFormDescription(session.search(searchPattern, cat));
    } catch (CSIInternalException e) {
      throw new CsiException(e.message, e);
    }
  }

  @Override
  public UIFormDescription createNewValue(String name, String category) throws CsiException {
    try {
      String cat = category == null ? "" : category;
      return new CorbaUIFormDescription(session.createNewValue(name, cat));
    } catch (CSIInternalException e) {
      throw new CsiException(e.message, e);
    }
  }

  @Override
  public UIMatch[] getMatches(String pattern, String category) throws CsiException {
    try {
      String cat = category == null ? "" : category;
      String patt = pattern == null ? "" : pattern;
      // Null pattern and category become empty strings; the third argument is always 0 here.
      return Convert.fromMatchs(session.getMatch(patt, cat, 0));
    } catch (CSIInternalException e) {
      throw new CsiException("Failed get matches: " + e.message, e);
    }
  }

  @Override
  public UIFormDescription getInitialForm() throws CsiException {
    try {
      return new CorbaUIFormDescription(session.getInitialForm());
    } catch (CSIInternalException e) {
      throw new CsiException(e.message, e);
    }
  }

  private static ORB getORB() {
    return theOrb;
  }

  /**
   * Builds ORB properties: the interceptor initializer, the ORB class, NIO select-to-wait off, a
   * WebSocket connection factory for hostnames starting with "ws:" or "wss:", and the tunnel
   * target for any non-empty hostname. For example, a "wss:" hostname gets both the factory and
   * the tunnel.
   */
  private static ORB initORB(final String hostname) {
    Properties p = new Properties();
    p.put(sessionInterceptorClass, "1");
    p.put("org.omg.CORBA.ORBClass", "nl.ixrivik.xlcorba.XlORB");
    p.put("com.sun.CORBA.transport.ORBUseNIOSelectToWait", "false");
    if (hostname != null && (hostname.startsWith("ws:") || hostname.startsWith("wss:"))) {
      p.put("nl.ixrivik.XlORB.clientConnectionFactory", "nl.ixrivik.xcc.java11.WebSocketClientCreator");
    }
    if (hostname != null && !hostname.isEmpty()) {
      p.put("nl.ixrivik.XlORB.tunnel", hostname);
    }
    String[] args = new String[0];
    final ORB orb = ORB.init(args, p);

    // Registers the hostname mapping once the ORB exists, so the server host serves as a unique
    // identifier.
    if (hostname != null && hostname.length() != 0) {
      // set mapping so the server host is recognized as unique identifier
      IxrivikConnectionUtil.mapHost(hostname);
    }

    return orb;
  }

  /**
   * Wraps each menu entry in an anonymous action whose itemSelected invokes the entry's action id
   * on the session captured here, with array order kept.
   */
  private static final UIMenuAction[] buildMenuActions(
      final XCCSession session, MenuAction[] menus) {

    UIMenuAction[] actions = new UIMenuAction[menus.length];
    for (int i = 0; i < actions.length; i++) {
      actions[i] =
          new CorbaUIMenuAction(menus[i]) {
            @Override
            public UIFormDescription itemSelected() throws CsiException {
              try {
                return new CorbaUIFormDescription(session.invokeAction(getActionId()));
              } catch (CSIInternalException e) {
                throw new CsiException(e.message, e);
              }
            }
          };
    }
    return actions;
  }

  @Override
  public PhoneInformation getPhoneInformation() throws CsiException {
    // The phone secret is encrypted by the server for a fresh client seed and decrypted here; the
    // encrypted field is then cleared so the cached object keeps only the decrypted secret.
    if (phoneInformation == null) {
      try {
        // ***********************************************************
        // To get the phone information we need to encrypt the
        // XCCClient seed id.
        //
        DiffieHillmanEncryptor encryptor = new DiffieHillmanEncryptor();

        PhoneInfo phone_info = session.getEPhoneInfo(encryptor.getSeed());
        phone_info.phoneSecret =
            encryptor.decrypt(phone_info.phoneSecret, phone_info.encryptedPhoneSecret);
        phone_info.encryptedPhoneSecret = null;

        phoneInformation = new CorbaPhoneInformation(phone_info);

      } catch (CSIInternalException e) {
        throw new CsiException(e.message, e);
      } catch (NoSuchAlgorithmException e) {
        throw new CsiException(e.getLocalizedMessage(), e);
      }
    }
    return phoneInformation;
  }

  @Override
  public UIFormDescription getForm(String id, String hint) throws CsiException {
    try {
      return new CorbaUIFormDescription(session.getForm(id, hint));
    } catch (CSIInternalException e) {
      throw new CsiException(e.message, e);
    }
  }

  @Override
  public UIFormDescription getPreview(String id, String hint) throws CsiException {
    try {
      return new CorbaUIFormDescription(session.getPreview(id, hint));

    } catch (CSIInternalException e) {
      throw new CsiException(e.message, e);
    }
  }

  @Override
  public UICallInfo prepareCall(
      String callId, String localNumber, String localName, String remoteNumber, String remoteId)
      throws CsiException {
    try {
      // A null remote id is sent as an empty string.
      if (remoteId == null) remoteId = "";
      return new CorbaUICallInfo(session.prepareCall(
          callId, localNumber, localName, remoteNumber, remoteId));
    } catch (CSIInternalException e) {
      throw new CsiException(e.message, e);
    }
  }

  @Override
  public void callEnded(String callId, boolean isInitiator, UICallStatistics uistatistics)
      throws CsiException {
    // Copies each statistics field into the CORBA struct; a null uistatistics throws
    // NullPointerException before any server call.
    CallStatistics statistics = new CallStatistics();

    statistics.name = uistatistics.name;
    statistics.syncSource = uistatistics.syncSource;
    statistics.totalPackets = uistatistics.totalPackets;
    statistics.lostPackets = uistatistics.lostPackets;
    statistics.jitter10Count = uistatistics.jitter10Count;
    statistics.jitter20Count = uistatistics.jitter20Count;
    statistics.jitter30Count = uistatistics.jitter30Count;
    statistics.meanJitterDeviation = uistatistics.meanJitterDeviation;

    try {
      session.callEnded(callId, isInitiator, statistics);
    } catch (CSIInternalException e) {
      throw new CsiException(e.message, e);
    }
  }

  /**
   * Invoked to verify if a call will be recorded. callId is the unique ID which which the call can
   * be indentified. If this call is the first of a transferred call or a conference then a new
   * unique id must be used, so the server can identify the icall as a new call.
   *
   * @param callId Unique id used for recording
   * @return Boolean value to indicate if the call must be recorded.
   */
  @Override
  public boolean isCallRecording(String callId) throws CsiException {
    try {
      // The recording decision comes from the server for this call id.
      return session.isCallRecording(callId);
    } catch (CSIInternalException e) {
      throw new CsiException(e.message, e);
    }
  }

  /**
   * Invoked when a wrap-up time for a contact center callId is activated. The wrap-up time applies
   * after a complete call (after obtaining call id in the SignalXState call back) ends. The callId
   * must correspond with an earlier callId in the callSupervision function. At the end of the
   * wrap-up time the callId is scrapped.
   *
   * @param callId Unique id used for recording
   */
  @Override
  public void wrapUpEnded(String callId) throws CSIInternalException {
    // Unlike most methods here, the CSIInternalException reaches the caller unwrapped.
    session.wrapUpEnded(callId);
  }

  @Override
  public NotificationListener getNotificationListener() {
    // Wraps the session's listener on first use and reuses the wrapper afterwards.
    if (notificationListener == null)
      notificationListener = new CorbaNotificationListener(session.getNotificationListener());
    return notificationListener;
  }

  @Override
  public UIFavorite[] getFavorites() throws CsiException {
    try {
      // One UI wrapper per server favorite, in the same order.
      Favorite[] f = session.getFavorites();
      UIFavorite[] uif = new UIFavorite[f.length];
      for (int i = 0; i < uif.length; i++) {
        uif[i] = new CorbaUIFavorite(f[i]);
      }
      return uif;
    } catch (CSIInternalException e) {
      throw new CsiException(e.message, e);
    }
  }

  @Override
  public void addFavorite(UIFavorite favorite) throws CsiException {
    try {
      // The favorite's name, id, url and converted properties are sent as a new CORBA Favorite.
      session.addFavorite(new Favorite(favorite.getName(), favorite.getId(), favorite.getUrl(),
          Convert.toNamedValue(favorite.getProperties())));
    } catch (CSIInternalException e) {
      throw new CsiException(e.message, e);
    }
  }

  @Override
  public void removeFavorite(String favoriteId) throws CsiException {
    try {
      session.removeFavorite(favoriteId);
    } catch (CSIInternalException e) {
      throw new CsiException(e.message, e);
    }
  }

  @Override
  public boolean isPhoneAvailable() throws CsiException {
    // Needs a non-empty phone user and the pbxEnabled flag; phone information is fetched first, so
    // this may call the server even when the PBX is off.
    return getPhoneInformation().getPhoneUser().length() > 0 && isPbxAvailable();
  }

  @Override
  public boolean isPbxAvailable() throws CsiException {
    // Presence of the pbxEnabled property alone decides the result.
    return getSessionInformation().getProperty("pbxEnabled") != null;
  }

  @Override
  public boolean twinThroughSoftPhone() throws CsiException {
    // Presence of the property alone decides the result.
    return getSessionInformation().getProperty("twinThroughSoftPhone") != null;
  }

  @Override
  public void addConnectionStateListener(ConnectionStateListener l) {
    // Listeners live on the static keep-alive thread, which exists only after a successful
    // connect.
    corbaKeepAlive.addConnectionStateListener(l);
  }

  @Override
  public void removeConnectionStateListener(ConnectionStateListener l) {
    corbaKeepAlive.removeConnectionStateListener(l);
  }

  @Override
  public CalendarModel getCalendarModel(String calendar) throws CsiException {
    try {
      // Builds the form id "CalendarModel", adding a cid property only for a non-empty calendar,
      // and requests it with an empty hint.
      FormId formId = new FormId("CalendarModel");
      if (calendar != null && !calendar.isEmpty()) formId.addProperty("cid", calendar);
      FormDescription desc = session.getForm(formId.format(),"");
      // Only the root component of the first update specification is used; any failure, such as an
      // empty specification array, is wrapped in CsiException.
      GenericComponent cmp = desc.updateSpecification[0].rootComponent();
      return new CorbaCalendarModel(desc.form, cmp);
    } catch (CSIInternalException e) {
      throw new CsiException(e.message, e);
    } catch (Exception e) {
      throw new CsiException(e.getMessage(), e);
    }
  }
}
