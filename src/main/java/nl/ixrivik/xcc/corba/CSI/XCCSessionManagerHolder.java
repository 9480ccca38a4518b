package nl.ixrivik.xcc.corba.CSI;

/**
 * Interface definition: XCCSessionManager.
 */
final public class XCCSessionManagerHolder
        implements org.omg.CORBA.portable.Streamable
{
    /**
     * Internal XCCSessionManager value
     */
    public nl.ixrivik.xcc.corba.CSI.XCCSessionManager value;

    /**
     * Default constructor
     */
    public XCCSessionManagerHolder()
    {
    }

    /**
     * Constructor with value initialisation
     * @param initial the initial value
     */
    public XCCSessionManagerHolder(nl.ixrivik.xcc.corba.CSI.XCCSessionManager initial)
    {
        // Holder for XCCSessionManager out or inout arguments; the no-argument constructor leaves
        // value null.
        value = initial;
    }

    /**
     * Read XCCSessionManager from a marshalled stream
     * @param istream the input stream
     */
    public void _read(org.omg.CORBA.portable.InputStream istream)
    {
        // Reads through the helper's narrow, so a nil reference gives null and a wrong interface
        // raises BAD_PARAM.
        value = nl.ixrivik.xcc.corba.CSI.XCCSessionManagerHelper.read(istream);
    }

    /**
     * Write XCCSessionManager into a marshalled stream
     * @param ostream the output stream
     */
    public void _write(org.omg.CORBA.portable.OutputStream ostream)
    {
        // value is handed to write_Object as it stands, including null.
        nl.ixrivik.xcc.corba.CSI.XCCSessionManagerHelper.write(ostream,value);
    }

    /**
     * Return the XCCSessionManager TypeCode
     * @return a TypeCode
     */
    public org.omg.CORBA.TypeCode _type()
    {
        return nl.ixrivik.xcc.corba.CSI.XCCSessionManagerHelper.type();
    }
}
