/*
 * Read-only view of a CORBA CallInfo record as UICallInfo; each getter returns the matching record
 * field with no conversion or caching.
 */
package nl.ixrivik.xcc.csi.corba;

import nl.ixrivik.xcc.corba.CSI.CallInfo;
import nl.ixrivik.xcc.ui.csi.UICallInfo;

public class CorbaUICallInfo implements UICallInfo
{
	private CallInfo callInfo;

	public CorbaUICallInfo(CallInfo info)
	{
		callInfo = info;
	}

	public String getCallId()
	{
		return callInfo.callId;
	}

	public String getLocalNumber()
	{
		return callInfo.localNr;
	}

	public String getLocalName()
	{
		return callInfo.localName;
	}

	public String getRemoteNumber()
	{
		return callInfo.remoteNr;
	}

	public String getRemoteName()
	{
		return callInfo.remoteName;
	}

	public String getCallLogFormId()
	{
		return callInfo.callLogFormId;
	}

	public String getRemoteCallerFormId()
	{
		return callInfo.remoteCallerFormId;
	}

	public String getRemoteId()
	{
		return callInfo.remoteId;
	}

	public String getTwinnedPhone()
	{
		return callInfo.twinnedPhone;
	}

	public String toString()
	{
		// Fields are read directly, so any null field prints as "null"; remoteId has a getter but
		// does not appear in this string.
		return "CorbaUICallInfo[call-id=" + callInfo.callId + ",local-nr=" + callInfo.localNr
				+ ",local-name=" + callInfo.localName + ",remote-nr=" + callInfo.remoteNr
				+ ",remote-name=" + callInfo.remoteName + ",call-log=" + callInfo.callLogFormId
				+ ",caller-form=" + callInfo.remoteCallerFormId + ",twin=" + callInfo.twinnedPhone
				+ "]";
	}
}
