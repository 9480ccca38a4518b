/*
 * Client-side proxy for the remote SessionBase object. Each method opens a request named after the
 * operation, writes its arguments in parameter order, invokes it and reads any result, then
 * releases the reply in finally. Only changePassword2 and getAutoLoginPassword declare user
 * exceptions, which they decode by repository id; every other application exception becomes
 * MARSHAL. A RemarshalException makes the method call itself again with the same arguments.
 */
package nl.ixrivik.x1.corba.Application;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

public class _SessionBaseStub extends ObjectImpl implements SessionBase {

  public String getVersion() {
    InputStream in$ = null;
    try {
      // Passing true marks a two-way call, so _invoke blocks until the reply arrives and returns
      // its stream.
      OutputStream out$ = _request("getVersion", true);
      in$ = _invoke(out$);
      // The result is read before finally releases the reply stream.
      String _result = in$.read_string();
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      // getVersion declares no user exceptions, so the id of any that arrives is only passed on
      // inside a MARSHAL system exception.
      throw new MARSHAL(_id);
    }
    catch(RemarshalException rm$) {
      // The retry is recursive, so repeated remarshals add stack frames.
      return getVersion();
    }
    finally {
      _releaseReply(in$);
    }
  }

  public String getClientSpace() {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("getClientSpace", true);
      in$ = _invoke(out$);
      String _result = in$.read_string();
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      throw new MARSHAL(_id);
    }
    catch(RemarshalException rm$) {
      return getClientSpace();
    }
    finally {
      _releaseReply(in$);
    }
  }

  public void setClientSpace(String clientSpace) {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("setClientSpace", true);
      // The argument is written after the request header and before _invoke, and nothing is read
      // back.
      out$.write_string(clientSpace);
      in$ = _invoke(out$);
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      throw new MARSHAL(_id);
    }
    catch(RemarshalException rm$) {
      setClientSpace(clientSpace);
      return;
    }
    finally {
      _releaseReply(in$);
    }
  }

  public void updateClientHost(String client_host, String client_ip) {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("updateClientHost", true);
      // The host is written first, then the IP, in parameter order.
      out$.write_string(client_host);
      out$.write_string(client_ip);
      in$ = _invoke(out$);
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      throw new MARSHAL(_id);
    }
    catch(RemarshalException rm$) {
      updateClientHost(client_host, client_ip);
      return;
    }
    finally {
      _releaseReply(in$);
    }
  }

  public void mapHost(String new_host, String old_host) {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("mapHost", true);
      // new_host is written before old_host, following the parameter order.
      out$.write_string(new_host);
      out$.write_string(old_host);
      in$ = _invoke(out$);
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      throw new MARSHAL(_id);
    }
    catch(RemarshalException rm$) {
      mapHost(new_host, old_host);
      return;
    }
    finally {
      _releaseReply(in$);
    }
  }

  public String getSubdatabaseName() {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("getSubdatabaseName", true);
      in$ = _invoke(out$);
      String _result = in$.read_string();
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      throw new MARSHAL(_id);
    }
    catch(RemarshalException rm$) {
      return getSubdatabaseName();
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Sends a password change as a client reference string, the old password bytes, the oldOTPMethod
   * string and the new password bytes. Five user exceptions can come back, and each is recognised
   * by its repository id and decoded by its own helper.
   */
  public void changePassword2(String clientReference, byte[] oldpassword, String oldOTPMethod, byte[] newpassword) throws nl.ixrivik.x1.corba.Application.SessionBasePackage.LoginFailedException, nl.ixrivik.x1.corba.Application.SessionBasePackage.AccountDisabledException, nl.ixrivik.x1.corba.Application.SessionBasePackage.WrongPasswordException, nl.ixrivik.x1.corba.Application.SessionBasePackage.InvalidPasswordException, nl.ixrivik.x1.corba.Application.SessionBasePackage.LoginAgainException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("changePassword2", true);
      out$.write_string(clientReference);
      // The byte arrays travel as OctetSeq, a length followed by the octets, so neither may be
      // null.
      nl.ixrivik.x1.corba.Application.OctetSeqHelper.write(out$, oldpassword);
      out$.write_string(oldOTPMethod);
      nl.ixrivik.x1.corba.Application.OctetSeqHelper.write(out$, newpassword);
      in$ = _invoke(out$);
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      // The ids compared here are the strings each helper's id() returns; the helper's read then
      // skips that id at the head of the reply stream before reading any fields.
      if(_id.equals("IDL:Application/SessionBase/LoginFailedException:1.0")) {
        throw nl.ixrivik.x1.corba.Application.SessionBasePackage.LoginFailedExceptionHelper.read(in$);
      }
      else if(_id.equals("IDL:Application/SessionBase/AccountDisabledException:1.0")) {
        throw nl.ixrivik.x1.corba.Application.SessionBasePackage.AccountDisabledExceptionHelper.read(in$);
      }
      else if(_id.equals("IDL:Application/SessionBase/WrongPasswordException:1.0")) {
        throw nl.ixrivik.x1.corba.Application.SessionBasePackage.WrongPasswordExceptionHelper.read(in$);
      }
      else if(_id.equals("IDL:Application/SessionBase/InvalidPasswordException:1.0")) {
        throw nl.ixrivik.x1.corba.Application.SessionBasePackage.InvalidPasswordExceptionHelper.read(in$);
      }
      else if(_id.equals("IDL:Application/SessionBase/LoginAgainException:1.0")) {
        throw nl.ixrivik.x1.corba.Application.SessionBasePackage.LoginAgainExceptionHelper.read(in$);
      }
      else {
        // An exception id not in the list surfaces as MARSHAL carrying that id.
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      changePassword2(clientReference, oldpassword, oldOTPMethod, newpassword);
      return;
    }
    finally {
      _releaseReply(in$);
    }
  }

  /**
   * Asks for an AutoLoginPassword given the client platform, host name and space;
   * AutoLoginPasswordHelper decodes the reply as a seed followed by encrypted bytes.
   */
  public nl.ixrivik.x1.corba.Application.SessionBasePackage.AutoLoginPassword getAutoLoginPassword(String client_platform, String client_hostname, String client_space) throws nl.ixrivik.x1.corba.Application.SessionBasePackage.LoginFailedException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("getAutoLoginPassword", true);
      out$.write_string(client_platform);
      out$.write_string(client_hostname);
      out$.write_string(client_space);
      in$ = _invoke(out$);
      nl.ixrivik.x1.corba.Application.SessionBasePackage.AutoLoginPassword _result = nl.ixrivik.x1.corba.Application.SessionBasePackage.AutoLoginPasswordHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      // LoginFailedException is the only user exception this operation declares, and any other id
      // falls through to MARSHAL.
      if(_id.equals("IDL:Application/SessionBase/LoginFailedException:1.0")) {
        throw nl.ixrivik.x1.corba.Application.SessionBasePackage.LoginFailedExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      return getAutoLoginPassword(client_platform, client_hostname, client_space);
    }
    finally {
      _releaseReply(in$);
    }
  }

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:Application/SessionBase:1.0"};

  public String[] _ids() {
    // Returns a copy of the single type id, so callers cannot alter the static array.
    return (String[])__ids.clone();
  }

  /**
   * Restores the stub from the string written by writeObject: a throwaway ORB parses it and the
   * stub adopts the parsed object's delegate. The ORB is destroyed even if parsing fails.
   */
  private void readObject(ObjectInputStream stream) throws IOException {
    String str = stream.readUTF();
    String args[] = null;
    Properties props = null;
    ORB orb = ORB.init(args, props);
    try {
      org.omg.CORBA.Object obj = orb.string_to_object(str);
      Delegate delegate = ((ObjectImpl) obj)._get_delegate();
      _set_delegate(delegate);
    } finally {
      orb.destroy();
    }
  }

  /**
   * Stores this stub as its object reference string through writeUTF, using a temporary ORB that
   * is destroyed afterwards.
   */
  private void writeObject(ObjectOutputStream stream) throws IOException {
    String args[] = null;
    Properties props = null;
    ORB orb = ORB.init(args, props);
    try {
      String str = orb.object_to_string(this);
      stream.writeUTF(str);
    } finally {
      orb.destroy();
    }
  }
} // class _SessionBaseStub
