package nl.ixrivik.xcc.corba.CSI;

/**
 * Plain data struct; its members are public and carry no checks.
 */
public final class TableRow
        implements org.omg.CORBA.portable.IDLEntity
{
    /**
     * Structure member id
     */
    public nl.ixrivik.xcc.corba.CSI.FieldId id;

    /**
     * Structure member rows
     */
    public java.lang.String[] rows;

    /**
     * Constructor
     */
    public TableRow()
    {
    }

    /**
     * Constructor with fields initialization
     * @param id id struct member
     * @param rows rows struct member
     */
    public TableRow(nl.ixrivik.xcc.corba.CSI.FieldId id, java.lang.String[] rows)
    {
        this.id = id;
        // The array is stored, not copied, so later changes by the caller show through.
        this.rows = rows;
    }

}
