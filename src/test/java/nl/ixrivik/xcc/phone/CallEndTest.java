/*
 * Checks what happens when a phone call ends, on a client started through PhoneSession. A
 * connected call that is hung up stays in wrap-up and gets its end time in the server's call
 * records. Ending wrap-up by user request (wrapUpTimeEnded(false)) removes the line and records
 * wrapUpEnded. Ending it by the timer (true) records nothing. A call that is ended while still
 * ringing ends its incoming side too, with no wrap-up.
 */
package nl.ixrivik.xcc.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.stubs.server.forms.Records;
import nl.ixrivik.xcc.common.ParameterizedId;
import nl.ixrivik.xcc.phone.Line.LineState;
import nl.ixrivik.xcc.ui.core.phone.PhoneDialer;
import nl.ixrivik.xcc.ui.core.phone.PhoneUtil;

/**
 * When a call ends, the call statistics reach the server's call log and, with a wrap-up
 * time from the PBX, the line stays in wrap-up until the user ends it.
 */
public class CallEndTest {
	@BeforeClass
	public static void startClient() throws Exception {
		// The wrap-up time must be set before PhoneSession.start, which does nothing once a phone
		// exists.
		System.setProperty("xccjphone.wrapUpTime", "30");
		PhoneSession.start();
	}

	@Test
	public void endedCallIsLoggedAndWrapUpEndsOnRequest() throws Exception {
		Line line = PhoneDialer.dial("0501234567", null, null);
		PhoneSession.await(line, LineState.connected);
		String callId = line.getCallId();
		assertEquals(ParameterizedId.format("CallLog", "id", callId), PhoneUtil.lineCallLogUrl(line));

		line.hangUp();
		PhoneSession.await(line, LineState.hungup);
		// While in wrap-up, the hung-up line still holds a line number on the phone.
		assertTrue(line.isWrapUpActive());
		assertTrue(Phone.get().getLineNumber(line) > 0);
		// The call record is written asynchronously, so the test polls until callEndTime is
		// non-empty.
		PhoneSession.await("call log ended", () -> !Records.of("calls").get(callId).getOrDefault("callEndTime", "").isEmpty());
		Map<String, String> call = Records.of("calls").get(callId);
		assertEquals("1", call.get("initiator"));
		assertNull(call.get("wrapUpEnded"));

		// false marks the end as the user's request, which is what gets reported to the call log.
		line.wrapUpTimeEnded(false);
		PhoneSession.awaitGone(line);
		assertFalse(line.isWrapUpActive());
		assertTrue(Records.of("calls").get(callId).get("wrapUpEnded") != null);
	}

	@Test
	public void wrapUpEndedByTheTimerIsNotReported() throws Exception {
		Line line = PhoneDialer.dial("0507654321", null, null);
		PhoneSession.await(line, LineState.connected);
		line.hangUp();
		PhoneSession.await("wrap-up", line::isWrapUpActive);
		line.wrapUpTimeEnded(true);
		PhoneSession.awaitGone(line);
		// Waits 300 ms so that a report, if one were sent asynchronously, would have had time to
		// arrive before the absence check.
		Thread.sleep(300);
		assertNull(Records.of("calls").get(line.getCallId()).get("wrapUpEnded"));
	}

	/** A call that the caller ends while it rings ends the incoming call too, with no wrap-up. */
	@Test
	public void callThatNeverConnectedHasNoWrapUp() throws Exception {
		// Calling the phone's own number produces both an outgoing ringing line and an incoming
		// line on the same phone.
		Line caller = PhoneDialer.dial(PhoneSession.ownNumber(), null, null);
		PhoneSession.await(caller, LineState.ringing);
		Line incoming = PhoneSession.awaitLine("incoming line", l -> l.getState() == LineState.incoming);
		caller.hangUp();
		PhoneSession.awaitGone(caller);
		PhoneSession.awaitGone(incoming);
		// The incoming side ends in hungup because the caller's hang-up reached it.
		assertEquals(LineState.hungup, incoming.getState());
		assertFalse(caller.isWrapUpActive());
	}
}
