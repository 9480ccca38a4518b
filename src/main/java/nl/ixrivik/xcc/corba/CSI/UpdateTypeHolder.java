package nl.ixrivik.xcc.corba.CSI;

/**
 * Holder for an UpdateType out or inout argument; value starts null.
 */
public final class UpdateTypeHolder
        implements org.omg.CORBA.portable.Streamable
{
    /**
     * Internal UpdateType value
     */
    public nl.ixrivik.xcc.corba.CSI.UpdateType value;

    /**
     * Default constructor
     */
    public UpdateTypeHolder()
    {
        this.value = null;
    }

    /**
     * Constructor with value initialisation
     * @param initial the initial value
     */
    public UpdateTypeHolder(nl.ixrivik.xcc.corba.CSI.UpdateType initial)
    {
        this.value = initial;
    }

    /**
     * Read UpdateType from a marshalled stream
     * @param istream the input stream
     */
    public void _read(org.omg.CORBA.portable.InputStream istream)
    {
        // Replaces value with the instance the helper reads.
        value = nl.ixrivik.xcc.corba.CSI.UpdateTypeHelper.read(istream);
    }

    /**
     * Write UpdateType into a marshalled stream
     * @param ostream the output stream
     */
    public void _write(org.omg.CORBA.portable.OutputStream ostream)
    {
        // Set value before writing, since it starts null.
        nl.ixrivik.xcc.corba.CSI.UpdateTypeHelper.write(ostream, value);
    }

    /**
     * Return the UpdateType TypeCode
     * @return a TypeCode
     */
    public org.omg.CORBA.TypeCode _type()
    {
        return nl.ixrivik.xcc.corba.CSI.UpdateTypeHelper.type();
    }

}
