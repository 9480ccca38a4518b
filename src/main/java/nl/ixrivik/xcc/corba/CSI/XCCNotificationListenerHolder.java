package nl.ixrivik.xcc.corba.CSI;

/**
 * Interface definition: XCCNotificationListener.
 */
final public class XCCNotificationListenerHolder
        implements org.omg.CORBA.portable.Streamable
{
    /**
     * Internal XCCNotificationListener value
     */
    public nl.ixrivik.xcc.corba.CSI.XCCNotificationListener value;

    /**
     * Default constructor
     */
    public XCCNotificationListenerHolder()
    {
    }

    /**
     * Constructor with value initialisation
     * @param initial the initial value
     */
    public XCCNotificationListenerHolder(nl.ixrivik.xcc.corba.CSI.XCCNotificationListener initial)
    {
        // Holder for a listener reference in out or inout arguments; the no-argument constructor
        // leaves value null.
        value = initial;
    }

    /**
     * Read XCCNotificationListener from a marshalled stream
     * @param istream the input stream
     */
    public void _read(org.omg.CORBA.portable.InputStream istream)
    {
        // Goes through the helper's narrow, so a reference of another interface raises BAD_PARAM
        // and a nil reference yields null.
        value = nl.ixrivik.xcc.corba.CSI.XCCNotificationListenerHelper.read(istream);
    }

    /**
     * Write XCCNotificationListener into a marshalled stream
     * @param ostream the output stream
     */
    public void _write(org.omg.CORBA.portable.OutputStream ostream)
    {
        // A null value is passed straight to write_Object.
        nl.ixrivik.xcc.corba.CSI.XCCNotificationListenerHelper.write(ostream,value);
    }

    /**
     * Return the XCCNotificationListener TypeCode
     * @return a TypeCode
     */
    public org.omg.CORBA.TypeCode _type()
    {
        return nl.ixrivik.xcc.corba.CSI.XCCNotificationListenerHelper.type();
    }
}
