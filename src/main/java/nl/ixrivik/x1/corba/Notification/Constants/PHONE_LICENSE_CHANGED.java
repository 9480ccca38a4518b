package nl.ixrivik.x1.corba.Notification.Constants;

public interface PHONE_LICENSE_CHANGED
{

  // The status of one of the simultaneous phone licenses has changed.
  // Not character used for simultaneous phone, "+" for registered, "-" for unregistered
  // Message: (String) +
  public static final String value = "phoneLicenseChanged";
}
