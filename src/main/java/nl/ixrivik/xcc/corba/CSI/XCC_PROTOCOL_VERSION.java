package nl.ixrivik.xcc.corba.CSI;

// current XCC protocol version
public interface XCC_PROTOCOL_VERSION 
{
  /**
   * A short, matching the type of every xcc_protocol_version login parameter.
   */
  public final static short value = (short)1005;
}
