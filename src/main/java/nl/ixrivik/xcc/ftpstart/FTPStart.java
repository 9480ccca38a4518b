package nl.ixrivik.xcc.ftpstart;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Bridge to the native ftpstart library. The library is loaded through JNI
 * when an instance is created:
 *
 *      System.loadLibrary("ftpstart");
 *
 */
public class FTPStart {

    public FTPStart()  {
        // Every new instance calls loadLibrary. If the library cannot be found, the constructor
        // throws UnsatisfiedLinkError, so the native methods are reachable only after a successful
        // load.
        System.loadLibrary("ftpstart");
    }

    public native void printURL(String url);
    public native void viewURL(String url);
    public native void editURL(String url );

    /**
     * Only the presence of the key counts, so any value, even an empty one, means supported. A
     * missing FTPStart.ini resource or a read error gives false.
     */
    boolean supportsFTPEdit(String document_type) {
        Properties ftpstart_properties = new Properties();
        try {
            InputStream property_stream = getClass().getClassLoader().getResourceAsStream("FTPStart.ini");
            if(property_stream == null)
                return false;
            try {
                ftpstart_properties.load(property_stream);
            } finally {
                property_stream.close();
            }
            /**
             * Check whether there is a property for the given file type
             */
            String is_supported = ftpstart_properties.getProperty(document_type);
            return is_supported != null;
        } catch (IOException ioe) {
            return false;
        }
    };
    public native String getListSeparator();
}
