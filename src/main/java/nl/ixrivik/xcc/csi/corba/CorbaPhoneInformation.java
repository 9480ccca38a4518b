/*
 * Read-only view of a CORBA PhoneInfo record as PhoneInformation; each getter returns one record
 * field directly.
 */
package nl.ixrivik.xcc.csi.corba;

import nl.ixrivik.xcc.corba.CSI.PhoneInfo;
import nl.ixrivik.xcc.ui.csi.PhoneInformation;

public class CorbaPhoneInformation implements PhoneInformation
{
	/**
	 * Package-private, so code in this package can reach the record directly.
	 */
	PhoneInfo phoneInfo;

	public CorbaPhoneInformation(PhoneInfo phoneInfo)
	{
		this.phoneInfo = phoneInfo;
	}

	public String getPhoneUser()
	{
		return phoneInfo.phoneUser;
	}

	public String getPhoneSecret()
	{
		return phoneInfo.phoneSecret;
	}

	public String getPhoneServer()
	{
		// The server is taken from the record's phoneHost field.
		return phoneInfo.phoneHost;
	}

	public String getCallerName()
	{
		return phoneInfo.callerName;
	}

	public String getCallerNr()
	{
		return phoneInfo.callerNumber;
	}

}
