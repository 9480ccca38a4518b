package nl.ixrivik.xcc.common.util.corba;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.URL;
import java.security.Security;
import java.util.Properties;

public class IxrivikConnectionUtil {
	/**
	 * Host name under which mapHost stores the addresses of the given host in the JVM address
	 * cache.
	 */
	public static final String internalIxrivikHost = "server.vendor.example";

	// Built-in IORs, used when no database name is given
	private static final String XCC_SESSION_MANAGER_IOR = "IOR:010000001e00000049444c3a4353492f58434353657373696f6e4d616e616765723a312e30000000010000000000000094000000010102cd14000000786363636c69656e742e78656c696f6e2e6e6c00ff06cdcd3a00000014010f004e55500000001e0000000001000000526f6f74504f410050657273697374656e74504f410058434353657373696f6e4d616e61676572cdcd02000000000000000800000001cdcdcd004f4154010000001800000001cdcdcde404021001000000010001050901010000000000";

	private static final String WEB_GUI_MANAGER_IOR = "IOR:010000002500000049444c3a57656247756953657276696365332f5765624775694d616e616765723a312e30000000000100000000000000900000000101020014000000786363636c69656e742e78656c696f6e2e6e6c00ff0600003600000014010f004e55500000001e0000000001000000526f6f74504f410050657273697374656e74504f41005765624775694d616e616765720000020000000000000008000000017a16ad004f41540100000018000000017c16ade404021001000000010001050901010000000000";

	private static final String CLIENT_MANAGER_IOR = "IOR:010000002400000049444c3a436c69656e74536572766963652f436c69656e744d616e616765723a312e30000100000000000000900000000101020014000000786363636c69656e742e78656c696f6e2e6e6c00ff0600003600000014010f004e55500000001e0000000001000000526f6f74504f410050657273697374656e74504f4100436c69656e744d616e616765720000020000000000000008000000017a16ad004f41540100000018000000018116ade404021001000000010001050901010000000000";

	private static final String default_http_ior_dir = "/ixrivik/ior";
	private static final String default_ior_dir = "c:/ixrivik/ior";

	private static final String http_ior_dir = "ixrivik.httpIorDirectory";
	private static final String ior_dir = "ixrivik.iorDirectory";

	private static final String ior_extention = ".txt";




	/**
	 * Path is <iorDirectory>/<database>/<key>.txt, for example c:/ixrivik/ior/db1/ClientManager.txt
	 * with the default directory.
	 */
	private static java.io.Reader openIOR(Properties p, String database, String key) throws FileNotFoundException {
		String path = p.getProperty(ior_dir, default_ior_dir) + "/" + database + "/" + key + ior_extention;

		return new FileReader(path);
	}



	private static java.io.Reader openIOR(Properties p, String host, String database, String key) throws IOException {
		String path = p.getProperty(http_ior_dir, default_http_ior_dir) + "/" + database + "/" + key + ior_extention;
		URL url = new URL("http", host, path);

		return new InputStreamReader(url.openStream());
	}



	/**
	 * Resolves a CORBA object reference. Without a database name the built-in IORs are used
	 * for the known keys; otherwise the IOR is read from a file, or over http when a host is given.
	 *
	 * @param orb
	 * @param p
	 * @param host
	 * @param database
	 * @param key
	 * @return
	 * @throws IOException
	 */
	public static org.omg.CORBA.Object resolveObject(org.omg.CORBA.ORB orb, Properties p, String host, String database, String key) throws IOException {
		java.io.BufferedReader breader = null;
		String ior = null;

		// Built-in IORs cover only these three keys. Any other key, even without a database, goes
		// on to the file or http lookup below.
		if(database == null || database.length() == 0) {
			if (key.equals("XCCSessionManager")) {
				ior = XCC_SESSION_MANAGER_IOR;
			}
			else if (key.equals("WebGuiManager")) {
				ior = WEB_GUI_MANAGER_IOR;
			}
			else if (key.equals("ClientManager")) {
				ior = CLIENT_MANAGER_IOR;
			}
		}
		if(ior == null) {
			try {
				java.io.Reader reader;
				if(host == null || host.length() == 0) {
					reader = openIOR(p, database, key);
				}
				else {
					reader = openIOR(p, host, database, key);
				}
				// Closing this reader also closes the file or http stream underneath it.
				breader = new java.io.BufferedReader(reader);

				// read exactly one line containing the IOR description.
				ior = breader.readLine();
			}
			finally {
				if(breader != null) {
					breader.close();
				}
			}
		}

		return orb.string_to_object(ior);
	}



	/**
	 * Writes the IOR and a newline to <iorDirectory>/<database>/<object_key>.txt, the path the
	 * file branch of resolveObject reads.
	 */
	public static void advertiseObject(org.omg.CORBA.ORB orb, Properties p, org.omg.CORBA.Object object, String database, String object_key) throws IOException {
		String ior_file = p.getProperty(ior_dir, default_ior_dir) + File.separatorChar + database;

		java.io.File dir = new java.io.File(ior_file);
		// The result is not checked; if the directory is missing, the FileWriter below throws an
		// IOException.
		dir.mkdirs();

		ior_file = ior_file + File.separatorChar + object_key + ior_extention;

		String ior = orb.object_to_string(object);

		java.io.BufferedWriter file = new java.io.BufferedWriter(new FileWriter(ior_file));
		try {
			file.write(ior);
			file.newLine();
		}
		finally {
			file.close();
		}
	}



	// Invokes the first declared method with the given name, regardless of its access
	private static Object invokeStaticPrivateMethod(Class<? extends Object> c, String methodName, Object... params) throws IllegalArgumentException, IllegalAccessException, java.lang.reflect.InvocationTargetException, NoSuchMethodException {
		// Overloads are not told apart, so params must fit the first match or invoke throws
		// IllegalArgumentException. The null target means only static methods can be called.
		java.lang.reflect.Method[] methods = c.getDeclaredMethods();
		for (int i = 0; i < methods.length; ++i) {
			if (methodName.equals(methods[i].getName())) {
				methods[i].setAccessible(true);
				return methods[i].invoke(null, params);
			}
		}
		throw new NoSuchMethodException(methodName);
	}



	/**
	 * Makes internalIxrivikHost resolve to the addresses of host. A null or empty host, or any
	 * other Java version, returns without changes.
	 */
	public static void mapHost(String host) {
		if(host == null || host.isEmpty()) {
			return;
		}

		/*
		 * Only done on Java 1.8, 1.9 and 1.10
		 */
		String java_version = System.getProperty("java.version");
		if(!java_version.startsWith("1.8")
				&& !java_version.startsWith("1.9") && !java_version.startsWith("9")
				&& !java_version.startsWith("1.10") && !java_version.startsWith("10")
		) {
			return;
		}

		try {
			/*
			 * Let java cache DNS entries forever.
			 */
			Security.setProperty("networkaddress.cache.ttl", "-1");

			/*
			 * Store the addresses of the given host under the internal host name in the java dns cache.
			 */
			InetAddress[] addresses = InetAddress.getAllByName(host);

			// Tried in this order; the first that succeeds ends the method. Any Throwable from
			// these calls is printed and ignored.
			if( mapHostJava7(addresses) )
				return;

			if( mapHostJava9(addresses) )
				return;

			if( mapHostJava6(addresses) )
				return;

			System.out.println("MapHost not possible on this platform");
		} catch(Throwable e) {
			System.out.println("ignoring exception in maphost:");
			e.printStackTrace();
		}
	}



	/**
	 * Returns false on any reflection or runtime failure, so mapHost can try the next variant.
	 */
	private static boolean mapHostJava9(InetAddress[] addresses) {
		// Puts a private InetAddress$CachedAddresses entry into InetAddress's "cache" map by reflection
		try {
			Class<?> inet_address_ref = Class.forName("java.net.InetAddress");
			Class<?> class_ref = Class.forName("java.net.InetAddress$CachedAddresses");
			java.lang.reflect.Constructor<?> construct_cached_address = class_ref.getDeclaredConstructor(String.class, addresses.getClass(), long.class);
			construct_cached_address.setAccessible(true);

			// Entry is created with expiry argument 0L and stored under internalIxrivikHost, not
			// under the real host name.
			Object cached_address = construct_cached_address.newInstance(internalIxrivikHost, addresses, 0L);

			java.lang.reflect.Field cache_field = inet_address_ref.getDeclaredField("cache");

			cache_field.setAccessible(true);
			@SuppressWarnings("unchecked")
			java.util.concurrent.ConcurrentMap<String, Object> cache = (java.util.concurrent.ConcurrentMap<String, Object>) cache_field.get(null);

			cache.put(internalIxrivikHost, cached_address);
			return true;
		} catch(RuntimeException | ReflectiveOperationException e) {
			// fails when this java version has no such cache
			e.printStackTrace();
			return false;
		}
	}



	/**
	 * Returns false only when no method of that name exists; other reflection failures reach the
	 * catch in mapHost.
	 */
	private static boolean mapHostJava7(InetAddress[] addresses) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
		// Uses the private InetAddress.cacheAddresses method when present
		try {
			invokeStaticPrivateMethod(InetAddress.class, "cacheAddresses", internalIxrivikHost, addresses, true);
			return true;
		} catch(NoSuchMethodException e) {
			return false;
		}
	}



	/**
	 * Same contract as mapHostJava7, tried last.
	 */
	private static boolean mapHostJava6(InetAddress[] addresses) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
		// Uses the private InetAddress.cacheAddress method when present
		try {
			invokeStaticPrivateMethod(InetAddress.class, "cacheAddress", internalIxrivikHost, addresses, true);
			return true;
		} catch(NoSuchMethodException e) {
			return false;
		}
	}



}
