/*
 * Streamable holder that carries one AccountDisabledException so it can be passed where CORBA
 * needs an out or inout slot; marshalling, unmarshalling and type lookup all delegate to
 * AccountDisabledExceptionHelper.
 */
package nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage;

public final class AccountDisabledExceptionHolder implements org.omg.CORBA.portable.Streamable {

    public AccountDisabledException value = null;

    public AccountDisabledExceptionHolder() {
    }

    public AccountDisabledExceptionHolder(AccountDisabledException initialValue) {
        value = initialValue;
    }

    @Override
    public void _read(org.omg.CORBA.portable.InputStream i) {
        // Overwrites value with whatever the helper reads, discarding any previous instance.
        value = AccountDisabledExceptionHelper.read(i);
    }

    @Override
    public void _write(org.omg.CORBA.portable.OutputStream o) {
        AccountDisabledExceptionHelper.write(o, value);
    }

    @Override
    public org.omg.CORBA.TypeCode _type() {
        return AccountDisabledExceptionHelper.type();
    }

}
