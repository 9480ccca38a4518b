/*
 * Defines the flag value 2048, which is the single bit 1 << 11.
 */
package nl.ixrivik.xcc.corba.CSI;

public interface HyperlinkSelectFlag
{
  public static final int value = (int)(2048);
}
