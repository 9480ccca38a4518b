/*
 * Moves Form object references to and from CORBA streams and Any values, and turns generic object
 * references into Form. read takes a reference off the stream as a _FormStub and passes it through
 * narrow, while write puts the reference on the stream. type builds one interface type code on
 * first use and caches it for insert and for every later caller.
 */
package nl.ixrivik.xcc.corba.CSI;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
* Helper class for : Form
*  
* @see nl.ixrivik.xcc.corba.CSI.Form
*/
public abstract class FormHelper {
    private static String _id = "IDL:CSI/Form:1.0";

    /**
     * The Any's type is set before writing. The Any is then reloaded from the written bytes, so
     * its content and its type code agree.
     */
    public static void insert(Any a, Form that) {
        OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static Form extract(Any a) {
        return read(a.create_input_stream());
    }

    private static TypeCode __typeCode = null;
    /**
     * Synchronized so that concurrent first calls cannot each build a type code. ORB.init() with
     * no arguments returns the singleton ORB.
     */
    synchronized public static TypeCode type() {
        if (__typeCode == null) {
            __typeCode = ORB.init().create_interface_tc(FormHelper.id(), "Form");
        }
        return __typeCode;
    }

    public static String id() {
        return _id;
    }

    public static Form read(InputStream istream) {
        return narrow(istream.read_Object(_FormStub.class));
    }

    public static void write(OutputStream ostream, Form value) {
        ostream.write_Object(value);
    }

    /**
     * Null maps to null, and an object that is already a Form is returned as it is. Any other
     * object must pass the remote _is_a check against this repository id or BAD_PARAM is thrown.
     */
    public static Form narrow(org.omg.CORBA.Object obj) {
        if (obj == null)
            return null;
        else if (obj instanceof Form)
            return (Form) obj;
        else if (!obj._is_a(id()))
            throw new BAD_PARAM();
        else {
            // The cast assumes a portable ObjectImpl. The new stub reuses that object's delegate,
            // so both refer to the same remote object.
            org.omg.CORBA.portable.Delegate delegate = ((ObjectImpl) obj)._get_delegate();
            _FormStub stub = new _FormStub();
            stub._set_delegate(delegate);
            return stub;
        }
    }

    /**
     * Works like narrow but skips the _is_a round trip, so a reference of the wrong type is only
     * noticed when an operation on the stub fails.
     */
    public static Form unchecked_narrow(org.omg.CORBA.Object obj) {
        if (obj == null)
            return null;
        else if (obj instanceof Form)
            return (Form) obj;
        else {
            org.omg.CORBA.portable.Delegate delegate = ((ObjectImpl) obj)._get_delegate();
            _FormStub stub = new _FormStub();
            stub._set_delegate(delegate);
            return stub;
        }
    }

}
