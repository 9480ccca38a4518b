package nl.ixrivik.x1.corba.Application;

/**
 * Interface definition : SessionBase
 */
public interface SessionBase
    extends SessionBaseOperations, org.omg.CORBA.Object,
        org.omg.CORBA.portable.IDLEntity
{
}
