package nl.ixrivik.xcc.corba.CSI;

/**
 * Interface definition: XCCNotificationListener.
 */
public interface XCCNotificationListener
        extends XCCNotificationListenerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
