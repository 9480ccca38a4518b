/*
 * Plain value object with six public fields; the full constructor assigns them in declaration
 * order and the no-argument one leaves every field null.
 */
package nl.ixrivik.xcc.corba.CSI;

/**
 * Information for a phone call.
 */
public final class PhoneInfo implements org.omg.CORBA.portable.IDLEntity
{
  public String phoneUser = null;
  /**
   * Holds the secret as text while encryptedPhoneSecret holds a byte array; this class performs no
   * conversion between the two.
   */
  public String phoneSecret = null;
  public byte[] encryptedPhoneSecret = null;
  public String phoneHost = null;
  public String callerName = null;
  public String callerNumber = null;

  public PhoneInfo ()
  {
  } // ctor

  public PhoneInfo (String _phoneUser, String _phoneSecret, byte[] _encryptedPhoneSecret, String _phoneHost, String _callerName, String _callerNumber)
  {
    phoneUser = _phoneUser;
    phoneSecret = _phoneSecret;
    encryptedPhoneSecret = _encryptedPhoneSecret;
    phoneHost = _phoneHost;
    callerName = _callerName;
    callerNumber = _callerNumber;
  } // ctor

} // class PhoneInfo
