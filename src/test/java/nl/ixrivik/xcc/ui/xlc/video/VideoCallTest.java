/*
 * Runs video calls on a phone session started without the main window harness: one dialled from a
 * contact's Video call button, and one the client places to its own number so it also receives it.
 * Each test follows the line through PhoneSession awaits, compares the line's SDP with what the
 * VideoCall objects hold, then hangs up and waits for disposal.
 */
package nl.ixrivik.xcc.ui.xlc.video;

import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.stubs.server.forms.Records;
import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Line.LineState;
import nl.ixrivik.xcc.phone.PhoneSession;
import nl.ixrivik.xcc.ui.core.FormFactory;

/**
 * A video call. The browser stand-in answers the page's functions that the call runs, as
 * the page's script does, so the call is dialled with the page's offer and takes the answer.
 */
public class VideoCallTest {
	@BeforeClass
	public static void startClient() throws Exception {
		PhoneSession.start();
	}

	@Test
	public void videoCallFromAContactConnectsAndShowsItsWindow() throws Exception {
		String carla = Records.of("contacts").search("Carla Smit", "name").get(0).get("id");
		FormFactory.showForm("Contact?id=" + carla);
		AbstractButton button = awaitComponent(AbstractButton.class, b -> "Video call".equals(b.getText()));
		// invokeLater queues the click without waiting for it, so the test thread goes straight to
		// awaiting the line.
		SwingUtilities.invokeLater(button::doClick);

		Line line = PhoneSession.awaitLine("video line", Line::isVideoLine);
		assertEquals("0201234567", line.getDialedString());
		// the page's offer, with its candidates
		assertTrue(line.getLocalVideoSdp().contains("m=video") && line.getLocalVideoSdp().contains("a=candidate:"));
		PhoneSession.await(line, LineState.connected);
		VideoCall video = VideoManager.getInstance().getVideoCall(line.getCallId());
		PhoneSession.await("video window", video::isVisible);
		// The far end's SDP on the line must be the one given to the video call.
		PhoneSession.await("answer taken", () -> line.getRemoteVideoSdp().equals(video.getRemoteSdp()));

		line.hangUp();
		PhoneSession.await("video call ended", video::isDisposed);
	}

	@Test
	public void incomingVideoCallIsAnsweredWithThePagesAnswer() throws Exception {
		String ownNumber = PhoneSession.ownNumber();
		// Calling the own number makes this client both caller and callee.
		VideoCall caller = onEdt(() -> VideoManager.getInstance().startNewVideoCall(ownNumber, null, null));

		Line incoming = PhoneSession.awaitLine("incoming video line", l -> l.getState() == LineState.incoming);
		assertTrue(incoming.isVideoLine());
		// The callee's local SDP is its answer; its VideoCall holds the caller's offer as remote
		// SDP.
		PhoneSession.await("callee's answer", () -> incoming.getLocalVideoSdp() != null);
		VideoCall callee = VideoManager.getInstance().getVideoCall(incoming.getCallId());
		assertTrue(callee.getRemoteSdp().contains("m=video"));

		incoming.answer();
		PhoneSession.await(incoming, LineState.connected);
		PhoneSession.await("answer at the caller", () -> incoming.getLocalVideoSdp().equals(caller.getRemoteSdp()));

		PhoneSession.hangUpAll();
		PhoneSession.await("both video calls ended", () -> caller.isDisposed() && callee.isDisposed());
	}
}
