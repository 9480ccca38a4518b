/*
 * Wraps a Form reference in a holder so that it can be passed as a CORBA out or inout argument.
 * _read and _write go through FormHelper, and read narrows the incoming reference to a stub.
 */
package nl.ixrivik.xcc.corba.CSI;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

/**
* Holder class for : Form
* 
* @see nl.ixrivik.xcc.corba.CSI.Form
*/
public final class FormHolder implements Streamable {
    /**
     * Null until it is set. FormHelper.read can also store null here when the stream carries a
     * null reference.
     */
    public Form value = null;

    public FormHolder() {
    }

    public FormHolder(Form initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        value = FormHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        FormHelper.write(o, value);
    }

    public TypeCode _type() {
        return FormHelper.type();
    }
}
