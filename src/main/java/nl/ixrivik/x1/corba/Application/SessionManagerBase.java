package nl.ixrivik.x1.corba.Application;

/**
 * Interface definition : SessionManagerBase
 */
public interface SessionManagerBase
    extends SessionManagerBaseOperations, org.omg.CORBA.Object,
        org.omg.CORBA.portable.IDLEntity
{
}
