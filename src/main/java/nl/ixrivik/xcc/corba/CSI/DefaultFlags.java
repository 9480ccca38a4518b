/*
 * Publishes an int constant with several bits set, unlike the single-bit flag constants.
 */
package nl.ixrivik.xcc.corba.CSI;

public interface DefaultFlags
{
	public static final int value = 4194943;
}
