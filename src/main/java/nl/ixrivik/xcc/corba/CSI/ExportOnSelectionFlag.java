/*
 * Publishes a single-bit int constant (2097152 is a power of two) for combining by bitwise OR.
 */
package nl.ixrivik.xcc.corba.CSI;

public interface ExportOnSelectionFlag
{
	public static final int value = 2097152;
}
