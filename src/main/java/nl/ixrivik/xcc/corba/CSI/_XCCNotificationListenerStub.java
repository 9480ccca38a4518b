/*
 * Calls getNextNotifications on a remote listener by writing the timeout, invoking, and reading
 * back an array of event notifications. Java serialization stores the stub as an object reference
 * string, and a short-lived ORB is created and destroyed on each read or write.
 */
package nl.ixrivik.xcc.corba.CSI;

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

public class _XCCNotificationListenerStub extends ObjectImpl implements XCCNotificationListener {

  public nl.ixrivik.xcc.corba.CSI.EventNotification[] getNextNotifications(int timeout) {
    InputStream in$ = null;
    try {
      // The true flag asks for a reply, which the following _invoke waits for.
      OutputStream out$ = _request("getNextNotifications", true);
      out$.write_long(timeout);
      in$ = _invoke(out$);
      nl.ixrivik.xcc.corba.CSI.EventNotification[] _result = nl.ixrivik.xcc.corba.CSI.NotificationSeqHelper.read(in$);
      return _result;
    }
    catch(ApplicationException ex$) {
      // The reply stream is kept so finally can release it, and any application exception is
      // rethrown as MARSHAL carrying its repository id.
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      throw new MARSHAL(_id);
    }
    catch(RemarshalException rm$) {
      // A remarshal request resends the whole call with the same timeout.
      return getNextNotifications(timeout);
    }
    finally {
      _releaseReply(in$);
    }
  }

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:CSI/XCCNotificationListener:1.0"};

  public String[] _ids() {
    // A copy is returned so callers cannot alter the shared id array.
    return (String[])__ids.clone();
  }

  private void readObject(ObjectInputStream stream) throws IOException {
    String str = stream.readUTF();
    String args[] = null;
    Properties props = null;
    ORB orb = ORB.init(args, props);
    try {
      org.omg.CORBA.Object obj = orb.string_to_object(str);
      // Only the delegate is kept, so the stub still works after the temporary ORB below is
      // destroyed.
      Delegate delegate = ((ObjectImpl) obj)._get_delegate();
      _set_delegate(delegate);
    } finally {
      orb.destroy();
    }
  }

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
} // class _XCCNotificationListenerStub
