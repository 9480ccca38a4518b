package nl.ixrivik.xcc.ui.util;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URL;

import nl.ixrivik.xcc.ui.core.ErrorHandler;

/**
 * System utility class to access operating system features.
 *
 */
public final class XccSystem {
    /**
     * Private constructor to prevent construction of this utility class.
     */
    private XccSystem() {
    }

    /**
     * Shows given URL within a web browser.
     *
     * @param url the URL to show
     */
    public static void showURL(String url)
        throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, IOException,
            InterruptedException {
        openURL(url);
    }

    /**
     * Shows given URL within a web browser.
     *
     * @param url the URL to show
     */
    public static void showURL(URL url)
        throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, IOException,
            InterruptedException {
        openURL(url.toExternalForm());
    }

    public static final boolean openDocument(File file)
        throws IOException
    {
        // Throws UnsupportedOperationException where Desktop or opening is not supported. It
        // returns true only when open did not throw.
        Desktop.getDesktop().open(file);
        return true;
    }

    public static void openURL(String url)
    {
        try {
        	// Only spaces are encoded; other characters that URI rejects still fail and reach the
        	// error handler.
        	url = url.replace(" ", "%20");
            int slash = url.indexOf("/");
            int colon = url.indexOf(':');
            // add an http scheme when none is given
            if ((colon < 0 || (slash >= 0 && slash < colon))) {
                if (slash != 0) {
                    url = "http://" + url;
                } else {
                    url = "http:" + url;
                }
            }
            URI target_uri = new URI(url);
            Desktop.getDesktop().browse(target_uri);
        } catch (Exception e) {
            // Errors are handled here and never rethrown, so callers of showURL do not see
            // failures to browse.
            ErrorHandler.handleError(e);
        }
    }

    /**
     * Main, for testing.
     *
     * @param args command line arguments
     */
    public static void main(String[] args)  {
        try
        {
            showURL("www.vendor.example");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
