/*
 * Acts as a client-only CORBA ORB that turns stringified IORs into stubs and back, hands out
 * request ids, runs the client interceptor before requests and caches one connection per target.
 * set_parameters must run first, as ORB.init does: it stores the properties, reads the tunnel
 * host, runs the ORB initializers to obtain the interceptor and builds the optional connector
 * creator. getClientConnection and shutdown share the connections map under the ORB's own monitor,
 * so shutdown closes every cached connection and later lookups open new ones.
 */
package nl.ixrivik.xlcorba;

import java.util.HashMap;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.Context;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.Environment;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.Request;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.portable.OutputStream;
import org.omg.IOP.IOR;
import org.omg.IOP.IORHelper;
import org.omg.PortableInterceptor.ClientRequestInterceptor;
import org.omg.PortableInterceptor.ForwardRequest;
import org.omg.PortableInterceptor.ORBInitializer;

/**
 * The client ORB: IOR strings, request ids, the client request interceptor and one
 * ClientConnection per host and port. ORB.init picks it through org.omg.CORBA.ORBClass.
 * Operations that nothing calls throw NO_IMPLEMENT.
 */
public class XlORB extends org.omg.CORBA.ORB {
	/** Every initializer named by a property with this prefix is created and run. */
	public static final String INITIALIZER_PREFIX = "org.omg.PortableInterceptor.ORBInitializerClass.";
	/** Host that replaces the host of every IIOP profile; the profile's port is kept. */
	public static final String TUNNEL = "nl.ixrivik.XlORB.tunnel";
	/** Class name of a ClientConnectorCreator; without it connections are plain TCP. */
	public static final String CLIENT_CONNECTION_FACTORY = "nl.ixrivik.XlORB.clientConnectionFactory";

	/**
	 * Starts empty so that set_parameters called with null props still reads properties without a
	 * null check.
	 */
	private Properties properties = new Properties();
	private ClientRequestInterceptor interceptor = null;
	private ClientConnectorCreator connectorCreator = null;
	private String tunnel = null;
	/**
	 * Starts at zero, so the first id handed out is 1.
	 */
	private final AtomicInteger requestIds = new AtomicInteger();
	/**
	 * Keyed by "host:port" after tunnel substitution; only read or changed while holding this
	 * ORB's monitor.
	 */
	private final HashMap<String, ClientConnection> connections = new HashMap<String, ClientConnection>();

	public XlORB() {
	}

	@Override
	protected void set_parameters(String[] args, Properties props) {
		if (props != null)
			properties = props;
		// An empty tunnel property counts as unset, so profiles keep their own host.
		tunnel = properties.getProperty(TUNNEL);
		if (tunnel != null && tunnel.isEmpty())
			tunnel = null;

		ORBInitInfoImpl info = new ORBInitInfoImpl();
		try {
			// Each initializer gets pre_init and then post_init before the next one is created.
			// The order follows the property-name set, which Properties does not define.
			for (String name : properties.stringPropertyNames()) {
				if (name.startsWith(INITIALIZER_PREFIX)) {
					ORBInitializer initializer = (ORBInitializer) newInstance(name.substring(INITIALIZER_PREFIX.length()));
					initializer.pre_init(info);
					initializer.post_init(info);
				}
			}
			// Read once all initializers have run, so it holds whatever interceptor the shared
			// info object ended up with.
			interceptor = info.interceptor;

			String factory = properties.getProperty(CLIENT_CONNECTION_FACTORY);
			if (factory != null) {
				connectorCreator = (ClientConnectorCreator) newInstance(factory);
				connectorCreator.init(properties);
			}
		} catch (ReflectiveOperationException | ClassCastException ex) {
			INITIALIZE e = new INITIALIZE(ex.toString());
			e.initCause(ex);
			throw e;
		}
	}

	private static Object newInstance(String className) throws ReflectiveOperationException {
		// The context loader is tried first so classes on an application class path are found;
		// static initializers run because initialize is true.
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader == null)
			loader = XlORB.class.getClassLoader();
		// Needs a no-argument constructor; if it is missing or inaccessible, the resulting
		// ReflectiveOperationException becomes INITIALIZE in set_parameters.
		return Class.forName(className, true, loader).getDeclaredConstructor().newInstance();
	}

	@Override
	protected void set_parameters(java.applet.Applet app, Properties props) {
		set_parameters((String[]) null, props);
	}

	public int nextRequestId() {
		// Safe across threads; after Integer.MAX_VALUE calls the value wraps to negative numbers.
		return requestIds.incrementAndGet();
	}

	/** Runs the registered client interceptor, which adds its service contexts to the request. */
	public void interceptClientPreInvoke(ClientRequestInfoImpl ri) throws ForwardRequest {
		if (interceptor != null)
			interceptor.send_request(ri);
	}

	/** One connection per target host and port; the tunnel host replaces the profile's host. */
	public synchronized ClientConnection getClientConnection(ProfileBody profile) {
		String host = tunnel != null ? tunnel : profile.host;
		// With tunnel "gw", profiles a:2809 and b:2809 both map to "gw:2809" and share the
		// connection built for whichever profile came first.
		String key = host + ":" + profile.port;
		ClientConnection connection = connections.get(key);
		if (connection == null) {
			// The creator and the TCP connector receive the profile's own host; only the TCP
			// connector is also given the tunnel.
			ClientConnector connector = connectorCreator != null
					? connectorCreator.createClientConnector(profile.host, profile.port)
					: new TCPClientConnector(profile.host, profile.port, tunnel);
			connection = new ClientConnection(this, connector);
			connections.put(key, connection);
		}
		return connection;
	}

	@Override
	public org.omg.CORBA.Object string_to_object(String str) {
		// "IOR:" has four characters, so the whole string must have even length for the rest to
		// split into hex pairs. The prefix check ignores case.
		if (str == null || !str.regionMatches(true, 0, "IOR:", 0, 4) || str.length() % 2 != 0)
			throw new BAD_PARAM("Not an IOR string: " + str);
		// Each two hex digits give one byte, so "IOR:0a0b" yields the bytes 0x0a and 0x0b.
		byte[] data = new byte[(str.length() - 4) / 2];
		try {
			for (int i = 0; i < data.length; i++)
				data[i] = (byte) Integer.parseInt(str.substring(4 + 2 * i, 6 + 2 * i), 16);
		} catch (NumberFormatException ex) {
			throw new BAD_PARAM("Not an IOR string: " + str);
		}
		IOR ior = IORHelper.read(new XlInputStream(this, data));
		// An IOR with an empty type id is a nil reference and is returned as null, not as a stub.
		if (ior.type_id.isEmpty())
			return null;
		return new ObjectStub(new DelegateImpl(this, ior));
	}

	@Override
	public String object_to_string(org.omg.CORBA.Object obj) {
		XlOutputStream os = new XlOutputStream(this);
		os.write_Object(obj);
		StringBuilder sb = new StringBuilder("IOR:");
		// Bytes are formatted unsigned, so -1 becomes "ff"; the lowercase output parses back
		// through string_to_object.
		for (byte b : os.getByteContents())
			sb.append(String.format("%02x", b));
		return sb.toString();
	}

	@Override
	public OutputStream create_output_stream() {
		return new XlOutputStream(this);
	}

	@Override
	public void shutdown(boolean wait_for_completion) {
		// Takes the same lock as getClientConnection, so no connection is added while the map is
		// being closed and cleared.
		synchronized (this) {
			for (ClientConnection connection : connections.values())
				connection.close();
			// Clearing lets a later getClientConnection open fresh connections instead of
			// returning closed ones. wait_for_completion has no effect.
			connections.clear();
		}
	}

	@Override
	public void destroy() {
		// Only releases connections; the properties and the interceptor stay set.
		shutdown(false);
	}

	/**
	 * This and every override below it throw the unchecked NO_IMPLEMENT, never null, so callers
	 * fail at the call rather than later.
	 */
	@Override
	public String[] list_initial_services() {
		throw new NO_IMPLEMENT();
	}

	@Override
	public org.omg.CORBA.Object resolve_initial_references(String object_name) {
		throw new NO_IMPLEMENT();
	}

	@Override
	public NVList create_list(int count) {
		throw new NO_IMPLEMENT();
	}

	@Override
	public NamedValue create_named_value(String s, Any any, int flags) {
		throw new NO_IMPLEMENT();
	}

	@Override
	public ExceptionList create_exception_list() {
		throw new NO_IMPLEMENT();
	}

	@Override
	public ContextList create_context_list() {
		throw new NO_IMPLEMENT();
	}

	@Override
	public Context get_default_context() {
		throw new NO_IMPLEMENT();
	}

	@Override
	public Environment create_environment() {
		throw new NO_IMPLEMENT();
	}

	@Override
	public void send_multiple_requests_oneway(Request[] req) {
		throw new NO_IMPLEMENT();
	}

	@Override
	public void send_multiple_requests_deferred(Request[] req) {
		throw new NO_IMPLEMENT();
	}

	@Override
	public boolean poll_next_response() {
		throw new NO_IMPLEMENT();
	}

	@Override
	public Request get_next_response() {
		throw new NO_IMPLEMENT();
	}

	@Override
	public TypeCode get_primitive_tc(TCKind tcKind) {
		throw new NO_IMPLEMENT();
	}

	@Override
	public TypeCode create_struct_tc(String id, String name, StructMember[] members) {
		throw new NO_IMPLEMENT();
	}

	@Override
	public TypeCode create_union_tc(String id, String name, TypeCode discriminator_type, UnionMember[] members) {
		throw new NO_IMPLEMENT();
	}

	@Override
	public TypeCode create_enum_tc(String id, String name, String[] members) {
		throw new NO_IMPLEMENT();
	}

	@Override
	public TypeCode create_alias_tc(String id, String name, TypeCode original_type) {
		throw new NO_IMPLEMENT();
	}

	@Override
	public TypeCode create_exception_tc(String id, String name, StructMember[] members) {
		throw new NO_IMPLEMENT();
	}

	@Override
	public TypeCode create_interface_tc(String id, String name) {
		throw new NO_IMPLEMENT();
	}

	@Override
	public TypeCode create_string_tc(int bound) {
		throw new NO_IMPLEMENT();
	}

	@Override
	public TypeCode create_wstring_tc(int bound) {
		throw new NO_IMPLEMENT();
	}

	@Override
	public TypeCode create_sequence_tc(int bound, TypeCode element_type) {
		throw new NO_IMPLEMENT();
	}

	@Override
	public TypeCode create_recursive_sequence_tc(int bound, int offset) {
		throw new NO_IMPLEMENT();
	}

	@Override
	public TypeCode create_array_tc(int length, TypeCode element_type) {
		throw new NO_IMPLEMENT();
	}

	@Override
	public Any create_any() {
		throw new NO_IMPLEMENT();
	}
}
