package nl.ixrivik.xcc.corba.CSI;

public final class Thumbnail
        implements org.omg.CORBA.portable.IDLEntity
{
    /**
     * Structure member image
     */
    public byte[] image;

    /**
     * Constructor
     */
    public Thumbnail()
    {
    }

    /**
     * Constructor with fields initialization
     * @param image image struct member
     */
    public Thumbnail(byte[] image)
    {
        // The byte array is kept by reference, with no copy and no length check.
        this.image = image;
    }

}
