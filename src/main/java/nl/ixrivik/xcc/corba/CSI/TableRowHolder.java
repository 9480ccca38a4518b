package nl.ixrivik.xcc.corba.CSI;

public final class TableRowHolder
        implements org.omg.CORBA.portable.Streamable
{
    /**
     * Internal TableRow value
     */
    public nl.ixrivik.xcc.corba.CSI.TableRow value;

    /**
     * Default constructor
     */
    public TableRowHolder()
    {
        this.value = null;
    }

    /**
     * Constructor with value initialisation
     * @param initial the initial value
     */
    public TableRowHolder(nl.ixrivik.xcc.corba.CSI.TableRow initial)
    {
        this.value = initial;
    }

    /**
     * Read TableRow from a marshalled stream
     * @param istream the input stream
     */
    public void _read(org.omg.CORBA.portable.InputStream istream)
    {
        value = nl.ixrivik.xcc.corba.CSI.TableRowHelper.read(istream);
    }

    /**
     * Write TableRow into a marshalled stream
     * @param ostream the output stream
     */
    public void _write(org.omg.CORBA.portable.OutputStream ostream)
    {
        nl.ixrivik.xcc.corba.CSI.TableRowHelper.write(ostream, value);
    }

    /**
     * Return the TableRow TypeCode
     * @return a TypeCode
     */
    public org.omg.CORBA.TypeCode _type()
    {
        return nl.ixrivik.xcc.corba.CSI.TableRowHelper.type();
    }

}
