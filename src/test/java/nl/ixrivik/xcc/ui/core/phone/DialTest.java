package nl.ixrivik.xcc.ui.core.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Line.LineState;
import nl.ixrivik.xcc.phone.PhoneSession;

/** Dial a number from the running client through the native phone stand-in. */
public class DialTest {
	@BeforeClass
	public static void startClient() throws Exception {
		PhoneSession.start();
	}

	@Test
	public void dialledLineGoesDialingRingingConnectedAndHangsUp() throws Exception {
		Line line = PhoneDialer.dial("206", null, null);
		assertNotNull(line);
		// This must run right after the first dial: within the redial time the same number gives
		// no line.
		assertNull("the same number dialled again within the redial time", PhoneDialer.dial("206", null, null));
		PhoneSession.await(line, LineState.connected);
		// states lists every state the line passed through, in order.
		assertEquals(List.of(LineState.dialing, LineState.ringing, LineState.connected), PhoneSession.states(line));
		assertTrue(line.isInitiator());
		assertEquals("206", line.getRemoteNr());
		assertEquals("Chris Bakker", line.getRemoteName()); // a user's extension
		assertEquals("caller_" + line.getCallId(), line.getCallLogId());
		assertNotNull(line.getConnectionTime());

		line.hangUp();
		// awaitGone waits until the phone drops the line, after which its last state must be
		// hungup.
		PhoneSession.awaitGone(line);
		assertEquals(LineState.hungup, line.getState());
	}
}
