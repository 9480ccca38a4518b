package nl.ixrivik.xcc.corba.CSI;

/**
 * Data struct that UpdateSpecificationHelper marshals in this order: componentId, properties,
 * label, value, isReadonly, isEnabled, actionFlags.
 */
public final class UpdateSpecification
        implements org.omg.CORBA.portable.IDLEntity
{
    /**
     * Structure member componentId
     */
    public java.lang.String componentId;

    /**
     * Structure member properties
     */
    public nl.ixrivik.xcc.corba.CSI.NamedValue[] properties;

    /**
     * Structure member label
     */
    public java.lang.String label;

    /**
     * Structure member value
     */
    public java.lang.String value;

    /**
     * Structure member isReadonly
     */
    public boolean isReadonly;

    /**
     * Structure member isEnabled
     */
    public boolean isEnabled;

    /**
     * Structure member actionFlags
     */
    public int actionFlags;

    /**
     * Constructor
     */
    public UpdateSpecification()
    {
    }

    /**
     * Constructor with fields initialization
     * @param componentId componentId struct member
     * @param properties properties struct member
     * @param label label struct member
     * @param value value struct member
     * @param isReadonly isReadonly struct member
     * @param isEnabled isEnabled struct member
     * @param actionFlags actionFlags struct member
     */
    public UpdateSpecification(java.lang.String componentId, nl.ixrivik.xcc.corba.CSI.NamedValue[] properties, java.lang.String label, java.lang.String value, boolean isReadonly, boolean isEnabled, int actionFlags)
    {
        // Arguments are stored as given, so the properties array is shared with the caller.
        this.componentId = componentId;
        this.properties = properties;
        this.label = label;
        this.value = value;
        this.isReadonly = isReadonly;
        this.isEnabled = isEnabled;
        // actionFlags is a plain int, and any bit combination is kept without checking.
        this.actionFlags = actionFlags;
    }

}
