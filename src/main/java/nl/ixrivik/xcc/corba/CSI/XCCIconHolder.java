package nl.ixrivik.xcc.corba.CSI;

/**
 * Holder for an XCCIcon out or inout argument; _read and _write delegate to XCCIconHelper.
 */
public final class XCCIconHolder
        implements org.omg.CORBA.portable.Streamable
{
    /**
     * Internal XCCIcon value
     */
    public nl.ixrivik.xcc.corba.CSI.XCCIcon value;

    /**
     * Default constructor
     */
    public XCCIconHolder()
    {
        // Stays null until assigned or read, so assign it before the holder is written.
        this.value = null;
    }

    /**
     * Constructor with value initialisation
     * @param initial the initial value
     */
    public XCCIconHolder(nl.ixrivik.xcc.corba.CSI.XCCIcon initial)
    {
        this.value = initial;
    }

    /**
     * Read XCCIcon from a marshalled stream
     * @param istream the input stream
     */
    public void _read(org.omg.CORBA.portable.InputStream istream)
    {
        // Replaces the reference with a new object rather than updating the existing icon.
        value = nl.ixrivik.xcc.corba.CSI.XCCIconHelper.read(istream);
    }

    /**
     * Write XCCIcon into a marshalled stream
     * @param ostream the output stream
     */
    public void _write(org.omg.CORBA.portable.OutputStream ostream)
    {
        nl.ixrivik.xcc.corba.CSI.XCCIconHelper.write(ostream, value);
    }

    /**
     * Return the XCCIcon TypeCode
     * @return a TypeCode
     */
    public org.omg.CORBA.TypeCode _type()
    {
        return nl.ixrivik.xcc.corba.CSI.XCCIconHelper.type();
    }

}
