package nl.ixrivik.x1.corba.Notification.Constants;

public interface REMOVE_ALARM_MESSAGE
{

  // This removes the latest alarm on the client side. This message is received
  // when the user processes an alarm, by closing the alarm-dialog. A user can
  // not die without processing his alarms, due this reason there is always
  // a handler present recieve this message. The 'eventID' must be present in the
  // message content.
  public static final String value = "removeAlarmMessage";
}
