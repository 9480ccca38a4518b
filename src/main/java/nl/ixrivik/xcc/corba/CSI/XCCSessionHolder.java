package nl.ixrivik.xcc.corba.CSI;

/**
 * Interface definition: XCCSession.
 */
final public class XCCSessionHolder
        implements org.omg.CORBA.portable.Streamable
{
    /**
     * Internal XCCSession value
     */
    public nl.ixrivik.xcc.corba.CSI.XCCSession value;

    /**
     * Default constructor
     */
    public XCCSessionHolder()
    {
    }

    /**
     * Constructor with value initialisation
     * @param initial the initial value
     */
    public XCCSessionHolder(nl.ixrivik.xcc.corba.CSI.XCCSession initial)
    {
        // Holder for XCCSession out or inout arguments; the no-argument constructor leaves value
        // null.
        value = initial;
    }

    /**
     * Read XCCSession from a marshalled stream
     * @param istream the input stream
     */
    public void _read(org.omg.CORBA.portable.InputStream istream)
    {
        // Reads through the helper's narrow, so nil becomes null and a wrong interface raises
        // BAD_PARAM.
        value = nl.ixrivik.xcc.corba.CSI.XCCSessionHelper.read(istream);
    }

    /**
     * Write XCCSession into a marshalled stream
     * @param ostream the output stream
     */
    public void _write(org.omg.CORBA.portable.OutputStream ostream)
    {
        // value is written as it stands, including null.
        nl.ixrivik.xcc.corba.CSI.XCCSessionHelper.write(ostream,value);
    }

    /**
     * Return the XCCSession TypeCode
     * @return a TypeCode
     */
    public org.omg.CORBA.TypeCode _type()
    {
        return nl.ixrivik.xcc.corba.CSI.XCCSessionHelper.type();
    }
}
