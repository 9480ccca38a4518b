package nl.ixrivik.xcc.ui.core.phone;

import static nl.ixrivik.xcc.ui.forms.FormsHarness.find;
import static nl.ixrivik.xcc.ui.forms.FormsHarness.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Line.LineState;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.phone.PhoneEvent;
import nl.ixrivik.xcc.phone.PhoneSession;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.xlc.callsview.popup.TransferPopupMenu;

/** Controls on a running call, through the native phone stand-in. */
public class LineControlTest {
	@BeforeClass
	public static void startClient() throws Exception {
		PhoneSession.start();
	}

	@After
	public void hangUpAll() throws InterruptedException {
		// parkOnlyWithAParkingNumber sets a parking number, which would otherwise stay set for the
		// tests that follow.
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
		// One action both holds and resumes; updateAction refreshes it after the hold so that the
		// second call resumes the line.
		OnholdAction action = new OnholdAction(line);
		action.actionPerformed(null);
		PhoneSession.await("held", () -> !line.isActive());
		// A held line stays connected and only stops being active.
		assertEquals(LineState.connected, line.getState());
		action.updateAction();
		action.actionPerformed(null);
		PhoneSession.await("resumed", line::isActive);
	}

	@Test
	public void transferToARingingTargetCountsTheTargetAsHungUp() throws Exception {
		Line first = connected("0401000004");
		Line target = PhoneDialer.dial("0401000005", null, null);
		PhoneSession.await(target, LineState.ringing);
		// The target is still ringing when the transfer happens; the target must end as hungup and
		// never pass through busy.
		Phone.get().transfer(first, target);
		PhoneSession.awaitGone(target);
		assertEquals(LineState.hungup, target.getState());
		assertFalse(PhoneSession.states(target).contains(LineState.busy));
	}

	/**
	 * "Dial..." of the transfer menu opens the server's Dial form, whose number is dialled for the
	 * transfer; the attended transfer ends both lines.
	 */
	@Test
	public void dialFromTheTransferMenu() throws Exception {
		Line first = connected("0401000012");
		// The popup is built, shown and clicked on the event thread as Swing requires; its Dial
		// item opens the server's Dial form.
		onEdt(() -> {
			JPopupMenu menu = new TransferPopupMenu(first, null).getPopupMenu();
			menu.show(ApplicationController.instance().getFrame().getContentPane(), 10, 10);
			String dial = XccLocale.getString("phoneCallsWindow_callMenuItem");
			find(menu, JMenuItem.class, i -> dial.equals(i.getText())).doClick();
			return null;
		});
		// Polled through onEdt because dialButton walks the component trees of the windows.
		PhoneSession.await("dial form", () -> onEdt(LineControlTest::dialButton) != null);
		onEdt(() -> {
			JButton call = dialButton();
			((JComboBox<?>) call.getParent().getComponent(0)).setSelectedItem("0401000013");
			call.doClick();
			return null;
		});
		Line second = PhoneSession.awaitLine("dialled", l -> "0401000013".equals(l.getDialedString()));
		// The dialled line carries a TransferFormContext, which ties it to the first line's
		// transfer.
		assertTrue(second.getLineContext() instanceof TransferFormContext);
		PhoneSession.await(second, LineState.connected);
		new TransferAction(first, second).actionPerformed(null);
		PhoneSession.awaitGone(first);
		PhoneSession.awaitGone(second);
		assertTrue(first.isTransfered());
	}

	/** The call button of the Dial form that shows. */
	private static JButton dialButton() {
		String text = XccLocale.getString("dialField_dialButtonText");
		for (Window w : Window.getWindows()) {
			// Only showing windows are searched, and the first window with a matching button wins.
			JButton b = w.isShowing() ? find(w, JButton.class, x -> text.equals(x.getText())) : null;
			if (b != null)
				return b;
		}
		return null;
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
		// Directly after joining, the first line is still connected; the lines leave the phone
		// only once the conference room answers.
		assertEquals(LineState.connected, first.getState());
		PhoneSession.awaitGone(first);
		PhoneSession.awaitGone(second);
		assertEquals(LineState.connected, conference.getState());
		assertTrue(conference.isConference());
		// Only one conference at a time: a second createConference must throw
		// IllegalStateException.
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
		// Without a parking number, park changes nothing; the pause gives any change time to show
		// before the state is checked.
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
		// Connecting the second line puts the first on hold, so only the second is active.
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

		Phone.get().setOutputLevel(0.25);
		assertEquals(0.25, Phone.get().getOutputLevel(), 0.001);
		PhoneSession.await("volume event", () -> PhoneSession.phoneEvents.stream()
				.anyMatch(e -> e.getType() == PhoneEvent.PhoneEventType.volume && "0.25".equals(e.getValue())));
	}
}
