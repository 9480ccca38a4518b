package nl.ixrivik.xcc.corba.CSI;


//
//* Contains the Column header information for a field in a table.
//
public final class TableColumnHeader implements org.omg.CORBA.portable.IDLEntity
{
    public Field baseFieldFields = null;

    /**
     * An optional filter expression.
     */
    public String filter = null;

    public SortType sortType = null;

    /**
     * Sent as a CORBA short, so it must fit in -32768..32767.
     */
    public short sortIndex = (short)0;

    public TableColumnHeader ()
    {
    } // ctor

    /**
     * Stores every argument by reference. A null sortType is passed to SortTypeHelper.write
     * unchanged.
     */
    public TableColumnHeader (Field _baseFieldFields, String _filter, SortType _sortType, short _sortIndex)
    {
        baseFieldFields = _baseFieldFields;
        filter = _filter;
        sortType = _sortType;
        sortIndex = _sortIndex;
    } // ctor

} // class TableColumnHeader
