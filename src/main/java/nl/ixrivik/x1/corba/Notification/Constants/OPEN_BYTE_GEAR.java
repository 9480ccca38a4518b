package nl.ixrivik.x1.corba.Notification.Constants;

public interface OPEN_BYTE_GEAR
{

  // Open ByteGear URL from supplied string
  // Message: (String) URL to ByteGear
  public static final String value = "OPEN_BYTE_GEAR";
}
