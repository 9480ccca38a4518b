package nl.ixrivik.x1.corba.Notification.Constants;

public interface OPEN_FORM
{

  // Open a (internal) form with content in the message.
  // Message: (String) content (classname)
  public static final String value = "openForm";
}
