package nl.ixrivik.xcc.ui.core;

public class WindowsAutoLogin {

    /**
     * Constructing loads the native windowsautologin library, which every native method below
     * needs; if the library is missing, construction fails with UnsatisfiedLinkError rather than
     * the first call.
     */
    public WindowsAutoLogin() {
        System.loadLibrary("windowsautologin");
    }

    /**
      * Install a autologin from startup to the given shortcut name
      *
      * @param shortcutname ShortcutName for startup (Visible in taskmanager)
      * @param installcommand InstallCommand to start with
      * @param uninstallcommand UninstallCommand when changes occur in installcommand
      *
      * The structure of the commands is:
      *
      * "Filepath" "parameters" "argument1" ... ... ... "argumentN;
      * filepath is fully resolved but when the path has a space " around
      */
    public native void installAutoLogin(String shortcutname, String installcommand, String uninstallcommand);

    /**
      * Remove a autologin from the startup
      *
      * @param shortcutname ShortcutName for startup (Visible in taskmanager)
      */
    public native void removeAutoLogin(String shortcutname);

    /**
      * Remove a callto-protocol
      */
    public native void removeCallTo();

    /**
     * Removes the entry first so the install below starts from a clean state; catching Throwable
     * means link errors are printed instead of ending the run.
     */
    private static void unitTest1() {
        try {
            WindowsAutoLogin auto_login_builder = new WindowsAutoLogin();
            auto_login_builder.removeAutoLogin("Ixrivik Communication Center");

            auto_login_builder.installAutoLogin("Ixrivik Communication Center",
                        "c:\\windows\\syswow64\\javaws.exe -J-Dxcc.autostart=1 C:\\Users\\jdoe.EXAMPLE\\AppData\\xelion\\xcc.jnlp",
                        "%windir%\\syswow64\\javaws.exe -J-Dxcc.autostart=1 %APPDATA%\\xelion\\xcc.jnlp");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static void unitTest2() {
        WindowsAutoLogin auto_login_builder = new WindowsAutoLogin();
        auto_login_builder.removeCallTo();
    }

    /**
     * Only the callto removal runs; unitTest1 is never called from here.
     */
    public static void main(String[] args) {
        unitTest2();
    }

}  // class WindowsAutoLogin
