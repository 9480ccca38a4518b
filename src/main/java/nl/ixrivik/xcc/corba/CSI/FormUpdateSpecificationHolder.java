/*
 * Wraps a FormUpdateSpecification in a holder so that it can be passed as a CORBA out or inout
 * argument. Reading, writing and the type code all go through FormUpdateSpecificationHelper.
 */
package nl.ixrivik.xcc.corba.CSI;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

/**
* Holder class for : FormUpdateSpecification
* 
* @see nl.ixrivik.xcc.corba.CSI.FormUpdateSpecification
*/
public final class FormUpdateSpecificationHolder implements Streamable {
    /**
     * Null until it is set. On _read, the helper always stores a new union here.
     */
    public FormUpdateSpecification value = null;

    public FormUpdateSpecificationHolder() {
    }

    public FormUpdateSpecificationHolder(FormUpdateSpecification initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        value = FormUpdateSpecificationHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        FormUpdateSpecificationHelper.write(o, value);
    }

    public TypeCode _type() {
        return FormUpdateSpecificationHelper.type();
    }
}
