/*
 * Publishes a single-bit int constant (262144 is a power of two) for combining by bitwise OR.
 */
package nl.ixrivik.xcc.corba.CSI;

public interface FAXFlag
{
	public static final int value = 262144;
}
