package nl.ixrivik.x1.corba.Notification.Constants;

public interface EVENT_DATE_FORMAT_PROPERTY
{

  // Event date format (SimpleDateFormat) in Locale format (dutch) (String)
  public static final String value = "eventDateFormat";
}
