/*
 * Publishes a single-bit int constant (64 is a power of two) for combining by bitwise OR.
 */
package nl.ixrivik.xcc.corba.CSI;

public interface ExportFileFlag
{
	public static final int value = 64;
}
