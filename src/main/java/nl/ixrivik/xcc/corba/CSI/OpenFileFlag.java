/*
 * Defines the flag value 4194304, which is the single bit 1 << 22.
 */
package nl.ixrivik.xcc.corba.CSI;

public interface OpenFileFlag
{
  public static final int value = (int)(4194304);
}
