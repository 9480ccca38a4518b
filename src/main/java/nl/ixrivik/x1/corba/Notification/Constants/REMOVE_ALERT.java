package nl.ixrivik.x1.corba.Notification.Constants;

public interface REMOVE_ALERT
{

  // This alert must be removed from the current alert list.
  // The message holds an array (alert list) with 1 alert.
  // In order to find the corresponding alert, only the
  // alert date needs to be present with a five seconds
  // range. This range is needed because the date format used
  // is limited to seconds and conversion takes place between:
  // CORBA Alert, Java, Javascript and internal HTML/JS types.
  public static final String value = "removeAlert";
}
