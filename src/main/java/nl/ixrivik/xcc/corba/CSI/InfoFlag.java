/*
 * Defines the flag value 1048576, which is the single bit 1 << 20.
 */
package nl.ixrivik.xcc.corba.CSI;

public interface InfoFlag
{
  public static final int value = (int)(1048576);
}
