/*
 * Defines the flag value 128, which is the single bit 1 << 7.
 */
package nl.ixrivik.xcc.corba.CSI;

public interface PhoneFlag
{
  public static final int value = (int)(128);
}
