/*
 * Publishes a single-bit int constant, 2, that can be OR-combined with other flags.
 */
package nl.ixrivik.xcc.corba.CSI;

public interface CutFlag
{
	public static final int value = 2;
}
