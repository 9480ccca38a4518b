package nl.ixrivik.x1.corba.Notification.Constants;

public interface EMAIL_ENABLED
{

  // This feature switch determines if the email functionality is
  // present/active.
  // Note: this feature switch is sent as part of the service features.
  //       therefore the notification number is < 100
  // Value: string (yes, no)
  public static final String value = "EMAIL_ENABLED";
}
