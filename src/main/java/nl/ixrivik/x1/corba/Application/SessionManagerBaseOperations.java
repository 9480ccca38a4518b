package nl.ixrivik.x1.corba.Application;

/**
 * Interface definition : SessionManagerBaseOperations
 */
public interface SessionManagerBaseOperations
{ 
    //
    // IDL operations
    //
    nl.ixrivik.x1.corba.Application.PingServer getPingServer();
}
