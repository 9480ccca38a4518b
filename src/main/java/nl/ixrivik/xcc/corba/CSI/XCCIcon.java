package nl.ixrivik.xcc.corba.CSI;

/**
 * Data struct with four string members and raw image bytes; size is a string, not a number, and no
 * member is checked.
 */
public final class XCCIcon
        implements org.omg.CORBA.portable.IDLEntity
{
    /**
     * Structure member name
     */
    public java.lang.String name;

    /**
     * Structure member size
     */
    public java.lang.String size;

    /**
     * Structure member type
     */
    public java.lang.String type;

    /**
     * Structure member format
     */
    public java.lang.String format;

    /**
     * Structure member image
     */
    public byte[] image;

    /**
     * Constructor
     */
    public XCCIcon()
    {
    }

    /**
     * Constructor with fields initialization
     * @param name name struct member
     * @param size size struct member
     * @param type type struct member
     * @param format format struct member
     * @param image image struct member
     */
    public XCCIcon(java.lang.String name, java.lang.String size, java.lang.String type, java.lang.String format, byte[] image)
    {
        this.name = name;
        this.size = size;
        this.type = type;
        this.format = format;
        // The image array is kept by reference, not copied.
        this.image = image;
    }

}
