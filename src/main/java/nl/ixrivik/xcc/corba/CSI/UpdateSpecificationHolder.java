package nl.ixrivik.xcc.corba.CSI;

public final class UpdateSpecificationHolder
        implements org.omg.CORBA.portable.Streamable
{
    /**
     * Internal UpdateSpecification value
     */
    public nl.ixrivik.xcc.corba.CSI.UpdateSpecification value;

    /**
     * Default constructor
     */
    public UpdateSpecificationHolder()
    {
        // Stays null until assigned or read; _write hands it to UpdateSpecificationHelper.write,
        // which dereferences it.
        this.value = null;
    }

    /**
     * Constructor with value initialisation
     * @param initial the initial value
     */
    public UpdateSpecificationHolder(nl.ixrivik.xcc.corba.CSI.UpdateSpecification initial)
    {
        this.value = initial;
    }

    /**
     * Read UpdateSpecification from a marshalled stream
     * @param istream the input stream
     */
    public void _read(org.omg.CORBA.portable.InputStream istream)
    {
        // Replaces value with a new object built from the stream; the old object is not touched.
        value = nl.ixrivik.xcc.corba.CSI.UpdateSpecificationHelper.read(istream);
    }

    /**
     * Write UpdateSpecification into a marshalled stream
     * @param ostream the output stream
     */
    public void _write(org.omg.CORBA.portable.OutputStream ostream)
    {
        nl.ixrivik.xcc.corba.CSI.UpdateSpecificationHelper.write(ostream, value);
    }

    /**
     * Return the UpdateSpecification TypeCode
     * @return a TypeCode
     */
    public org.omg.CORBA.TypeCode _type()
    {
        // Shares the cached TypeCode built by UpdateSpecificationHelper.type().
        return nl.ixrivik.xcc.corba.CSI.UpdateSpecificationHelper.type();
    }

}
