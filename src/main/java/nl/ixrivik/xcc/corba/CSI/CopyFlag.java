/*
 * Publishes a single-bit int constant that can be OR-combined with the other flags.
 */
package nl.ixrivik.xcc.corba.CSI;

public interface CopyFlag
{
	public static final int value = 1;
}
