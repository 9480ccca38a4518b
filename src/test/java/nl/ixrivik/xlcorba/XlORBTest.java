package nl.ixrivik.xlcorba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;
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

	/** The built-in IOR parses into its IIOP profile, narrows without a call, and prints back unchanged. */
	@Test
	public void builtInIorRoundTrip() throws Exception {
		XlORB orb = initOrb();
		ObjectImpl obj = manager(orb);
		ProfileBody profile = ((DelegateImpl) obj._get_delegate()).iiopProfile();
		assertEquals(1791, profile.port);
		assertEquals(2, profile.iiop_version.minor);
		assertTrue(new String(profile.object_key, "ISO-8859-1").endsWith("PersistentPOA\0XCCSessionManager"));

		XCCSessionManager manager = XCCSessionManagerHelper.narrow(obj);
		String ior = orb.object_to_string(manager);
		assertEquals(ior, orb.object_to_string(orb.string_to_object(ior)));
		assertTrue(manager._is_equivalent(orb.string_to_object(ior)));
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
}
