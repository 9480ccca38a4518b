/*
 * Record of nine call-related strings: call id, local and remote number and name, remote id, two
 * form ids and a twinned phone. Every field is null until it is set.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class CallInfo
	implements org.omg.CORBA.portable.IDLEntity
{
	public String callId = null;
	public String localNr = null;
	public String localName = null;
	public String remoteNr = null;
	public String remoteName = null;
	public String remoteId = null;
	public String callLogFormId = null;
	public String remoteCallerFormId = null;
	public String twinnedPhone = null;

	public CallInfo ()
	{
	}

	/**
	 * The arguments follow the same order as the members in CallInfoHelper.type(), read and write,
	 * which is also the order of the fields on the wire.
	 */
	public CallInfo (
		final String _callId,
		final String _localNr,
		final String _localName,
		final String _remoteNr,
		final String _remoteName,
		final String _remoteId,
		final String _callLogFormId,
		final String _remoteCallerFormId,
		final String _twinnedPhone
		)
	{
		callId = _callId;
		localNr = _localNr;
		localName = _localName;
		remoteNr = _remoteNr;
		remoteName = _remoteName;
		remoteId = _remoteId;
		callLogFormId = _callLogFormId;
		remoteCallerFormId = _remoteCallerFormId;
		twinnedPhone = _twinnedPhone;
	}
}
