/*
 * Publishes a single-bit int constant (256 is a power of two) for combining by bitwise OR.
 */
package nl.ixrivik.xcc.corba.CSI;

public interface CustomMenuFlag
{
	public static final int value = 256;
}
