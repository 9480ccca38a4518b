/*
 * Declares the login operations of a session manager, on top of those inherited from
 * SessionManagerBaseOperations. Every operation returns an XCCSession and also fills the
 * session_id holder, so callers pass a non-null StringHolder and read its value after a successful
 * return. The five variants differ in how the caller identifies itself: a plain password string, a
 * password for a separate authentication user, a byte-array password with server and client seed
 * strings, the same on a named database, or a byte-array session token. All declare the same six
 * checked login exceptions, and the three byte-array variants also declare LoginAgainException.
 */
package nl.ixrivik.xcc.corba.CSI;

import nl.ixrivik.x1.corba.Application.SessionManagerBaseOperations;

/**
 * _XCCSessionManagerStub implements these same signatures by sending each call to a remote object,
 * so a change here has to be matched in the stub's argument writing and exception decoding.
 */
public interface XCCSessionManagerOperations extends SessionManagerBaseOperations
{
  /**
   * xcc_protocol_version is a short; the constants in this package give 1005 as the current
   * protocol version and 1003 as the lowest supported one.
   */
  XCCSession loginSession (String user_name, String password, short xcc_protocol_version, boolean close_previous_session, String client_host, org.omg.CORBA.StringHolder session_id) throws nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.LoginFailedException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.MultipleLoginException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.AccountDisabledException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongPasswordException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.PasswordExpiredException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongVersionException;
  /**
   * authentication_user sits between user_name and password; the stub writes the arguments in this
   * order, so reordering them here alone would break the wire format.
   */
  XCCSession loginSessionAs (String user_name, String authentication_user, String password, short xcc_protocol_version, boolean close_previous_session, String client_host, org.omg.CORBA.StringHolder session_id) throws nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.LoginFailedException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.MultipleLoginException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.AccountDisabledException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongPasswordException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.PasswordExpiredException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongVersionException;
  /**
   * password is a byte array here rather than a string, and is sent together with the two seed
   * strings; unlike the two string-password variants, this one also declares LoginAgainException.
   */
  XCCSession login (String user_name, String server_seed, String client_seed, byte[] password, short xcc_protocol_version, boolean close_previous_session, String client_host, org.omg.CORBA.StringHolder session_id) throws nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.LoginFailedException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.MultipleLoginException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.AccountDisabledException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongPasswordException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.PasswordExpiredException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongVersionException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.LoginAgainException;
  /**
   * Same parameters as login, with database_id inserted right after user_name.
   */
  XCCSession loginDatabase (String user_name, String database_id, String server_seed, String client_seed, byte[] password, short xcc_protocol_version, boolean close_previous_session, String client_host, org.omg.CORBA.StringHolder session_id) throws nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.LoginFailedException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.MultipleLoginException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.AccountDisabledException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongPasswordException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.PasswordExpiredException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongVersionException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.LoginAgainException;
  /**
   * Same parameter shape as loginDatabase, with a session_token byte array in the slot where
   * loginDatabase takes the password.
   */
  XCCSession loginRestartSession (String user_name, String database_id, String server_seed, String client_seed, byte[] session_token, short xcc_protocol_version, boolean close_previous_session, String client_host, org.omg.CORBA.StringHolder session_id) throws nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.LoginFailedException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.MultipleLoginException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.AccountDisabledException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongPasswordException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.PasswordExpiredException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongVersionException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.LoginAgainException;
} // interface XCCSessionManagerOperations
