/*
 * Carries statistics for one call queue under the fixed name "CallQueues": its id, call count and
 * waiting time in seconds. The version number is written by the parent. One constructor builds a
 * fresh property and the other reads a received parameter set.
 */
package nl.ixrivik.xcc.common.notifications;

import nl.ixrivik.xcc.common.PropertiesString;

public class CallQueuesNotificationProperty extends PresenceListNotificationProperty {
    public static final String propertyName = "CallQueues";

    private static enum Key
    {
        id,
        callCount,
        waitTime,
    }

    public CallQueuesNotificationProperty(String queueId, int version) {
        super(propertyName, version);

        if (queueId == null)
        {
            throw new NullPointerException("queueId");
        }

        // The id goes under the key "id". The constructor that takes a parameter set does no such
        // check, so getQueueId depends on what the received set holds.
        setProperty(Key.id.name(), queueId);
    }

    public CallQueuesNotificationProperty(PropertiesString properties) {
        super(propertyName, properties);
    }

    public String getQueueId()
    {
        return getProperty(Key.id.name());
    }

    public int getCallCount()
    {
        return getIntegerProperty(Key.callCount.name());
    }

    public void setCallCount(int count)
    {
        setIntegerProperty(Key.callCount.name(), count);
    }

    /**
     * Like the call count, this reads as 0 when absent or not numeric.
     */
    public int getWaitingTime()
    {
        return getIntegerProperty(Key.waitTime.name());
    }

    public void setWaitingTime(int seconds)
    {
        setIntegerProperty(Key.waitTime.name(), seconds);
    }
}
