package nl.ixrivik.x1.corba.Notification.Constants;

public interface MAIL_MERGE_ENABLED
{

  // Enable/disable the mail merge menu.
  // Note: this feature switch is sent as part of the service features.
  //       therefore the notification number is < 100
  // Value: string (yes, no)
  public static final String value = "MAIL_MERGE_ENABLED";
}
