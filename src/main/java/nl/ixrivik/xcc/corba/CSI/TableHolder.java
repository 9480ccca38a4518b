package nl.ixrivik.xcc.corba.CSI;

/**
 * Holder for a Table out or inout argument; value is its only state and is public so the caller
 * can read the result after the call.
 */
public final class TableHolder
        implements org.omg.CORBA.portable.Streamable
{
    /**
     * Internal Table value
     */
    public nl.ixrivik.xcc.corba.CSI.Table value;

    /**
     * Default constructor
     */
    public TableHolder()
    {
        this.value = null;
    }

    /**
     * Constructor with value initialisation
     * @param initial the initial value
     */
    public TableHolder(nl.ixrivik.xcc.corba.CSI.Table initial)
    {
        this.value = initial;
    }

    /**
     * Read Table from a marshalled stream
     * @param istream the input stream
     */
    public void _read(org.omg.CORBA.portable.InputStream istream)
    {
        // Any previous Table object is dropped, not updated in place.
        value = nl.ixrivik.xcc.corba.CSI.TableHelper.read(istream);
    }

    /**
     * Write Table into a marshalled stream
     * @param ostream the output stream
     */
    public void _write(org.omg.CORBA.portable.OutputStream ostream)
    {
        nl.ixrivik.xcc.corba.CSI.TableHelper.write(ostream, value);
    }

    /**
     * Return the Table TypeCode
     * @return a TypeCode
     */
    public org.omg.CORBA.TypeCode _type()
    {
        return nl.ixrivik.xcc.corba.CSI.TableHelper.type();
    }

}
