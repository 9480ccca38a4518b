package nl.ixrivik.x1.corba.Notification.Constants;

public interface OPEN_MS_DYNAMICS
{

  // Open Microsoft Dynamics URL from supplied string
  // Message: (String) URL to Microsoft Dynamics
  public static final String value = "OPEN_MS_DYNAMICS";
}
