package nl.ixrivik.x1.corba.Notification.Constants;

public interface NEW_ALARM_MESSAGE
{

  // This sends the latest alarm option to the client, if it already
  // exists the message is replaced. This message is sent at login,
  // as a way to sync the alarm status.
  public static final String value = "newAlarmMessage";
}
