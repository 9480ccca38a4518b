package nl.ixrivik.xcc.common;

/**
 * this class contains the constants required for XLC.
 */
public class XLC {

    /**
     * Client space identifier for XLC handling
     */
    public static final String XLC_CLIENT_SPACE="xlc";
}
