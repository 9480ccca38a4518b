package nl.ixrivik.xcc.corba.CSI;

// lowest supported XCC protocol version
public interface XCC_PROTOCOL_MIN_VERSION 
{
  /**
   * With XCC_PROTOCOL_VERSION this bounds the supported range: 1003 to 1005.
   */
  public final static short value = (short)1003;
}
