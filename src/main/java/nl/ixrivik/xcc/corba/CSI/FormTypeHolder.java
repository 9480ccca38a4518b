/*
 * Wraps a FormType in a holder so that it can be passed as a CORBA out or inout argument. Reading,
 * writing and the type code all go through FormTypeHelper.
 */
package nl.ixrivik.xcc.corba.CSI;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

/**
* Holder class for : FormType
* 
* @see nl.ixrivik.xcc.corba.CSI.FormType
*/
public final class FormTypeHolder implements Streamable {
    /**
     * Null until it is set by a constructor, by _read or by the caller.
     */
    public FormType value = null;

    public FormTypeHolder() {
    }

    public FormTypeHolder(FormType initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        value = FormTypeHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        FormTypeHelper.write(o, value);
    }

    public TypeCode _type() {
        return FormTypeHelper.type();
    }
}
