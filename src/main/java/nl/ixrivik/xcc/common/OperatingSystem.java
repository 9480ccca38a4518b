package nl.ixrivik.xcc.common;

/**
 * The operating system and processor that the client runs on, read from the system properties.
 */
public class OperatingSystem {

	private static final String OS_NAME = System.getProperty("os.name", "").toLowerCase();

	public static boolean isWindows() {
		return OS_NAME.startsWith("windows");
	}

	public static boolean isMac() {
		return OS_NAME.startsWith("mac");
	}

	public static boolean isX86() {
		String arch = System.getProperty("os.arch", "");
		return arch.equals("x86") || arch.matches("i[3-6]86");
	}
}
