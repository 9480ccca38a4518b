/*
 * Declares the operations of the SessionBase CORBA interface, which SessionBase extends and so
 * every SessionBase stub must provide: accessors for the version and client space, host updates,
 * and two calls that report failure through exceptions from SessionBasePackage.
 */
package nl.ixrivik.x1.corba.Application;

/**
 * Interface definition : SessionBaseOperations
 */
public interface SessionBaseOperations
{ 
    //
    // IDL attributes
    //
    String getVersion();
    String getClientSpace();
    void setClientSpace(String clientSpace);

    //
    // IDL operations
    //
    void updateClientHost(String client_host, String client_ip);
    void mapHost(String new_host, String old_host);
    String getSubdatabaseName();
    /**
     * Passwords are passed as byte arrays rather than Strings; each of the five declared
     * exceptions reports its own kind of failure to the caller.
     */
    void changePassword2(String clientReference, byte[] oldpassword, String oldOTPMethod, byte[] newpassword)
        throws nl.ixrivik.x1.corba.Application.SessionBasePackage.LoginFailedException, nl.ixrivik.x1.corba.Application.SessionBasePackage.AccountDisabledException, nl.ixrivik.x1.corba.Application.SessionBasePackage.WrongPasswordException, nl.ixrivik.x1.corba.Application.SessionBasePackage.InvalidPasswordException, nl.ixrivik.x1.corba.Application.SessionBasePackage.LoginAgainException;
    nl.ixrivik.x1.corba.Application.SessionBasePackage.AutoLoginPassword getAutoLoginPassword(String client_platform, String client_hostname, String client_space)
        throws nl.ixrivik.x1.corba.Application.SessionBasePackage.LoginFailedException;
}
