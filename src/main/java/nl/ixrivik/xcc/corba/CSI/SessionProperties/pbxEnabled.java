/*
 * Publishes the constant string "pbxEnabled" as this interface's implicitly public static final
 * value field.
 */
package nl.ixrivik.xcc.corba.CSI.SessionProperties;

public interface pbxEnabled {
	String value = "pbxEnabled";
}
