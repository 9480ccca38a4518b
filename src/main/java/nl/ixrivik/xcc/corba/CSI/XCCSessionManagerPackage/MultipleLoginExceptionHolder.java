/*
 * Holds one MultipleLoginException so CORBA can fill or send it as an out or inout value; reading,
 * writing and type lookup all go through MultipleLoginExceptionHelper.
 */
package nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage;

public final class MultipleLoginExceptionHolder implements org.omg.CORBA.portable.Streamable {

    /**
     * Null until assigned directly, through the one-argument constructor, or by _read.
     */
    public MultipleLoginException value = null;

    public MultipleLoginExceptionHolder() {
    }

    public MultipleLoginExceptionHolder(MultipleLoginException initialValue) {
        value = initialValue;
    }

    @Override
    public void _read(org.omg.CORBA.portable.InputStream i) {
        value = MultipleLoginExceptionHelper.read(i);
    }

    @Override
    public void _write(org.omg.CORBA.portable.OutputStream o) {
        MultipleLoginExceptionHelper.write(o, value);
    }

    @Override
    public org.omg.CORBA.TypeCode _type() {
        return MultipleLoginExceptionHelper.type();
    }

}
