package nl.ixrivik.x1.corba.Notification.Constants;

/**
 * Type name ends in Event, but the string omits that suffix.
 */
public interface todoListEvent {
	public static String value = "todoList";
}
