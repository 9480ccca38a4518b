/*
 * Runs as a Java Web Start extension installer that sets up or removes automatic start of the
 * client application at login. main picks install or uninstall from the first argument, then
 * branches on the operating system. On Windows it copies the client JNLP into a per-user data
 * directory and writes autostart entries through WindowsAutoLogin. On Mac it copies the JNLP into
 * the install path, compiles a small AppleScript app with osacompile and registers that app with
 * MacAutoLogin. Every step depends on the ExtensionInstallerService looked up first, and any other
 * operating system just reports success.
 */
package nl.ixrivik.xcc.ui.core;

import java.awt.HeadlessException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.jnlp.ExtensionInstallerService;
import javax.jnlp.ServiceManager;
import javax.swing.JOptionPane;

public class Installer {

	private static final String USER_HOME_PROPERTY = "user.home";
	private static final String USERPROFILE_ENV = "USERPROFILE";
	/**
	 * Data directory lookup prefers APPDATA, then USERPROFILE, then the user.home property.
	 */
	private static final String APPDATA_ENV = "APPDATA";
	private static final String XCC_DATA_DIRECTORY = "AcmeSuite";

	/**
	 * A bare command name, used when no java.home or 32-bit path is found, so it relies on javaws
	 * being on the search path.
	 */
	static final String JAVAWS_COMMAND = "javaws";

	private static final String DEFAULT_XCC_JNLP_FILE = "xcc.jnlp";
	private static final String MAC_XCC_START_APP = "startacme.app";
    
	/**
	 * Looked up through getWebstartProperty, so a javaws.-prefixed form of this property wins over
	 * the plain one.
	 */
	private static final String XCC_JNLP_FILE_PROPERTY="xcc.jnlp_file";
    
	private static final String DEFAULT_XCC_NAME="Acme Desktop Suite";
	private static final String XCC_NAME_PROPERTY="xcc.name";
	/**
	 * Windows sets this variable only for a 32-bit process running on a 64-bit system.
	 */
	private static final String WINDOWS_PROCESSOR_ARCHITECTURE6432 = "PROCESSOR_ARCHITEW6432";


	public static void main(String[] args) {
		ExtensionInstallerService installer_service = null;
		try {
			// If this lookup throws, installer_service stays null and the catch below only prints
			// the stack trace, with no dialog.
			installer_service = (ExtensionInstallerService) ServiceManager.lookup("javax.jnlp.ExtensionInstallerService");

			boolean install = true;

			// No argument, or any first argument other than "uninstall", means install.
			if (args.length>0)
				if (args[0].equals("uninstall"))
					install = false;

			if (System.getProperty("os.name", "unknown").startsWith("Windows"))
				installWindowsAutoStart(installer_service, install);
			else if (System.getProperty("os.name", "unknown").startsWith("Mac"))
				installMacAutoStart(installer_service, install);


			// The false argument tells Web Start that no reboot is needed.
			installer_service.installSucceeded(false);
		} catch (Throwable e) {
			e.printStackTrace();
			if (installer_service != null){
				JOptionPane.showMessageDialog(null, "installation failed: "+e.getLocalizedMessage());
				installer_service.installFailed();
			}
		}
	}


	private static void installWindowsAutoStart(ExtensionInstallerService installer_service, boolean install) throws IOException,
	FileNotFoundException, InterruptedException {
		if (install){
			// A null result, when no home-like location exists, makes the copy in installLocalJnlp
			// throw, and main then reports a failed install.
			File jnlp_file = getWindowsTargetJlnp();

			installLocalJnlp(installer_service, jnlp_file);
		}
		else{
			try{
				File jnlp_file = getWindowsTargetJlnp();
				// The file goes first, because File.delete removes a directory only when it is
				// empty.
				jnlp_file.delete();
				jnlp_file.getParentFile().delete();
			}
			catch (Throwable t){
				//in case removal of files fails, ignore it.
			}
		}
		// Runs for both install and uninstall, after the file work, so registry entries are added
		// or removed in either case.
		updateRegistry(installer_service, install);
	}
	private static void installMacAutoStart(
			ExtensionInstallerService installer_service, boolean install) throws IOException,
			FileNotFoundException, InterruptedException {
		MacAutoLogin mac_autologin_builder = new MacAutoLogin();

		//cleanup old installation, just in case
		mac_autologin_builder.removeAutoLogin(MAC_XCC_START_APP);

		if (install){
			File local_jnlp = getMacTargetJlnp(installer_service);
			installLocalJnlp(installer_service, local_jnlp);
			generateMacStartApp(installer_service);

			// The login item points at the compiled app, so it is registered only after
			// generateMacStartApp has waited for osacompile.
			mac_autologin_builder.installAutoLogin(getMacAppTarget(installer_service).getAbsolutePath());
		}
		else{
			try{
				getMacTargetJlnp(installer_service).delete();
				//use rm, as we can't use File.delete on non-empty folders.
				//use a ProcessBuilder with separate commands and no shell to enable us to use
				//file paths with spaces in it.
				new ProcessBuilder("rm", "-rf", getMacAppTarget(installer_service).getAbsolutePath()).start();
			}
			catch (Throwable t){
				//in case removal of files fails, ignore it.
			}
		}
	}

	private static void generateMacStartApp(
			ExtensionInstallerService installer_service) throws IOException {
		//generates a Mac app to start the application from user space
		String java_home = System.getProperty("java.home");
		// Single quotes keep a java.home containing spaces as one shell word, e.g. /opt/my jre
		// gives '/opt/my jre/bin/javaws'.
		String javaws_cmd = java_home!=null?"'"+java_home+"/bin/javaws'":JAVAWS_COMMAND;
		//we sacrifice the readability of java source for the readability of the applescript code

		final String shell_script = "do shell script \""+javaws_cmd+" -open "+"autostart"+" '"+getMacTargetJlnp(installer_service).getAbsolutePath()+"' </dev/null >/dev/null 2>&1\"";

		// With no source file argument, osacompile reads the script from standard input.
		final Process process = new ProcessBuilder("osacompile", "-o", getMacAppTarget(installer_service).getAbsolutePath()).start();

		PrintStream writer = new PrintStream(process.getOutputStream());

		writer.print(shell_script);
		// Closing the stream ends osacompile's input; without it waitFor would block.
		writer.close();

		try {
			process.waitFor();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}


	private static void updateRegistry(
			ExtensionInstallerService installer_service, boolean install) throws IOException,
			FileNotFoundException {

		// If this differs from the default, the install branch below removes the default-named
		// entry so a renamed build leaves only one.
		final String xcc_name = getWebstartProperty(XCC_NAME_PROPERTY, DEFAULT_XCC_NAME);

		//load the dll library
		WindowsAutoLogin auto_login = null;
		try {
			// A failure here becomes a RuntimeException, which main's catch reports as a failed
			// install.
			auto_login = new WindowsAutoLogin();
		} catch (Throwable e) {
			// if the library loading fails, there is nothing to do in the installer
			throw new RuntimeException("Loading of windows autologin dll failed: "+e.getMessage());
		}

		if (install){
			//build an absolute start command and a roaming one using the symbolic directory
			final String javaws = getWebstartCommand();
			final File absolute_jnlp = getWindowsTargetJlnp();
			final String symbolic_jnlp = getWindowsTargetJlnpName();

			final String startup_properties = " -open xcc.autostart=1 ";  
			final String absolute_start_cmd = javaws + startup_properties + "\"" + absolute_jnlp.getAbsolutePath() + "\"";
			final String roaming_start_cmd = JAVAWS_COMMAND + startup_properties + "\"" + symbolic_jnlp + "\"";

			//do the registry manipulation
			//first cleanup, just in case
			if (!xcc_name.equals(DEFAULT_XCC_NAME) )
				auto_login.removeAutoLogin(DEFAULT_XCC_NAME);

			auto_login.installAutoLogin(xcc_name, absolute_start_cmd, roaming_start_cmd);
		}
		else{
			// Both names are removed so an entry made under either the default or the configured
			// name is cleared.
			auto_login.removeAutoLogin(DEFAULT_XCC_NAME);
			auto_login.removeAutoLogin(xcc_name);
			auto_login.removeCallTo();
		}
	}

	private static String getWebstartProperty(final String name, final String default_value) {
		// Order is javaws.-prefixed property, then plain property, then default_value.
		String xcc_name = System.getProperty("javaws."+name,null);
		if (xcc_name == null)
			xcc_name = System.getProperty(name, default_value);
		return xcc_name;
	}


	/**
	 * Detect a 32 bit JRE running on 64 bit Windows.
	 */
	static boolean is64bitJRE(){
		final String architecture = System.getenv(WINDOWS_PROCESSOR_ARCHITECTURE6432);
		// True only for an x86 JRE on a system whose 6432 variable mentions 64.
		return architecture != null && architecture.contains("64") && System.getProperty("os.arch", "unknown").equals("x86");
	}

	/**
	 * When 64 bit windows, javaws.exe may be running on 64bit. Check specifically for the 32 bit version.
	 * @return the javaws command to use
	 * @throws HeadlessException
	 */
	static String getWebstartCommand() throws HeadlessException {
		final String architecture = System.getenv(WINDOWS_PROCESSOR_ARCHITECTURE6432);
		String javaws = JAVAWS_COMMAND;
		// Same test as is64bitJRE; the SysWOW64 javaws.exe is used only if that file exists,
		// otherwise the bare command stays.
		if (architecture != null && architecture.contains("64") && System.getProperty("os.arch", "unknown").equals("x86"))
		{
			final String windir = System.getenv("WinDir");
			if (windir != null){
				final String java32ws = windir+"\\SysWOW64\\javaws.exe";
				if (new File(java32ws).exists())
					javaws = java32ws;
			}
		}
		return javaws;
	}


	private static File getClientJnlpDirectory()
	{
		String app_data = System.getenv(APPDATA_ENV);
		if (app_data == null) app_data = System.getenv(USERPROFILE_ENV);
		if (app_data == null) app_data = getWebstartProperty(USER_HOME_PROPERTY, null);

		if (app_data == null)
			return null;

		final File client_dir = new File(app_data+File.separator+XCC_DATA_DIRECTORY);
		// The mkdir result is ignored; the File is returned even if the directory already existed
		// or could not be made.
		client_dir.mkdir();
		return client_dir;
	}

	/**
	 * Returns an unexpanded %APPDATA% or %USERPROFILE% form so the roaming command resolves per
	 * user when it runs; only the user.home fallback is a literal path.
	 */
	static String getClientSymbolicDirectory() {
		String path = null;
		if (System.getenv(APPDATA_ENV)!=null)
			path = "%"+APPDATA_ENV+"%";
		else if (System.getenv(USERPROFILE_ENV) != null)
			path = "%"+USERPROFILE_ENV+"%";
		else
			path = System.getProperty(USER_HOME_PROPERTY);

		if (path != null)
			path += File.separator+XCC_DATA_DIRECTORY;
		return path;
	}

	private static String getClientJnlp(final ExtensionInstallerService installer_service) {
		URL url = installer_service.getExtensionLocation();
		final String jnlp_name = getWebstartProperty(XCC_JNLP_FILE_PROPERTY, DEFAULT_XCC_JNLP_FILE);
		String path = url.toString();
		// A location ending in /app/ext.jnlp becomes .../app/xcc.jnlp by replacing everything
		// after the last slash with the configured JNLP name.
		final int slash_pos = path.lastIndexOf('/');
		if ((slash_pos)<0)
			throw new IllegalArgumentException("illegal format for location url: "+path);     	
		path = path.substring(0,slash_pos+1)+jnlp_name;
		return path;
	}
	private static File getMacTargetJlnp(
			final ExtensionInstallerService installer_service) {

		final String install_path = installer_service.getInstallPath();

		// The Mac copy always keeps the default file name; the xcc.jnlp_file property only picks
		// the source.
		return new File(install_path, DEFAULT_XCC_JNLP_FILE);
	}
	private static File getWindowsTargetJlnp() {

		File target_dir = getClientJnlpDirectory();
		if (target_dir == null)
			return null;
		return new File(target_dir,DEFAULT_XCC_JNLP_FILE);
	}
	static String getWindowsTargetJlnpName() {

		String path = getClientSymbolicDirectory();
		if (path != null)
			path += File.separator+DEFAULT_XCC_JNLP_FILE;
		return path;
	}


	private static File getMacAppTarget(
			ExtensionInstallerService installer_service) {
		final String mac_app = installer_service.getInstallPath();
		return new File(mac_app, MAC_XCC_START_APP);
	}


	private static void installLocalJnlp(final ExtensionInstallerService installer_service, final File target_jnlp)
	throws MalformedURLException, IOException {
		final String client_jnlp = getClientJnlp(installer_service);
		final URL client_url = new URL(client_jnlp);
		// The source stream is opened before the target file, so a missing source leaves no empty
		// file behind.
		final InputStreamReader source_stream = new InputStreamReader(client_url.openStream());
		try {
			final FileWriter install_file_stream = new FileWriter(target_jnlp);
			try {
				copy(source_stream, install_file_stream);
			} finally {
				install_file_stream.close();
			}
		} finally {
			source_stream.close();
		}
	}


	private static void copy(final InputStreamReader input, final OutputStreamWriter output) throws IOException {
		// Reads until read returns -1 and skips zero-length reads; flushing is left to the
		// caller's close of the writer.
		char [] buffer = new char[10240];

		for (;;){
			int len = input.read(buffer);
			if (len < 0)
				break;
			if(len>0)
				output.write(buffer, 0, len);
		}
	}
}
