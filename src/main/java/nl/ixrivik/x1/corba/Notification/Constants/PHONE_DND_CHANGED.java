package nl.ixrivik.x1.corba.Notification.Constants;

public interface PHONE_DND_CHANGED
{

  // The status of DND for the phone on the given destination must be updated.
  // Destination (Integer)
  public static final String value = "phoneDNDChanged";
}
