package nl.ixrivik.xcc.corba.CSI;

public interface RemovedFlag
{

    /**
     * When 'AttributeFlags' Contains this flag, than the field is no longer available.
     */
    public static final int value = (int)(8192);
}
