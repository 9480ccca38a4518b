package nl.ixrivik.xcc.ui.core.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Line.LineState;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.phone.PhoneEvent;
import nl.ixrivik.xcc.phone.PhoneEventListener;
import nl.ixrivik.xcc.phone.PhoneSession;

/** Job 31: controls on a running call, through the native phone stand-in. */
public class LineControlTest {
	@BeforeClass
	public static void startClient() throws Exception {
		PhoneSession.start();
	}

	@After
	public void hangUpAll() throws InterruptedException {
		Phone.get().setCallParkingNumber(null);
		PhoneSession.hangUpAll();
	}

	private static Line connected(String number) throws Exception {
		Line line = PhoneDialer.dial(number, null, null);
		PhoneSession.await(line, LineState.connected);
		return line;
	}

	@Test
	public void holdAndResume() throws Exception {
		Line line = connected("0401000001");
		OnholdAction action = new OnholdAction(line);
		action.actionPerformed(null);
		PhoneSession.await("held", () -> !line.isActive());
		assertEquals(LineState.connected, line.getState());
		action.updateAction();
		action.actionPerformed(null);
		PhoneSession.await("resumed", line::isActive);
	}

	@Test
	public void attendedTransferEndsBothLines() throws Exception {
		Line first = connected("0401000002");
		Line second = connected("0401000003");
		new TransferAction(first, second).actionPerformed(null);
		PhoneSession.awaitGone(first);
		PhoneSession.awaitGone(second);
		assertTrue(first.isTransfered());
	}

	@Test
	public void transferToARingingTargetCountsTheTargetAsHungUp() throws Exception {
		Line first = connected("0401000004");
		Line target = PhoneDialer.dial("0401000005", null, null);
		PhoneSession.await(target, LineState.ringing);
		Phone.get().transfer(first, target);
		PhoneSession.awaitGone(target);
		assertEquals(LineState.hungup, target.getState());
		assertFalse(PhoneSession.states(target).contains(LineState.busy));
	}

	/** The stand-in PBX hands a call sent to the own number back as an incoming call from the caller. */
	@Test
	public void blindTransferHandsTheCallOn() throws Exception {
		Line line = connected("0401000006");
		new BlindTransferAction(line, PhoneSession.ownNumber()).actionPerformed(null);
		PhoneSession.awaitGone(line);
		PhoneSession.awaitLine("transferred call", l -> l.getState() == LineState.incoming && "0401000006".equals(l.getRemoteNr()));
	}

	@Test
	public void conferenceTakesInTheLinesOnceTheRoomAnswers() throws Exception {
		Line first = connected("0401000007");
		Line second = connected("0401000008");
		Line conference = Phone.get().createConference();
		first.joinConference();
		second.joinConference();
		assertEquals(LineState.connected, first.getState());
		PhoneSession.awaitGone(first);
		PhoneSession.awaitGone(second);
		assertEquals(LineState.connected, conference.getState());
		assertTrue(conference.isConference());
		try {
			Phone.get().createConference();
			fail("a second conference was started");
		} catch (IllegalStateException expected) {
		}
	}

	@Test
	public void parkOnlyWithAParkingNumber() throws Exception {
		Line line = connected("0401000009");
		line.park();
		Thread.sleep(600);
		assertEquals(LineState.connected, line.getState());
		Phone.get().setCallParkingNumber("700");
		line.park();
		PhoneSession.awaitGone(line);
	}

	@Test
	public void dtmfDigitsGoToTheActiveLine() throws Exception {
		Line held = connected("0401000010");
		Line active = connected("0401000011");
		PhoneSession.await("first held", () -> !held.isActive());
		Phone.get().sendDtmf('1');
		Phone.get().sendDtmf('#');
		assertEquals("1#", active.getDtmfDigits());
		assertEquals("", held.getDtmfDigits());
	}

	@Test
	public void muteAndVolume() throws Exception {
		Phone.get().setMute(true);
		PhoneSession.await("muted", Phone.get()::isMuted);
		Phone.get().setMute(false);
		PhoneSession.await("unmuted", () -> !Phone.get().isMuted());

		List<String> volumes = new CopyOnWriteArrayList<>();
		Phone.get().registerPhoneEventListener(new PhoneEventListener() {
			public void phoneEventOccurred(PhoneEvent event) {
				if (event.getType() == PhoneEvent.PhoneEventType.volume) {
					volumes.add(event.getValue());
				}
			}

			public void lineStateChanged(PhoneEvent event) {
			}

			public void linePropertyChanged(PhoneEvent event) {
			}
		});
		Phone.get().setOutputLevel(0.25);
		assertEquals(0.25, Phone.get().getOutputLevel(), 0.001);
		PhoneSession.await("volume event", () -> volumes.contains("0.25"));
	}
}
