package nl.ixrivik.x1.corba.Application;

/**
 * Interface definition : PingServer
 */
public interface PingServer
    extends PingServerOperations, org.omg.CORBA.Object,
        org.omg.CORBA.portable.IDLEntity
{
}
