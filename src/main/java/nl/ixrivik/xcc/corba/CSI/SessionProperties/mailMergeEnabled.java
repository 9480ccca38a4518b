/*
 * Publishes the constant string "mailMergeEnabled" through the interface field value.
 */
package nl.ixrivik.xcc.corba.CSI.SessionProperties;

public interface mailMergeEnabled {
	String value = "mailMergeEnabled";
}
