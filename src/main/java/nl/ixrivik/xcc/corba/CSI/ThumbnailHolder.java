package nl.ixrivik.xcc.corba.CSI;

/**
 * Holder for a Thumbnail out or inout argument; value starts null and is replaced as a whole by
 * _read.
 */
public final class ThumbnailHolder
        implements org.omg.CORBA.portable.Streamable
{
    /**
     * Internal Thumbnail value
     */
    public nl.ixrivik.xcc.corba.CSI.Thumbnail value;

    /**
     * Default constructor
     */
    public ThumbnailHolder()
    {
        this.value = null;
    }

    /**
     * Constructor with value initialisation
     * @param initial the initial value
     */
    public ThumbnailHolder(nl.ixrivik.xcc.corba.CSI.Thumbnail initial)
    {
        this.value = initial;
    }

    /**
     * Read Thumbnail from a marshalled stream
     * @param istream the input stream
     */
    public void _read(org.omg.CORBA.portable.InputStream istream)
    {
        value = nl.ixrivik.xcc.corba.CSI.ThumbnailHelper.read(istream);
    }

    /**
     * Write Thumbnail into a marshalled stream
     * @param ostream the output stream
     */
    public void _write(org.omg.CORBA.portable.OutputStream ostream)
    {
        // Sends value as it stands, so assign it before the holder is written.
        nl.ixrivik.xcc.corba.CSI.ThumbnailHelper.write(ostream, value);
    }

    /**
     * Return the Thumbnail TypeCode
     * @return a TypeCode
     */
    public org.omg.CORBA.TypeCode _type()
    {
        // Gives the same TypeCode as ThumbnailHelper.type().
        return nl.ixrivik.xcc.corba.CSI.ThumbnailHelper.type();
    }

}
