package nl.ixrivik.xcc.corba.CSI;

/**
 * Interface definition: XCCSessionManager.
 */
public interface XCCSessionManager
        extends XCCSessionManagerOperations, nl.ixrivik.x1.corba.Application.SessionManagerBase, 
            org.omg.CORBA.portable.IDLEntity
{
    /**
     * Well known name XCCSessionManagerName
     */
    public static final java.lang.String XCCSessionManagerName = "XCCSessionManager";

}
