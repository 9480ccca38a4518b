/*
 * Client-side proxy that turns each session manager call into a CORBA request on the remote object
 * it is bound to. Every operation follows one path: open a request that expects a reply, write the
 * arguments in declaration order, invoke, then read the return value followed by any out
 * parameter. Declared user exceptions arrive as an ApplicationException and are decoded by
 * repository id into typed Java exceptions, and a RemarshalException makes the method call itself
 * again with the same arguments. The reply stream is released in a finally block on every path.
 * Java serialization of the stub carries only its stringified object reference.
 */
package nl.ixrivik.xcc.corba.CSI;

import nl.ixrivik.x1.corba.Application.PingServer;
import nl.ixrivik.x1.corba.Application.PingServerHelper;

/**
 * Request, invoke and reply handling come from ObjectImpl and work through its delegate, which
 * must be set before any call; readObject sets it after deserialization.
 */
public class _XCCSessionManagerStub extends org.omg.CORBA.portable.ObjectImpl implements nl.ixrivik.xcc.corba.CSI.XCCSessionManager
{

  // logs in with the password as a plain string
  public XCCSession loginSession (String user_name, String password, short xcc_protocol_version, boolean close_previous_session, String client_host, org.omg.CORBA.StringHolder session_id) throws nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.LoginFailedException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.MultipleLoginException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.AccountDisabledException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongPasswordException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.PasswordExpiredException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongVersionException
  {
            // Declared outside the try so the finally block can release whichever reply stream was
            // obtained; it stays null if the request fails before any reply arrives.
            org.omg.CORBA.portable.InputStream $in = null;
            try {
                // The second argument true asks for a reply, which this operation needs for its
                // return value and out parameter.
                org.omg.CORBA.portable.OutputStream $out = _request ("loginSession", true);
                // Arguments must be written in exactly the order the server reads them: user_name,
                // password, protocol version, flag, client_host.
                $out.write_string (user_name);
                $out.write_string (password);
                $out.write_short (xcc_protocol_version);
                $out.write_boolean (close_previous_session);
                $out.write_string (client_host);
                // _invoke sends the request and returns the reply stream for a normal reply; a
                // declared exception comes back as ApplicationException instead.
                $in = _invoke ($out);
                // The return value is read before the out parameter, matching the order in the
                // reply; reading session_id first would misread both values.
                XCCSession $result = XCCSessionHelper.read ($in);
                // The caller's holder is filled only on success; on any exception its value is
                // left as it was.
                session_id.value = $in.read_string ();
                return $result;

            } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                // Points $in at the exception's stream so the finally block releases that stream
                // rather than a null.
                $in = $ex.getInputStream ();
                // The repository id decides which helper decodes the rest of the body; each id
                // string must match the IDL name exactly or the exception surfaces as MARSHAL.
                String _id = $ex.getId ();
                if (_id.equals ("IDL:CSI/XCCSessionManager/LoginFailedException:1.0"))
                    throw nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.LoginFailedExceptionHelper.read ($in);
                else if (_id.equals ("IDL:CSI/XCCSessionManager/MultipleLoginException:1.0"))
                    throw nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.MultipleLoginExceptionHelper.read ($in);
                else if (_id.equals ("IDL:CSI/XCCSessionManager/AccountDisabledException:1.0"))
                    throw nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.AccountDisabledExceptionHelper.read ($in);
                else if (_id.equals ("IDL:CSI/XCCSessionManager/WrongPasswordException:1.0"))
                    throw nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongPasswordExceptionHelper.read ($in);
                else if (_id.equals ("IDL:CSI/XCCSessionManager/PasswordExpiredException:1.0"))
                    throw nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.PasswordExpiredExceptionHelper.read ($in);
                else if (_id.equals ("IDL:CSI/XCCSessionManager/WrongVersionException:1.0"))
                    throw nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongVersionExceptionHelper.read ($in);
                else
                    throw new org.omg.CORBA.MARSHAL (_id);
            } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                // The ORB asked for the request to be marshalled again, so the whole call repeats
                // with the same arguments and the same holder; each repeat adds a stack frame.
                return loginSession (user_name, password, xcc_protocol_version, close_previous_session, client_host, session_id);
            } finally {
                // Runs on success, on typed exceptions and on a repeat, releasing the stream of
                // this attempt only; a nested repeat releases its own.
                _releaseReply ($in);
            }
  }  // loginSession

  // logs in as user_name, authenticated through authentication_user
  public XCCSession loginSessionAs (String user_name, String authentication_user, String password, short xcc_protocol_version, boolean close_previous_session, String client_host, org.omg.CORBA.StringHolder session_id) throws nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.LoginFailedException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.MultipleLoginException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.AccountDisabledException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongPasswordException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.PasswordExpiredException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongVersionException
  {
            org.omg.CORBA.portable.InputStream $in = null;
            try {
                org.omg.CORBA.portable.OutputStream $out = _request ("loginSessionAs", true);
                $out.write_string (user_name);
                // authentication_user goes between user_name and password, which is the only wire
                // difference from loginSession.
                $out.write_string (authentication_user);
                $out.write_string (password);
                $out.write_short (xcc_protocol_version);
                $out.write_boolean (close_previous_session);
                $out.write_string (client_host);
                $in = _invoke ($out);
                XCCSession $result = XCCSessionHelper.read ($in);
                // As in loginSession, the session id follows the session reference in the reply.
                session_id.value = $in.read_string ();
                return $result;
            } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                // Decodes the same six exception ids as loginSession; any other id becomes
                // MARSHAL.
                if (_id.equals ("IDL:CSI/XCCSessionManager/LoginFailedException:1.0"))
                    throw nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.LoginFailedExceptionHelper.read ($in);
                else if (_id.equals ("IDL:CSI/XCCSessionManager/MultipleLoginException:1.0"))
                    throw nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.MultipleLoginExceptionHelper.read ($in);
                else if (_id.equals ("IDL:CSI/XCCSessionManager/AccountDisabledException:1.0"))
                    throw nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.AccountDisabledExceptionHelper.read ($in);
                else if (_id.equals ("IDL:CSI/XCCSessionManager/WrongPasswordException:1.0"))
                    throw nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongPasswordExceptionHelper.read ($in);
                else if (_id.equals ("IDL:CSI/XCCSessionManager/PasswordExpiredException:1.0"))
                    throw nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.PasswordExpiredExceptionHelper.read ($in);
                else if (_id.equals ("IDL:CSI/XCCSessionManager/WrongVersionException:1.0"))
                    throw nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongVersionExceptionHelper.read ($in);
                else
                    throw new org.omg.CORBA.MARSHAL (_id);
            } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                // Repeats with all seven original arguments, including the same session_id holder.
                return loginSessionAs (user_name, authentication_user, password, xcc_protocol_version, close_previous_session, client_host, session_id);
            } finally {
                _releaseReply ($in);
            }
  }  // loginSessionAs

  // logs in with server and client seeds and the password as an octet sequence
  public XCCSession login (String user_name, String server_seed, String client_seed, byte[] password, short xcc_protocol_version, boolean close_previous_session, String client_host, org.omg.CORBA.StringHolder session_id) throws nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.LoginFailedException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.MultipleLoginException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.AccountDisabledException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongPasswordException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.PasswordExpiredException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongVersionException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.LoginAgainException
  {
            org.omg.CORBA.portable.InputStream $in = null;
            try {
                org.omg.CORBA.portable.OutputStream $out = _request ("login", true);
                $out.write_string (user_name);
                $out.write_string (server_seed);
                $out.write_string (client_seed);
                // The password byte array is written through OctetSeqHelper as an octet sequence,
                // where loginSession writes a string.
                nl.ixrivik.xcc.corba.CSI.OctetSeqHelper.write ($out, password);
                $out.write_short (xcc_protocol_version);
                $out.write_boolean (close_previous_session);
                $out.write_string (client_host);
                $in = _invoke ($out);
                XCCSession $result = XCCSessionHelper.read ($in);
                session_id.value = $in.read_string ();
                return $result;
            } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                // Besides the six shared ids, this decoder also recognises LoginAgainException
                // before falling back to MARSHAL.
                if (_id.equals ("IDL:CSI/XCCSessionManager/LoginFailedException:1.0"))
                    throw nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.LoginFailedExceptionHelper.read ($in);
                else if (_id.equals ("IDL:CSI/XCCSessionManager/MultipleLoginException:1.0"))
                    throw nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.MultipleLoginExceptionHelper.read ($in);
                else if (_id.equals ("IDL:CSI/XCCSessionManager/AccountDisabledException:1.0"))
                    throw nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.AccountDisabledExceptionHelper.read ($in);
                else if (_id.equals ("IDL:CSI/XCCSessionManager/WrongPasswordException:1.0"))
                    throw nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongPasswordExceptionHelper.read ($in);
                else if (_id.equals ("IDL:CSI/XCCSessionManager/PasswordExpiredException:1.0"))
                    throw nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.PasswordExpiredExceptionHelper.read ($in);
                else if (_id.equals ("IDL:CSI/XCCSessionManager/WrongVersionException:1.0"))
                    throw nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongVersionExceptionHelper.read ($in);
                else if (_id.equals ("IDL:CSI/XCCSessionManager/LoginAgainException:1.0"))
                    throw nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.LoginAgainExceptionHelper.read ($in);
                else
                    throw new org.omg.CORBA.MARSHAL (_id);
            } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                // Repeats with all eight original arguments, passing the same password array
                // again.
                return login (user_name, server_seed, client_seed, password, xcc_protocol_version, close_previous_session, client_host, session_id);
            } finally {
                _releaseReply ($in);
            }
  }  // login

  // like login, but on the given database
  public XCCSession loginDatabase (String user_name, String database_id, String server_seed, String client_seed, byte[] password, short xcc_protocol_version, boolean close_previous_session, String client_host, org.omg.CORBA.StringHolder session_id) throws nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.LoginFailedException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.MultipleLoginException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.AccountDisabledException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongPasswordException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.PasswordExpiredException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongVersionException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.LoginAgainException
  {
            org.omg.CORBA.portable.InputStream $in = null;
            try {
                org.omg.CORBA.portable.OutputStream $out = _request ("loginDatabase", true);
                $out.write_string (user_name);
                // database_id is written right after user_name and before the seeds, the order the
                // server reads them in.
                $out.write_string (database_id);
                $out.write_string (server_seed);
                $out.write_string (client_seed);
                // Same octet-sequence encoding as login uses for its password.
                nl.ixrivik.xcc.corba.CSI.OctetSeqHelper.write ($out, password);
                $out.write_short (xcc_protocol_version);
                $out.write_boolean (close_previous_session);
                $out.write_string (client_host);
                $in = _invoke ($out);
                XCCSession $result = XCCSessionHelper.read ($in);
                session_id.value = $in.read_string ();
                return $result;
            } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                if (_id.equals ("IDL:CSI/XCCSessionManager/LoginFailedException:1.0"))
                    throw nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.LoginFailedExceptionHelper.read ($in);
                else if (_id.equals ("IDL:CSI/XCCSessionManager/MultipleLoginException:1.0"))
                    throw nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.MultipleLoginExceptionHelper.read ($in);
                else if (_id.equals ("IDL:CSI/XCCSessionManager/AccountDisabledException:1.0"))
                    throw nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.AccountDisabledExceptionHelper.read ($in);
                else if (_id.equals ("IDL:CSI/XCCSessionManager/WrongPasswordException:1.0"))
                    throw nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongPasswordExceptionHelper.read ($in);
                else if (_id.equals ("IDL:CSI/XCCSessionManager/PasswordExpiredException:1.0"))
                    throw nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.PasswordExpiredExceptionHelper.read ($in);
                else if (_id.equals ("IDL:CSI/XCCSessionManager/WrongVersionException:1.0"))
                    throw nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongVersionExceptionHelper.read ($in);
                else if (_id.equals ("IDL:CSI/XCCSessionManager/LoginAgainException:1.0"))
                    throw nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.LoginAgainExceptionHelper.read ($in);
                else
                    throw new org.omg.CORBA.MARSHAL (_id);
            } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                // Repeats with all nine original arguments.
                return loginDatabase (user_name, database_id, server_seed, client_seed, password, xcc_protocol_version, close_previous_session, client_host, session_id);
            } finally {
                _releaseReply ($in);
            }
  }  // loginDatabase

  // restarts a session with a session token instead of a password
  public XCCSession loginRestartSession (String user_name, String database_id, String server_seed, String client_seed, byte[] session_token, short xcc_protocol_version, boolean close_previous_session, String client_host, org.omg.CORBA.StringHolder session_id) throws nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.LoginFailedException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.MultipleLoginException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.AccountDisabledException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongPasswordException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.PasswordExpiredException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongVersionException, nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.LoginAgainException
  {
            org.omg.CORBA.portable.InputStream $in = null;
            try {
                org.omg.CORBA.portable.OutputStream $out = _request ("loginRestartSession", true);
                $out.write_string (user_name);
                $out.write_string (database_id);
                $out.write_string (server_seed);
                $out.write_string (client_seed);
                // The session token takes the slot and encoding that loginDatabase uses for the
                // password, so the two requests differ on the wire only in operation name and the
                // bytes sent.
                nl.ixrivik.xcc.corba.CSI.OctetSeqHelper.write ($out, session_token);
                $out.write_short (xcc_protocol_version);
                $out.write_boolean (close_previous_session);
                $out.write_string (client_host);
                $in = _invoke ($out);
                XCCSession $result = XCCSessionHelper.read ($in);
                session_id.value = $in.read_string ();
                return $result;
            } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                if (_id.equals ("IDL:CSI/XCCSessionManager/LoginFailedException:1.0"))
                    throw nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.LoginFailedExceptionHelper.read ($in);
                else if (_id.equals ("IDL:CSI/XCCSessionManager/MultipleLoginException:1.0"))
                    throw nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.MultipleLoginExceptionHelper.read ($in);
                else if (_id.equals ("IDL:CSI/XCCSessionManager/AccountDisabledException:1.0"))
                    throw nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.AccountDisabledExceptionHelper.read ($in);
                else if (_id.equals ("IDL:CSI/XCCSessionManager/WrongPasswordException:1.0"))
                    throw nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongPasswordExceptionHelper.read ($in);
                else if (_id.equals ("IDL:CSI/XCCSessionManager/PasswordExpiredException:1.0"))
                    throw nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.PasswordExpiredExceptionHelper.read ($in);
                else if (_id.equals ("IDL:CSI/XCCSessionManager/WrongVersionException:1.0"))
                    throw nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongVersionExceptionHelper.read ($in);
                else if (_id.equals ("IDL:CSI/XCCSessionManager/LoginAgainException:1.0"))
                    throw nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.LoginAgainExceptionHelper.read ($in);
                else
                    throw new org.omg.CORBA.MARSHAL (_id);
            } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                // Repeats with all nine original arguments, including the same token array.
                return loginRestartSession (user_name, database_id, server_seed, client_seed, session_token, xcc_protocol_version, close_previous_session, client_host, session_id);
            } finally {
                _releaseReply ($in);
            }
  }  // loginRestartSession

  /**
   * Inherited from the base manager; it takes no arguments and has no out parameter, so only the
   * return value is read.
   */
  public PingServer getPingServer ()
  {
            org.omg.CORBA.portable.InputStream $in = null;
            try {
                org.omg.CORBA.portable.OutputStream $out = _request ("getPingServer", true);
                $in = _invoke ($out);
                // PingServerHelper decodes the returned object reference from the reply.
                PingServer $result = PingServerHelper.read ($in);
                return $result;
            } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                // No user exceptions are declared, so any application exception is unexpected and
                // raised as MARSHAL carrying its id.
                throw new org.omg.CORBA.MARSHAL (_id);
            } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                // Repeats the argument-less request when the ORB asks for remarshalling.
                return getPingServer ();
            } finally {
                _releaseReply ($in);
            }
  }  // getPingServer

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:CSI/XCCSessionManager:1.0", 
    "IDL:Application/SessionManagerBase:1.0"};

  /**
   * Gives this interface's repository id first and its base's second, so type checks against
   * either id succeed.
   */
  public String[] _ids ()
  {
    // Returns a copy so callers cannot alter the shared static array.
    return (String[])__ids.clone ();
  }

  /**
   * Rebuilds a deserialized stub from the single UTF string written by writeObject.
   */
  private void readObject (java.io.ObjectInputStream s) throws java.io.IOException
  {
     String str = s.readUTF ();
     String[] args = null;
     java.util.Properties props = null;
     // Null args and properties start an ORB with default configuration, used only for this
     // conversion.
     org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init (args, props);
   try {
     org.omg.CORBA.Object obj = orb.string_to_object (str);
     // The stub adopts the delegate of the rebuilt object rather than keeping that object itself.
     org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate ();
     _set_delegate (delegate);
   } finally {
     // The temporary ORB is destroyed even when the conversion throws.
     orb.destroy() ;
   }
  }

  /**
   * Writes one UTF string, the reference as produced by object_to_string, which readObject reads
   * back.
   */
  private void writeObject (java.io.ObjectOutputStream s) throws java.io.IOException
  {
     String[] args = null;
     java.util.Properties props = null;
     org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init (args, props);
   try {
     String str = orb.object_to_string (this);
     s.writeUTF (str);
   } finally {
     // Destroyed in finally, as in readObject, so no ORB outlives the write.
     orb.destroy() ;
   }
  }
} // class _XCCSessionManagerStub
