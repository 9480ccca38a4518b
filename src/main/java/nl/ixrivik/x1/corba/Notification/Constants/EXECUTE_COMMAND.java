package nl.ixrivik.x1.corba.Notification.Constants;

public interface EXECUTE_COMMAND
{

  // This message can be sent to the BirdMan client to execute
  // a command. The command is written in the message content.
  // NOTE: The notification must be enabled in the server notification
  //       configuration file in order to process this message.
  // Message: (String) command to execute
  public static final String value = "executeCommand";
}
