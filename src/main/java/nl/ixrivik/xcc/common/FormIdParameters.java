/*
 * String constants for parameter names; each value equals its field name except
 * remoteAddressableTarget, whose value is remoteAddressable.
 */
package nl.ixrivik.xcc.common;

public interface FormIdParameters {
	public static final String callId = "callId";
	public static final String listItem = "listItem";
	public static final String addToCallList = "addToCallList";
	public static final String addToTodoList = "addToTodoList";
	public static final String editMode = "editMode";
	public static final String phoneNumber = "phoneNumber";
	public static final String target = "target";
	public static final String remoteAddressableTarget = "remoteAddressable";
	public static final String playbackVoicemail = "playbackVoicemail";
	public static final String address = "address";
	public static final String commonName = "commonName";
	public static final String date = "date";
	public static final String transferParam = "transferParam";
	public static final String start = "start";
	public static final String stop = "stop";
}
