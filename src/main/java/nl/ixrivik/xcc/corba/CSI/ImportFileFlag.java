/*
 * Defines the flag value 32, which is the single bit 1 << 5.
 */
package nl.ixrivik.xcc.corba.CSI;

public interface ImportFileFlag
{
  public static final int value = (int)(32);
}
