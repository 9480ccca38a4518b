package nl.ixrivik.x1.corba.Notification.Constants;

public interface CONTACT_REGISTRATION_ENABLED
{

  // This feature switch determines if the contact registration form
  // should be active or not.
  // Note: this feature switch is sent as part of the service features.
  //       therefore the notification number is < 100
  // Value: string (yes, no)
  public static final String value = "CONTACT_REGISTRATION_ENABLED";
}
