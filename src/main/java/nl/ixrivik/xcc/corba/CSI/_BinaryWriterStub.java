/*
 * Client-side proxy for a remote BinaryWriter. write sends the data bytes followed by the
 * lastBuffer flag, and close takes no arguments. Both calls share one pattern:
 * CSIInternalException replies are rethrown, other user exceptions are turned into MARSHAL, and a
 * RemarshalException is answered by sending the call again.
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

public class _BinaryWriterStub extends ObjectImpl implements BinaryWriter {

  public void write(byte[] data, boolean lastBuffer) throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("write", true);
      // The octet sequence goes first and the boolean second; the server decodes the arguments in
      // this order.
      nl.ixrivik.xcc.corba.CSI.OctetSeqHelper.write(out$, data);
      out$.write_boolean(lastBuffer);
      // The reply carries no result; in$ holds it only so the finally block can release it.
      in$ = _invoke(out$);
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      // The retry re-sends the same data and lastBuffer values, then returns so nothing more runs
      // in this frame apart from finally.
      write(data, lastBuffer);
      return;
    }
    finally {
      _releaseReply(in$);
    }
  }

  public void close() throws nl.ixrivik.xcc.corba.CSI.CSIInternalException {
    InputStream in$ = null;
    try {
      OutputStream out$ = _request("close", true);
      in$ = _invoke(out$);
    }
    catch(ApplicationException ex$) {
      in$ = ex$.getInputStream();
      String _id = ex$.getId();
      if(_id.equals("IDL:CSI/CSIInternalException:1.0")) {
        throw nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.read(in$);
      }
      else {
        throw new MARSHAL(_id);
      }
    }
    catch(RemarshalException rm$) {
      close();
      return;
    }
    finally {
      _releaseReply(in$);
    }
  }

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:CSI/BinaryWriter:1.0"};

  public String[] _ids() {
    return (String[])__ids.clone();
  }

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
   * Serializes the stub as the stringified reference from a temporary ORB, which is destroyed even
   * if writing fails; readObject reverses this.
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
} // class _BinaryWriterStub
