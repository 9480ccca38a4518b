package nl.ixrivik.xcc.corba.CSI;

public interface SecuredFlag
{

    /**
     * When field has this flag, the phone number may only be resolved by the server.
     * An attempt to resolve it by a  connected clients will result into a reply
     * with the "RemovedFlag" set.
     */
    public static final int value = (int)(4096);
}
