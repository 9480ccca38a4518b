/*
 * Defines the flag value 512, which is the single bit 1 << 9.
 */
package nl.ixrivik.xcc.corba.CSI;

public interface HyperlinkPreviewFlag
{
  public static final int value = (int)(512);
}
