package nl.ixrivik.xcc.corba.CSI;

/**
 * Holder for a TableColumnHeader used as an out or inout argument; generated calls fill value
 * through _read and send it through _write.
 */
public final class TableColumnHeaderHolder
        implements org.omg.CORBA.portable.Streamable
{
    /**
     * Internal TableColumnHeader value
     */
    public nl.ixrivik.xcc.corba.CSI.TableColumnHeader value;

    /**
     * Default constructor
     */
    public TableColumnHeaderHolder()
    {
        // Stays null until assigned or read; _write passes whatever value holds straight to the
        // helper.
        this.value = null;
    }

    /**
     * Constructor with value initialisation
     * @param initial the initial value
     */
    public TableColumnHeaderHolder(nl.ixrivik.xcc.corba.CSI.TableColumnHeader initial)
    {
        this.value = initial;
    }

    /**
     * Read TableColumnHeader from a marshalled stream
     * @param istream the input stream
     */
    public void _read(org.omg.CORBA.portable.InputStream istream)
    {
        // Replaces the reference with a freshly read object rather than filling the existing one.
        value = nl.ixrivik.xcc.corba.CSI.TableColumnHeaderHelper.read(istream);
    }

    /**
     * Write TableColumnHeader into a marshalled stream
     * @param ostream the output stream
     */
    public void _write(org.omg.CORBA.portable.OutputStream ostream)
    {
        nl.ixrivik.xcc.corba.CSI.TableColumnHeaderHelper.write(ostream, value);
    }

    /**
     * Return the TableColumnHeader TypeCode
     * @return a TypeCode
     */
    public org.omg.CORBA.TypeCode _type()
    {
        return nl.ixrivik.xcc.corba.CSI.TableColumnHeaderHelper.type();
    }

}
