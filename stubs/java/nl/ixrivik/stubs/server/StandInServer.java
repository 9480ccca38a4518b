/*
 * Stand-in for the client's application server, which can't be had: a plain GIOP 1.2 responder on
 * 127.0.0.1:1791 (the port of the built-in IOR in IxrivikConnectionUtil). It answers only the
 * operations the client calls, from data it holds in memory (see SessionManagerServant,
 * SessionServant, FormServant and forms/FormCatalog). It grants no licence.
 */
package nl.ixrivik.stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.UserException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.IOP.IOR;
import org.omg.IOP.ServiceContextHelper;
import org.omg.IOP.TaggedComponent;
import org.omg.IOP.TaggedProfile;

import nl.ixrivik.xcc.corba.CSI.XCCSessionManagerHelper;
import nl.ixrivik.xlcorba.DelegateImpl;
import nl.ixrivik.xlcorba.MessageHeader;
import nl.ixrivik.xlcorba.ObjectStub;
import nl.ixrivik.xlcorba.ProfileBody;
import nl.ixrivik.xlcorba.Version;
import nl.ixrivik.xlcorba.XlInputStream;
import nl.ixrivik.xlcorba.XlORB;
import nl.ixrivik.xlcorba.XlOutputStream;

public final class StandInServer {
	public static final String HOST = "127.0.0.1";
	public static final int PORT = 1791;
	/** The ORB whose streams marshal every request and reply. */
	public static final XlORB ORB = new XlORB();

	/** A served object: reads the arguments of op from in and writes its result to out. */
	public interface Servant {
		void invoke(String op, XlInputStream in, XlOutputStream out) throws UserException;
	}

	private static final class Entry {
		final Servant servant;
		final String typeId;

		Entry(Servant servant, String typeId) {
			this.servant = servant;
			this.typeId = typeId;
		}
	}

	private static final Map<String, Entry> objects = new ConcurrentHashMap<>();
	private static final AtomicLong keys = new AtomicLong();
	/** Differs per run, so references minted by an earlier run are not found but refused. */
	private static final String KEY_PREFIX = "standin/" + Long.toString(System.currentTimeMillis(), 36) + "/";
	private static final ExecutorService workers = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "stand-in request");
		t.setDaemon(true);
		return t;
	});
	private static ServerSocket serverSocket;
	private static Thread acceptor;
	/** -Dstandin.trace prints each request. */
	static final boolean TRACE = System.getProperty("standin.trace") != null;

	private StandInServer() {
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		if (acceptor == null)
			return;
		System.out.println("Stand-in application server listening on " + HOST + ":" + PORT);
		acceptor.join();
	}

	/** Starts listening once; later calls return at once. */
	public static synchronized void start() {
		if (serverSocket != null)
			return;
		try {
			serverSocket = new ServerSocket(PORT, 50, InetAddress.getByName(HOST));
		} catch (java.net.BindException e) {
			// Another process already serves the port, e.g. a stand-in started by the README
			// command: the callers use that one.
			System.err.println("Port " + PORT + " is in use; using the server already listening there");
			return;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		objects.put("XCCSessionManager", new Entry(new SessionManagerServant(), XCCSessionManagerHelper.id()));
		try {
			// loads the forms of all parts and the data they hold before the first client call
			Class.forName(nl.ixrivik.stubs.server.forms.FormCatalog.class.getName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		acceptor = new Thread(StandInServer::accept, "stand-in server");
		acceptor.setDaemon(true);
		acceptor.start();
	}

	private static void accept() {
		while (true) {
			try {
				Socket s = serverSocket.accept();
				s.setTcpNoDelay(true);
				Thread t = new Thread(() -> serve(s), "stand-in connection");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}
	}

	/** Makes a servant reachable and returns a reference to it, to be narrowed by its Helper. */
	public static org.omg.CORBA.Object export(Servant servant, String typeId) {
		String key = KEY_PREFIX + keys.incrementAndGet();
		objects.put(key, new Entry(servant, typeId));
		XlOutputStream profile = new XlOutputStream(ORB);
		new ProfileBody(new Version(1, 2), HOST, PORT, key.getBytes(StandardCharsets.ISO_8859_1), new TaggedComponent[0]).write(profile);
		IOR ior = new IOR(typeId, new TaggedProfile[] { new TaggedProfile(0, profile.getByteContents()) });
		return new ObjectStub(new DelegateImpl(ORB, ior));
	}

	/** Forgets a servant; later calls on it raise OBJECT_NOT_EXIST. */
	public static void unexport(org.omg.CORBA.Object ref) {
		String key = keyOf(ref);
		if (key != null)
			objects.remove(key);
	}

	/** The servant behind a reference the client passed in, or null. */
	public static Servant servantOf(org.omg.CORBA.Object ref) {
		String key = keyOf(ref);
		Entry e = key == null ? null : objects.get(key);
		return e == null ? null : e.servant;
	}

	private static String keyOf(org.omg.CORBA.Object ref) {
		if (!(ref instanceof ObjectImpl))
			return null;
		Delegate d = ((ObjectImpl) ref)._get_delegate();
		if (!(d instanceof DelegateImpl))
			return null;
		for (TaggedProfile p : ((DelegateImpl) d).ior().profiles) {
			if (p.tag == 0) {
				XlInputStream in = new XlInputStream(ORB, p.profile_data);
				new Version(in);
				in.read_string();
				in.read_short();
				byte[] key = new byte[in.read_ulong()];
				in.read_octet_array(key, 0, key.length);
				return new String(key, StandardCharsets.ISO_8859_1);
			}
		}
		return null;
	}

	private static void serve(Socket socket) {
		Map<Integer, ByteArrayOutputStream> fragmented = new HashMap<>();
		try (Socket s = socket) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			byte[] header = new byte[MessageHeader.HEADER_SIZE];
			while (true) {
				try {
					in.readFully(header);
				} catch (EOFException e) {
					return;
				}
				MessageHeader h = new MessageHeader(new XlInputStream(ORB, header, ByteOrder.BIG_ENDIAN));
				ByteOrder order = (h.flags & 1) != 0 ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN;
				byte[] message = new byte[MessageHeader.HEADER_SIZE + h.message_size];
				System.arraycopy(header, 0, message, 0, header.length);
				in.readFully(message, header.length, h.message_size);
				boolean more = (h.flags & MessageHeader.FRAGMENT_FLAG) != 0;
				if (h.message_type == MessageHeader.MsgType.Request) {
					if (more) {
						ByteArrayOutputStream buf = new ByteArrayOutputStream();
						buf.write(message, 0, message.length);
						fragmented.put(ByteBuffer.wrap(message, MessageHeader.HEADER_SIZE, 4).order(order).getInt(), buf);
					} else
						dispatch(message, order, out);
				} else if (h.message_type == MessageHeader.MsgType.Fragment) {
					// The client pads each fragment's request id to 8, so its data starts at 16.
					int id = ByteBuffer.wrap(message, MessageHeader.HEADER_SIZE, 4).order(order).getInt();
					ByteArrayOutputStream buf = fragmented.get(id);
					if (buf == null)
						continue;
					buf.write(message, 16, message.length - 16);
					if (!more)
						dispatch(fragmented.remove(id).toByteArray(), order, out);
				} else if (h.message_type == MessageHeader.MsgType.CloseConnection) {
					return;
				}
			}
		} catch (IOException | SystemException e) {
			// the client went away or sent garbage: drop the connection
		}
	}

	private static void dispatch(byte[] message, ByteOrder order, OutputStream out) {
		workers.execute(() -> {
			byte[] reply = handle(message, order);
			if (reply == null)
				return;
			synchronized (out) {
				try {
					out.write(reply);
					out.flush();
				} catch (IOException e) {
					// connection closed; the reader thread ends it
				}
			}
		});
	}

	private static byte[] handle(byte[] message, ByteOrder order) {
		XlInputStream in = new XlInputStream(ORB, message, order);
		in.buffer().position(MessageHeader.HEADER_SIZE);
		int requestId = in.read_ulong();
		boolean responseExpected = (in.read_octet() & 1) != 0;
		in.read_octet();
		in.read_octet();
		in.read_octet();
		in.read_short(); // KeyAddr
		byte[] keyBytes = new byte[in.read_ulong()];
		in.read_octet_array(keyBytes, 0, keyBytes.length);
		String op = in.read_string();
		int contexts = in.read_ulong();
		for (int i = 0; i < contexts; i++)
			ServiceContextHelper.read(in);
		ByteBuffer b = in.buffer();
		b.position(Math.min(b.limit(), (b.position() + 7) & ~7));

		String key = new String(keyBytes, StandardCharsets.ISO_8859_1);
		if (key.endsWith("XCCSessionManager"))
			key = "XCCSessionManager";
		Entry target = objects.get(key);
		if (TRACE)
			System.out.println(requestId + " " + key + " " + op + (target == null ? " (no such object)" : ""));

		XlOutputStream body = replyStream(requestId, 0, order);
		try {
			if (target == null)
				throw new OBJECT_NOT_EXIST(0, CompletionStatus.COMPLETED_NO);
			if (op.equals("_non_existent"))
				body.write_boolean(false);
			else if (op.equals("_is_a"))
				body.write_boolean(target.typeId.equals(in.read_string()));
			else
				target.servant.invoke(op, in, body);
		} catch (UserException e) {
			body = replyStream(requestId, 1, order);
			writeUserException(body, e);
		} catch (SystemException e) {
			if (TRACE)
				e.printStackTrace(System.out);
			body = replyStream(requestId, 2, order);
			writeSystemException(body, e);
		} catch (RuntimeException e) {
			e.printStackTrace();
			body = replyStream(requestId, 2, order);
			writeSystemException(body, new UNKNOWN(e.toString()));
		}
		if (!responseExpected)
			return null;
		byte[] reply = body.getByteContents();
		ByteBuffer.wrap(reply, 8, 4).order(order).putInt(reply.length - MessageHeader.HEADER_SIZE);
		return reply;
	}

	/** A GIOP 1.2 Reply with no service contexts; its body then starts 8-aligned at 24. */
	private static XlOutputStream replyStream(int requestId, int status, ByteOrder order) {
		XlOutputStream out = new XlOutputStream(ORB, order);
		new MessageHeader(new Version(1, 2), order == ByteOrder.LITTLE_ENDIAN ? 1 : 0, MessageHeader.MsgType.Reply, 0).write(out);
		out.write_ulong(requestId);
		out.write_ulong(status);
		out.write_ulong(0);
		return out;
	}

	/** Writes the exception through its generated Helper, which writes the repository id first. */
	private static void writeUserException(XlOutputStream out, UserException e) {
		try {
			Class.forName(e.getClass().getName() + "Helper")
					.getMethod("write", org.omg.CORBA.portable.OutputStream.class, e.getClass())
					.invoke(null, out, e);
		} catch (ReflectiveOperationException x) {
			throw new IllegalStateException("No helper for " + e.getClass().getName(), x);
		}
	}

	private static void writeSystemException(XlOutputStream out, SystemException e) {
		out.write_string("IDL:omg.org/CORBA/" + e.getClass().getSimpleName() + ":1.0");
		out.write_ulong(e.minor);
		out.write_ulong(e.completed == null ? CompletionStatus._COMPLETED_MAYBE : e.completed.value());
	}

	/** Raised for an operation a servant does not serve. */
	static BAD_OPERATION unknown(String op) {
		return new BAD_OPERATION(op);
	}
}
