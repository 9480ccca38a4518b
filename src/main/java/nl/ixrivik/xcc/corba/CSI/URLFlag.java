package nl.ixrivik.xcc.corba.CSI;

/**
 * Interface definition: URLFlag.
 */
public interface URLFlag
{
    /**
     * Constant 32768.
     */
    public static final int value = 32768;

}
