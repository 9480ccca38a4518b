/*
 * Holds int size constants, rising from 16 through 48, then 100 and 1024.
 */
package nl.ixrivik.xcc.common;

public interface UIConstants {
   
    public static final int smallIconSize = 16;
    public static final int mediumIconSize = 24;
    public static final int largeIconSize = 32;
    public static final int xlIconSize = 48;
    public static final int xxlIconSize = 100;
    public static final int entityImageSize = 1024;

}
