/*
 * Defines the flag value 16, which is the single bit 1 << 4.
 */
package nl.ixrivik.xcc.corba.CSI;

public interface NewFlag
{
  public static final int value = (int)(16);
}
