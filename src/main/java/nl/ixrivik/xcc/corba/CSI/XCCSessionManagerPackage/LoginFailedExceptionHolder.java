/*
 * Streamable holder around one LoginFailedException, used where CORBA passes the exception by
 * reference; every stream and type operation is forwarded to LoginFailedExceptionHelper.
 */
package nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage;

public final class LoginFailedExceptionHolder implements org.omg.CORBA.portable.Streamable {

    public LoginFailedException value = null;

    public LoginFailedExceptionHolder() {
    }

    public LoginFailedExceptionHolder(LoginFailedException initialValue) {
        value = initialValue;
    }

    @Override
    public void _read(org.omg.CORBA.portable.InputStream i) {
        // Assigns the helper's result directly, so the holder afterwards refers to the
        // unmarshalled exception.
        value = LoginFailedExceptionHelper.read(i);
    }

    @Override
    public void _write(org.omg.CORBA.portable.OutputStream o) {
        LoginFailedExceptionHelper.write(o, value);
    }

    @Override
    public org.omg.CORBA.TypeCode _type() {
        return LoginFailedExceptionHelper.type();
    }

}
