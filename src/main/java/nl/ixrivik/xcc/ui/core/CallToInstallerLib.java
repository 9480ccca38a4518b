/*
 * Native bridge to the WindowsCallto library for installing protocol handlers, admin and
 * auto-login settings, and for forwarding arguments to a running instance.
 */
package nl.ixrivik.xcc.ui.core;

public class CallToInstallerLib {
    /**
     * Loads the library at construction, so every native method below needs an instance created
     * first.
     */
    CallToInstallerLib() {
        System.loadLibrary("WindowsCallto");
    }

    protected native boolean installCallTo(String xcc_path, boolean overwriteExisting, String title, String icon_path);
    protected native void installAdmin(String executable_uri);
    protected native void installAutoLogin(String domain, String user_name, String user_password);

    public native void startCallToListener();

    protected void processCommandRequest(String cmd) {
    }

    private native boolean executeExisting(String arguments);

    /**
     * Packs the array into one string before crossing into native code.
     */
    public boolean executeExisting(String [] arguments) {
        return executeExisting(foldArguments(arguments));
    }

    /**
     * Wraps each argument in double quotes, doubles any embedded quote and joins with commas. For
     * example, {"a", "b\"c"} becomes "a","b""c". An empty array gives an empty string.
     */
    private String foldArguments(String arguments[]) {
        StringBuilder argument_stream = new StringBuilder();
        for (String s : arguments) {
            if (argument_stream.length() > 0) {
                argument_stream.append(',');
            }
            // quoted string begins
            argument_stream.append('"');
            for (int j = 0; j < s.length(); j++) {
                if (s.charAt(j) == '"') {
                    argument_stream.append('"');
                }
                argument_stream.append(s.charAt(j));
            }
            // quoted string ends
            argument_stream.append('"');
        }
        return argument_stream.toString();
    }

    protected native boolean installOutlookCall( String actual_url, String installation_id, int branded_id, String outlook_caption);
}
