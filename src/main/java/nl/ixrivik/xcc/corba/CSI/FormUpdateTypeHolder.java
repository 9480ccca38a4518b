/*
 * Wraps a FormUpdateType in a holder so that it can be passed as a CORBA out or inout argument.
 * Reading, writing and the type code all go through FormUpdateTypeHelper.
 */
package nl.ixrivik.xcc.corba.CSI;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

/**
* Holder class for : FormUpdateType
* 
* @see nl.ixrivik.xcc.corba.CSI.FormUpdateType
*/
public final class FormUpdateTypeHolder implements Streamable {
    /**
     * Null until it is set. _write hands the current value to the helper unchecked.
     */
    public FormUpdateType value = null;

    public FormUpdateTypeHolder() {
    }

    public FormUpdateTypeHolder(FormUpdateType initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        value = FormUpdateTypeHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        FormUpdateTypeHelper.write(o, value);
    }

    public TypeCode _type() {
        return FormUpdateTypeHelper.type();
    }
}
