package nl.ixrivik.xcc.ui.xlc.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Line.LineState;
import nl.ixrivik.xcc.phone.PhoneSession;

/**
 * Job 33: a video call. The browser stand-in runs no page, so the test plays the page's part:
 * it calls the listener the page's script reports to.
 */
public class VideoCallTest {
	private static final String OFFER = "v=0\r\no=- 1 1 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
			+ "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=rtpmap:111 opus/48000/2\r\n"
			+ "m=video 9 UDP/TLS/RTP/SAVPF 96\r\na=rtpmap:96 VP8/90000\r\n";

	private static final String ANSWER = "v=0\r\no=- 2 1 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
			+ "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\n" + "m=video 9 UDP/TLS/RTP/SAVPF 96\r\n";

	@BeforeClass
	public static void startClient() throws Exception {
		PhoneSession.start();
	}

	@Test
	public void videoCallDialsWithTheOfferAndTakesTheAnswer() throws Exception {
		VideoCall[] call = new VideoCall[1];
		SwingUtilities.invokeAndWait(() -> call[0] = VideoManager.getInstance().startNewVideoCall("0601234567", null, null));
		VideoCall videoCall = call[0];
		assertNull(videoCall.getCallId());

		VideoCall.VideoScriptListener page = videoCall.new VideoScriptListener();
		page.negotiationOpen();
		page.streamOpen();
		page.sdpCreated(OFFER);
		page.newLocalIceCandidate("{\"candidate\":\"candidate:1 1 udp 2122260223 127.0.0.1 50000 typ host\",\"sdpMid\":\"audio\",\"sdpMLineIndex\":0}");
		page.iceGatheringComplete();

		assertNotNull("dialled", videoCall.getCallId());
		Line line = PhoneSession.awaitLine("video line", l -> l.getCallId().equals(videoCall.getCallId()));
		assertTrue(line.getLocalVideoSdp().contains("a=candidate:1 1 udp"));
		PhoneSession.await(line, LineState.connected);
		PhoneSession.await("answer taken", () -> videoCall.getRemoteSdp() != null);
		assertTrue(videoCall.getRemoteSdp().contains("m=video 9 UDP/TLS/RTP/SAVPF 96"));
		assertEquals(line.getRemoteVideoSdp(), videoCall.getRemoteSdp());

		line.hangUp();
		PhoneSession.awaitGone(line);
		PhoneSession.await("video call ended", () -> VideoManager.getInstance().getVideoCall(line.getCallId()) == null);
		assertTrue(videoCall.isDisposed());
	}

	@Test
	public void incomingVideoCallIsAnsweredWithThePagesAnswer() throws Exception {
		String ownNumber = PhoneSession.ownNumber();
		VideoCall[] call = new VideoCall[1];
		SwingUtilities.invokeAndWait(() -> call[0] = VideoManager.getInstance().startNewVideoCall(ownNumber, null, null));
		VideoCall caller = call[0];
		VideoCall.VideoScriptListener callerPage = caller.new VideoScriptListener();
		callerPage.negotiationOpen();
		callerPage.streamOpen();
		callerPage.sdpCreated(OFFER);
		callerPage.iceGatheringComplete();

		Line incoming = PhoneSession.awaitLine("incoming video line", l -> l.getState() == LineState.incoming);
		assertTrue(incoming.isVideoLine());
		PhoneSession.await("callee video call", () -> VideoManager.getInstance().getVideoCall(incoming.getCallId()) != null);
		VideoCall callee = VideoManager.getInstance().getVideoCall(incoming.getCallId());
		assertEquals(OFFER, callee.getRemoteSdp());

		incoming.setAnswerRequested(true);
		VideoCall.VideoScriptListener calleePage = callee.new VideoScriptListener();
		calleePage.negotiationOpen();
		calleePage.streamOpen();
		calleePage.remoteDescriptionSucces();
		calleePage.sdpCreated(ANSWER);
		calleePage.iceGatheringComplete();

		PhoneSession.await(incoming, LineState.connected);
		Line outgoing = PhoneSession.awaitLine("caller line", l -> l.getCallId().equals(caller.getCallId()));
		PhoneSession.await(outgoing, LineState.connected);
		PhoneSession.await("answer at the caller", () -> caller.getRemoteSdp() != null);
		assertEquals(ANSWER, caller.getRemoteSdp());

		outgoing.hangUp();
		incoming.hangUp();
		PhoneSession.await("both video calls ended", () -> caller.isDisposed() && callee.isDisposed());
	}
}
