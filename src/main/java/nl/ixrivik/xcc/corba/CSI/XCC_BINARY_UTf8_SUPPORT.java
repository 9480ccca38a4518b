package nl.ixrivik.xcc.corba.CSI;

// protocol version from which UTF-8 and binary content is supported
public interface XCC_BINARY_UTf8_SUPPORT 
{
  /**
   * Equals XCC_PROTOCOL_VERSION, so clients at the current version qualify.
   */
  public final static short value = (short)1005;
}
