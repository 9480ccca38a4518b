/*
 * Wraps a FormDescription array in a holder so that it can be passed as a CORBA out or inout
 * argument. Reading, writing and the type code all go through FormDescriptionSeqHelper.
 */
package nl.ixrivik.xcc.corba.CSI;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

/**
* Holder class for : FormDescriptionSeq
* 
* @see nl.ixrivik.xcc.corba.CSI.FormDescription[]
*/
public final class FormDescriptionSeqHolder implements Streamable {
    /**
     * Null until it is set by a constructor, by _read or by the caller. _write passes whatever it
     * holds to the helper.
     */
    public FormDescription[] value = null;

    public FormDescriptionSeqHolder() {
    }

    public FormDescriptionSeqHolder(FormDescription[] initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        value = FormDescriptionSeqHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        FormDescriptionSeqHelper.write(o, value);
    }

    public TypeCode _type() {
        return FormDescriptionSeqHelper.type();
    }
}
