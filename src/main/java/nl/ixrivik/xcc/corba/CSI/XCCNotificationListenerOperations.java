package nl.ixrivik.xcc.corba.CSI;

/**
 * Interface definition: XCCNotificationListener.
 */
public interface XCCNotificationListenerOperations
{
    /**
     * Operation getNextNotifications
     */
    public nl.ixrivik.xcc.corba.CSI.EventNotification[] getNextNotifications(int timeout);

}
