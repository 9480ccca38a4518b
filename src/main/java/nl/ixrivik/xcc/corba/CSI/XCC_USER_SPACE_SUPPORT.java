package nl.ixrivik.xcc.corba.CSI;

// protocol version from which user space support is available
public interface XCC_USER_SPACE_SUPPORT 
{
  /**
   * Lies between minimum 1003 and current 1005, so 1004 and 1005 qualify.
   */
  public final static short value = (short)1004;
}
