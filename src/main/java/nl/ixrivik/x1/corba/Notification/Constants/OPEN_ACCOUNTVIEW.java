package nl.ixrivik.x1.corba.Notification.Constants;

public interface OPEN_ACCOUNTVIEW
{

  // Open the account view.
  // Message: (Optional) account ID (String)
  public static final String value = "OPEN_ACCOUNTVIEW";
}
