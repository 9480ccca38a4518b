package nl.ixrivik.xcc.corba.CSI;


//
//*
//Defines general Parameters for a session.
//
public final class SessionInfo implements org.omg.CORBA.portable.IDLEntity
{

    /**
     * The locale (language) of the session.
     */
    public String locale = null;

    /**
     * The date format used in the session.
     */
    public String dateFormat = null;

    /**
     * These properties can be used for sending a session data to the newly initiated XCS session.
     */
    public NamedValue properties[] = null;

    public SessionInfo ()
    {
    } // ctor

    /**
     * Stores the properties array by reference, so later edits to the caller's array show up in
     * this session info.
     */
    public SessionInfo (String _locale, String _dateFormat, NamedValue[] _properties)
    {
        locale = _locale;
        dateFormat = _dateFormat;
        properties = _properties;
    } // ctor

} // class SessionInfo
