package nl.ixrivik.xcc.corba.CSI;

/**
 * Interface definition: XCCSession.
 */
public interface XCCSession
        extends XCCSessionOperations, nl.ixrivik.x1.corba.Application.SessionBase, 
            org.omg.CORBA.portable.IDLEntity
{
}
