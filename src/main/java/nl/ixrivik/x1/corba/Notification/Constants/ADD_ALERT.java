package nl.ixrivik.x1.corba.Notification.Constants;

public interface ADD_ALERT
{

  // This alert must be added to the current alert list.
  // The message holds an array (alert list) with 1 alert.
  // The alert holds the following values:
  //  Date: date
  //  Title: string
  //  Message: string
  //  Severity: (0=blowup, 1=warning, 2=information)
  //  AutoHide: auto hide delay in seconds. 0=do not hide. -1=close button enabled.
  public static final String value = "addAlert";
}
