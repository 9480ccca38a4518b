package nl.ixrivik.xlcorba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.ByteOrder;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.IOP.ServiceContext;
import org.omg.IOP.ServiceContextHelper;

import nl.ixrivik.stubs.server.StandInServer;
import nl.ixrivik.xcc.common.util.corba.IxrivikConnectionUtil;
import nl.ixrivik.xcc.common.util.corba.SingleSessionClientInterceptor;
import nl.ixrivik.xcc.common.util.corba.SingleSessionClientInterceptorInitializer;
import nl.ixrivik.xcc.corba.CSI.XCCSessionManager;
import nl.ixrivik.xcc.corba.CSI.XCCSessionManagerHelper;
import nl.ixrivik.xcc.csi.corba.CorbaConnection;
import nl.ixrivik.xcc.ui.csi.Connection;
import nl.ixrivik.xcc.ui.csi.NotificationListener;

/** Calls through XlORB, and through CorbaConnection and XlORB, to the stand-in application server. */
public class XlORBTest {

	@BeforeClass
	public static void startServer() {
		StandInServer.start();
	}

	private static XlORB initOrb() {
		Properties p = new Properties();
		p.put("org.omg.PortableInterceptor.ORBInitializerClass." + SingleSessionClientInterceptorInitializer.class.getName(), "1");
		p.put("org.omg.CORBA.ORBClass", XlORB.class.getName());
		p.put(XlORB.TUNNEL, "127.0.0.1");
		return (XlORB) ORB.init(new String[0], p);
	}

	private static ObjectImpl manager(XlORB orb) throws Exception {
		return (ObjectImpl) IxrivikConnectionUtil.resolveObject(orb, new Properties(), null, null, "XCCSessionManager");
	}

	private static Connection login() throws Exception {
		return new CorbaConnection().connect("demo", "demo".toCharArray(), null, "127.0.0.1", null, true);
	}

	/** The built-in IOR parses into its IIOP profile, narrows without a call, and prints back unchanged. */
	@Test
	public void builtInIorRoundTrip() throws Exception {
		XlORB orb = initOrb();
		ObjectImpl obj = manager(orb);
		ProfileBody profile = ((DelegateImpl) obj._get_delegate()).iiopProfile();
		assertEquals(StandInServer.PORT, profile.port);
		assertEquals(2, profile.iiop_version.minor);
		assertTrue(new String(profile.object_key, "ISO-8859-1").endsWith("PersistentPOA\0XCCSessionManager"));

		XCCSessionManager manager = XCCSessionManagerHelper.narrow(obj);
		String ior = orb.object_to_string(manager);
		assertEquals(ior, orb.object_to_string(orb.string_to_object(ior)));
		assertTrue(manager._is_equivalent(orb.string_to_object(ior)));
	}

	/** A value cut short by the end of the data fails as MARSHAL, which the connection turns into COMM_FAILURE. */
	@Test(expected = MARSHAL.class)
	public void truncatedValueIsMarshal() {
		new XlInputStream(null, new byte[] { 0, 0 }, ByteOrder.BIG_ENDIAN).read_long();
	}

	/** The initializer named in the ORB properties registers the interceptor that adds the session context. */
	@Test
	public void sessionContextGoesOnEveryRequest() throws Exception {
		XlORB orb = initOrb();
		ObjectImpl manager = manager(orb);
		SingleSessionClientInterceptor.setSessionID("xcc:demo");
		RequestOutputStream request = new RequestOutputStream(orb, ((DelegateImpl) manager._get_delegate()).iiopProfile(), "getPingServer", true);
		XlInputStream in = new XlInputStream(orb, request.getByteContents(), request.order());
		in.buffer().position(MessageHeader.HEADER_SIZE + 4 + 4 + 2);
		int keyLength = in.read_ulong();
		in.buffer().position(in.buffer().position() + keyLength);
		assertEquals("getPingServer", in.read_string());
		String session = null;
		for (int n = in.read_ulong(); n > 0; n--) {
			ServiceContext context = ServiceContextHelper.read(in);
			if (context.context_id == 0x584C4E00)
				session = new String(context.context_data, "UTF-8");
		}
		assertEquals("xcc:demo", session);
	}

	/** A request beyond one 4096-byte buffer goes out as Request plus Fragments and arrives whole. */
	@Test
	public void largeRequestIsFragmented() throws Exception {
		Connection c = login();
		StringBuilder space = new StringBuilder();
		for (int i = 0; i < 5000; i++)
			space.append(i % 10 == 0 ? '\u00e9' : (char) ('a' + i % 26));
		c.setClientSpace(space.toString());
		assertEquals(space.toString(), c.getClientSpace());
	}

	/** A long poll waiting for notifications doesn't hold up other calls on the same connection. */
	@Test
	public void longPollDoesNotHoldOtherCalls() throws Exception {
		Connection c = login();
		NotificationListener listener = c.getNotificationListener();
		Thread poll = new Thread(() -> {
			try {
				listener.getNextNotifications(10);
			} catch (Exception endedByLogout) {
			}
		});
		poll.start();
		Thread.sleep(300);
		assertEquals("en_US", c.getSessionInformation().getLocale().toString());
		assertTrue(poll.isAlive());
		c.logout();
		poll.join();
	}
}
