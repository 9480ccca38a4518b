/*
 * Publishes a single-bit int constant, 8, that can be OR-combined with other flags.
 */
package nl.ixrivik.xcc.corba.CSI;

public interface DeleteFlag
{
	public static final int value = 8;
}
