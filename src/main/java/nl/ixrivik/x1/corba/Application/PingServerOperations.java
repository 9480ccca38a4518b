package nl.ixrivik.x1.corba.Application;

/**
 * Interface definition : PingServerOperations
 */
public interface PingServerOperations
{ 
    //
    // IDL operations
    //
    void nonLockingPing();
}
