/*
 * Publishes a single-bit int constant (1024 is a power of two) for combining by bitwise OR.
 */
package nl.ixrivik.xcc.corba.CSI;

public interface EMailFlag
{
	public static final int value = 1024;
}
