package nl.ixrivik.xcc.corba.CSI;

public interface SMSFlag
{

    /**
     * Content of telephone field with this flag can be send a SMS.
     */
    public static final int value = (int)(131072);
}
