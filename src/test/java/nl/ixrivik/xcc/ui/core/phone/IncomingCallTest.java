package nl.ixrivik.xcc.ui.core.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.StreamHandler;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Line.LineState;
import nl.ixrivik.xcc.phone.PhoneSession;
import nl.ixrivik.xcc.ui.core.ApplicationController;

/**
 * An incoming call is answered or rejected. A call to the user's own number arrives
 * through the native stand-in as an incoming call on a second line; its ring plays the client's
 * tone on the stand-in sound card.
 */
public class IncomingCallTest {
	/** The errors the client logs. */
	private static final List<String> errors = new CopyOnWriteArrayList<>();
	/** The line that calls the own number. */
	private Line caller;

	@BeforeClass
	public static void startClient() throws Exception {
		PhoneSession.start();
		ApplicationController.instance().getLogger().addHandler(new StreamHandler() {
			public void publish(LogRecord record) {
				if (record.getLevel() == Level.SEVERE)
					errors.add(record.getMessage());
			}
		});
	}

	@After
	public void hangUpAll() throws InterruptedException {
		PhoneSession.hangUpAll();
	}

	private Line callIn() throws Exception {
		caller = PhoneDialer.dial(PhoneSession.ownNumber(), null, null);
		return PhoneSession.awaitLine("incoming line", l -> l.getState() == LineState.incoming);
	}

	@Test
	public void answeredCallConnectsBothEnds() throws Exception {
		errors.clear();
		Line incoming = callIn();
		assertFalse(incoming.isInitiator());
		assertEquals(PhoneSession.ownNumber(), incoming.getLocalNr());
		assertEquals(LineState.ringing, caller.getState());

		new AnswerLineAction(incoming).actionPerformed(null);
		PhoneSession.await(incoming, LineState.connected);
		PhoneSession.await(caller, LineState.connected);
		assertEquals(List.of(LineState.incoming, LineState.connected), PhoneSession.states(incoming));
		assertTrue(incoming.isActive());
		assertEquals("the ring logs no error", List.of(), errors);
	}

	@Test
	public void rejectedCallEndsAndTheCallerSeesRejected() throws Exception {
		Line incoming = callIn();

		new RejectLineAction(incoming).actionPerformed(null);
		PhoneSession.awaitGone(incoming);
		PhoneSession.await(caller, LineState.rejected);
	}
}
