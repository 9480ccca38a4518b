package nl.ixrivik.x1.corba.Notification.Constants;

public interface OPEN_DOCUMENT
{

  // Open Document (PDF)
  // Message: (String) PDF document, base64 encoded
  public static final String value = "openDocument";
}
