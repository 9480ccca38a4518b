/*
 * Constant mask 16384, which is 0x4000, a single set bit.
 */
package nl.ixrivik.xcc.corba.CSI;

public interface CloseFormFlag
{
	final int value = (int)16384;
}
