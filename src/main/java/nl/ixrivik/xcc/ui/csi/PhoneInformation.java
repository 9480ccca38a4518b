package nl.ixrivik.xcc.ui.csi;

/**
 * Login data of the phone tied to this UI session. Caller name and number must not be empty, and
 * getPhoneSecret() is interpreted by that phone.
 */
public interface PhoneInformation
{
    /** Gets the phone user ID. */
    public String getPhoneUser();

    /** Gets the phone secret, this parameter can be used to let the user login.
     *  The interpretation of this parameter defined by the the XCC phone which is related to this UI
     *  session. E.g. it can contain a PIN code or credit card.
     */
    public String getPhoneSecret();

    /** Gets the server destination (the PBX) */
    public String getPhoneServer();

    /** Gets the local caller name of the phone, may not be empty. */
    public String getCallerName();

    /** Gets the local caller number of the phone, may not be empty. */
    public String getCallerNr();
}
