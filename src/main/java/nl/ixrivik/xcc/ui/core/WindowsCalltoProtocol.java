/*
 * Registers a Windows handler for the callto protocol, choosing the setup by how the application
 * was started. When the jnlpx.home property is set, a bundled starter executable is copied under
 * %APPDATA%. It is then registered with a command line that relaunches the Web Start application,
 * passing the clicked URI as the call property. Otherwise an executable in the directory named by
 * xcc.installNativeStartupDir is registered, together with an autostart entry. A listener thread
 * then forwards incoming commands to the application's callto handler. The registration itself is
 * done by CallToInstallerLib.
 */
package nl.ixrivik.xcc.ui.core;

import java.awt.HeadlessException;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class WindowsCalltoProtocol implements CalltoInstaller {
    private static final String ixrivikStartupExe = "Ixrivik.exe";
    private static final String CALLTO_RESOURCE = "callto";
    private static final String DEFAULT_XCC_NAME = "Ixrivik Communication Center";

    @Override
    public boolean setCalltoProtocol(boolean force) {
        try {
            if (System.getProperty("jnlpx.home") != null) {
                return tryJNLPInstallCallProtocol(force);
            } else {
                return tryInstallDirectCallProtocol(force);
            }
        } catch (UnsatisfiedLinkError ex) {
            System.out.println("Ignore link error:");
            ex.printStackTrace();
            return true;
        }
    }

    @Override
    public boolean setAdminProtocol() {
        try {
            if (System.getProperty("jnlpx.home") != null) {
                return false;
            } else {
                return installAdminCallProtocol();
            }
        } catch (UnsatisfiedLinkError ex) {
            System.out.println("Ignore link error:");
            ex.printStackTrace();
            return true;
        }
    }
    private boolean tryJNLPInstallCallProtocol(boolean force) {
        // Returns false only when copying the starter throws an IOException or the installer
        // reports failure. A HeadlessException counts as success.
        try {
            CallToInstallerLib calltoInstaller = new CallToInstallerLib();

            String application_dir = System.getenv("APPDATA")+"\\xelion";

            try {
                // Branded and unbranded builds ship different starter resources. verifyFile writes
                // either one under the same fixed executable name that dial_command launches.
                if (NativeBrand.isBranded()) {                     // Copy reference to application directory
                    verifyFile("IxrivikBrand.exe", application_dir);
                } else {
                    verifyFile(ixrivikStartupExe, application_dir);   // Verify that custom starter is installed
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                return false;
            }
            String webstart_command = Installer.getWebstartCommand();
            String jnlp_file           = Installer.getWindowsTargetJlnpName();
            // Ixrivik.exe gets the webstart command, the -open "call=%1" property and the jnlp
            // file; Windows puts the clicked URI at %1, and XCCCommandLineParameters reads it back
            // as the call property.
            String dial_command = application_dir+"\\Ixrivik.exe \""+webstart_command+"\" -Xnosplash  -open \"call=%1\" \""+jnlp_file+"\"";

            // The handler name and description passed here come from the brand-aware helpers
            // below.
            boolean success = calltoInstaller.installCallTo(dial_command, force, getProtocolHandlerName(), getProtocolHandlerDescription());
            if (success) {
                System.out.println("callto installed");
            } else {
                System.out.println("Callto not installed");
            }
            return success;
        } catch (HeadlessException hex) {
            return true;
        }
    }  // tryJNLPInstallCallProtocol()

    private boolean tryInstallDirectCallProtocol(boolean force) {
        // The anonymous subclass routes each command the library receives through
        // handleCalltoCommand to the application's callto handler.
        final CallToInstallerLib calltoInstaller = new CallToInstallerLib() {
            @Override
            protected void processCommandRequest(String cmd) {
                WindowsCalltoProtocol.this.handleCalltoCommand(cmd);
            }
        };
        if (WindowsCalltoProtocol.installDirectCallProtocol(calltoInstaller, force)) {
            // The listener is started only after a successful registration, and it runs on a
            // thread of its own.
            new Thread() {
                @Override
				public void run() {
                    calltoInstaller.startCallToListener();
                }
            }.start();
            return true;
        }
        return false;
    }

    void handleCalltoCommand(final String cmd_csv) {
        ApplicationController.getCalltoHandler().openCommand(cmd_csv);
    }

    /**
     * Without the xcc.installNativeStartupDir property nothing is registered and true is returned.
     * When the executable is missing from that directory, false is returned.
     */
    private static boolean installDirectCallProtocol(CallToInstallerLib calltoInstaller, boolean force) {
        String target_dir = Main.getProperty("xcc.installNativeStartupDir");
        if (target_dir == null) {
            return true;
        }
        try {
            File ixrivik_exe = new File(target_dir, "ixrivik.exe");
            if (!ixrivik_exe.exists()) {
                return false;
            }
            String base_command = ixrivik_exe.toString();
            // For a target_dir of C:\App the registered command is the executable's full path
            // under C:\App followed by -dial "%1". Windows substitutes the clicked URI for %1.
            String dial_command = base_command + " -dial \"%1\"";
            boolean success = calltoInstaller.installCallTo(dial_command.toString(), force, getProtocolHandlerName(), getProtocolHandlerDescription());
            if (success) {
                System.out.println("callto installed");
            } else {
                System.out.println("Callto not installed");
            }

            // Also install autologin with the same executable:
            String startup_command = base_command + " -open xcc.autostart=1";
            // The same command serves as both install and uninstall command. The autologin result
            // is ignored, so only the callto registration decides the return value.
            calltoInstaller.installAutoLogin(DEFAULT_XCC_NAME, startup_command, startup_command);
            return success;
        } catch (HeadlessException hex) {
            return true;
        }
    }

    /**
     * Unlike the direct install, a missing xcc.installNativeStartupDir property returns false
     * here, and so does a HeadlessException.
     */
    private static boolean installAdminCallProtocol() {
        CallToInstallerLib calltoInstaller = new CallToInstallerLib();
        String target_dir = Main.getProperty("xcc.installNativeStartupDir");
        if (target_dir == null) {
            return false;
        }
        try {
            File ixrivik_exe = new File(target_dir, "ixrivik.exe");
            if (!ixrivik_exe.exists()) {
                return false;
            }
            String admin_command = ixrivik_exe+" -adminlogin \"%1\"";
            calltoInstaller.installAdmin(admin_command);
            return true;
        } catch (HeadlessException hex) {
            return false;
        }
    }

    /**
     * Branded builds use the localized callToProtocolHandlerName, falling back to productName when
     * it is null or empty. Unbranded builds use a fixed name.
     */
    private static String getProtocolHandlerName() {
        if (NativeBrand.isBranded()) {
            String value = XccLocale.getString("callToProtocolHandlerName");
            if ((value == null) || value.isEmpty()) {
                value = XccLocale.getString("productName");
            }
            return value;
        } else {
            return "Ixrivik Softphone";
        }
    }  // getProtocolHandlerName()

    /**
     * Follows the same fallback rule as getProtocolHandlerName, reading
     * callToProtocolHandlerDescription instead.
     */
    private static String getProtocolHandlerDescription() {
        if (NativeBrand.isBranded()) {
            String value = XccLocale.getString("callToProtocolHandlerDescription");
            if ((value == null) || value.isEmpty()) {
                value = XccLocale.getString("productName");
            }
            return value;
        } else {
            return "Ixrivik Softphone";
    }
    }  // getProtocolHandlerDescription()

    private static File verifyFile(String file, String application_dir) throws IOException {
        File dirpath = new File(application_dir);
        if (!((dirpath.mkdirs())||(dirpath.exists()))) {
            return null;
        }
        File full_path = new File(dirpath, "Ixrivik.exe");
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        String resource = CALLTO_RESOURCE + "/" + file;
        URL file_url = classLoader.getResource(resource);
        if (file_url == null) {
            throw new IllegalArgumentException("no such resource: " + resource);
        }
        URLConnection file_connection = file_url.openConnection();
        // An existing copy is kept only when both its modification time and its length match the
        // resource. Any difference triggers a fresh copy.
        if (full_path.exists() && full_path.lastModified() == file_connection.getLastModified() && full_path.length() == file_connection.getContentLengthLong()) { // Check: already exists
        } else { // Copy it to the startup tree:
            Outlook.copyExec(file_connection, full_path);
        }
        return full_path;
    }

    /**
     * A false result from the unforced attempt is taken to mean another program holds the callto
     * registration, so the install is repeated with force set.
     */
    private static void unitTest() {
        CallToInstallerLib calltoInstaller = new CallToInstallerLib();
        boolean force = false;
        if (!installDirectCallProtocol(calltoInstaller, force)) {
            System.out.println("another program is currently registred for callto");
            force = true;
            installDirectCallProtocol(calltoInstaller, force);
        }
    }

    public static void main(String[] args) {
        unitTest();
    }

}  // class WindowsCalltoProtocol
