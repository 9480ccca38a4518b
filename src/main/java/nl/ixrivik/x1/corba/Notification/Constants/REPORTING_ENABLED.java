package nl.ixrivik.x1.corba.Notification.Constants;

public interface REPORTING_ENABLED
{

  // This feature switch determines if the account reporting functionality
  // is present/active.
  // Note: this feature switch is sent as part of the service features.
  //       therefore the notification number is < 100
  // Value: string (yes, no)
  public static final String value = "REPORTING_ENABLED";
}
