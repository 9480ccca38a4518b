/*
 * Wraps a FormUpdateSpecification array in a holder so that it can be passed as a CORBA out or
 * inout argument. Reading, writing and the type code all go through FormUpdateSpecSeqHelper.
 */
package nl.ixrivik.xcc.corba.CSI;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

/**
* Holder class for : FormUpdateSpecSeq
* 
* @see nl.ixrivik.xcc.corba.CSI.FormUpdateSpecification[]
*/
public final class FormUpdateSpecSeqHolder implements Streamable {
    /**
     * Null until it is set. _write passes the current array to the helper as it is.
     */
    public FormUpdateSpecification[] value = null;

    public FormUpdateSpecSeqHolder() {
    }

    public FormUpdateSpecSeqHolder(FormUpdateSpecification[] initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        value = FormUpdateSpecSeqHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        FormUpdateSpecSeqHelper.write(o, value);
    }

    public TypeCode _type() {
        return FormUpdateSpecSeqHelper.type();
    }
}
