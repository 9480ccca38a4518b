/*
 * CORBA user exception raised by the CSI operations. It carries a public message field, and the
 * superclass receives the helper's repository id as the exception's own detail text.
 */
package nl.ixrivik.xcc.corba.CSI;

public final class CSIInternalException
	extends org.omg.CORBA.UserException
{
	public String message = null;

	public CSIInternalException ()
	{
		super(nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.id());
	}

	public CSIInternalException (String _message)
	{
		super(nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.id());
		message = _message;
	}

	public CSIInternalException (String reason, String _message)
	{
		// The reason is appended to the repository id after two spaces, so the detail text shows
		// both, while message stays a separate field.
		super(nl.ixrivik.xcc.corba.CSI.CSIInternalExceptionHelper.id() + "  " + reason);
		message = _message;
	}
}
