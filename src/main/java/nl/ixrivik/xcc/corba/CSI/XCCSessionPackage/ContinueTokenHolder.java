/*
 * Streamable holder that lets a ContinueToken travel as a CORBA out or inout argument;
 * marshalling, unmarshalling and the type code are all delegated to ContinueTokenHelper, with the
 * current token kept in value.
 */
package nl.ixrivik.xcc.corba.CSI.XCCSessionPackage;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ContinueTokenHolder 
        implements Streamable {

    public ContinueToken value = null;

    public ContinueTokenHolder () {
    }

    public ContinueTokenHolder (final ContinueToken initial) {
        this.value = initial;
    }

    @Override
    public void _read (InputStream i) {
        // Replaces the value reference with the token just read.
        this.value = ContinueTokenHelper.read(i);
    }

    @Override
    public void _write (OutputStream o) {
        ContinueTokenHelper.write(o,this.value);
    }

    @Override
    public TypeCode _type () {
        return ContinueTokenHelper.type();
    }
}
