package nl.ixrivik.x1.corba.Notification.Constants;

public interface TYPE_PROGRESS
{

  // A 'progress' message can be used to notify the client about an 'in progress'
  // status. This status will be shown on the baseview and can be used to notify
  // progress or to ask the customer to wait.
  //
  // Message content:
  //  When empty the previous progress message will be deleted
  //  If not empty the progress status will show the new message
  // Destination (Integer), 0 = base view
  public static final String value = "progress";
}
