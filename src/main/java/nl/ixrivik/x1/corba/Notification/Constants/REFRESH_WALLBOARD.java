package nl.ixrivik.x1.corba.Notification.Constants;

public interface REFRESH_WALLBOARD
{

  // Refresh wallboard information, use this when a user is added to a group that is
  // present on the wallboard, to show all call information.
  // Message: -
  public static final String value = "REFRESH_WALLBOARD";
}
