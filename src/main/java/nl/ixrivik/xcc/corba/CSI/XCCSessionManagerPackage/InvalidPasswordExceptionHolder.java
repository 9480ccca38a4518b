/*
 * Mutable wrapper letting an InvalidPasswordException travel as a CORBA out or inout argument;
 * _read, _write and _type each hand off to InvalidPasswordExceptionHelper.
 */
package nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage;

public final class InvalidPasswordExceptionHolder implements org.omg.CORBA.portable.Streamable {

    /**
     * Stays null after the no-argument constructor until a caller assigns it or _read runs.
     */
    public InvalidPasswordException value = null;

    public InvalidPasswordExceptionHolder() {
    }

    public InvalidPasswordExceptionHolder(InvalidPasswordException initialValue) {
        value = initialValue;
    }

    @Override
    public void _read(org.omg.CORBA.portable.InputStream i) {
        value = InvalidPasswordExceptionHelper.read(i);
    }

    @Override
    public void _write(org.omg.CORBA.portable.OutputStream o) {
        InvalidPasswordExceptionHelper.write(o, value);
    }

    @Override
    public org.omg.CORBA.TypeCode _type() {
        return InvalidPasswordExceptionHelper.type();
    }

}
