package nl.ixrivik.x1.corba.Notification.Constants;

public interface CALENDAR_ENABLED
{

  // This feature switch determines if the calendar (and all possible
  // plugins) are activated.
  // Note: this feature switch is sent as part of the service features.
  //       therefore the notification number is < 100
  // Value: string (yes, no)
  public static final String value = "CALENDAR_ENABLED";
}
