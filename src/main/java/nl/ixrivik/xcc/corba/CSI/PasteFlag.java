/*
 * Defines the flag value 4, which is the single bit 1 << 2.
 */
package nl.ixrivik.xcc.corba.CSI;

public interface PasteFlag
{
  public static final int value = (int)(4);
}
