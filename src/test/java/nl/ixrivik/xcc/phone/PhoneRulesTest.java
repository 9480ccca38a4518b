/*
 * Checks rules of Phone and Line on a client started through PhoneSession: how a registrar address
 * is parsed and how a failed registration is reported, how a twinned-phone call is dialled, how
 * SIP URIs are cut, and how ring-tone clips and recordings are written to file. After each test,
 * cleanUp removes the twinned phone and calls hangUpAll, so the next test starts with no lines.
 */
package nl.ixrivik.xcc.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.xcc.phone.Line.LineState;
import nl.ixrivik.xcc.phone.Registration.RegistrationState;
import nl.ixrivik.xcc.ui.core.PhoneHandler;
import nl.ixrivik.xcc.ui.util.sound.AudioRecorder;

/** Rules of Phone and Line that the telephony tests rest on, run against the native stand-in. */
public class PhoneRulesTest {
	@BeforeClass
	public static void startClient() throws Exception {
		PhoneSession.start();
	}

	@After
	public void cleanUp() throws InterruptedException {
		Phone.get().setTwinnedPhone(null);
		PhoneSession.hangUpAll();
	}

	/** A registrar's host and port are split, and a registration that fails is reported. */
	@Test
	public void registrarHostAndPortAreSplitAndFailedRegistrationIsReported() throws Exception {
		Registration reg = Phone.get().getActiveRegistration();
		// Saves the current registration so that finally can restore it.
		String user = reg.userName, password = reg.password, host = reg.host, name = reg.callerName, number = reg.callerNumber;
		try {
			// The .invalid domain never resolves, so the registration must end in rejected, and
			// the phone state must show not registered.
			Phone.get().registerAccount(user, password, "registrar.invalid", name, number);
			PhoneSession.await("rejected", () -> reg.state == RegistrationState.rejected);
			PhoneSession.await("shown as not registered", () -> PhoneHandler.getPhoneState() == PhoneHandler.PhoneState.notRegistered);
			// A bracketed IPv6 address with a port gives the bare address "::1" as host.
			// "localhost:5070" likewise gives "localhost".
			Phone.get().registerAccount(user, password, "[::1]:5060", name, number);
			assertEquals("::1", reg.host);
			Phone.get().registerAccount(user, password, "localhost:5070", name, number);
			assertEquals("localhost", reg.host);
			try {
				// Without brackets, the colons of an IPv6 address cannot be told apart from a port
				// separator, so the address is refused.
				Phone.get().registerAccount(user, password, "::1", name, number);
				fail("unbracketed IPv6 address accepted");
			} catch (IllegalArgumentException expected) {
			}
		} finally {
			Phone.get().registerAccount(user, password, host, name, number);
		}
		// These waits run after the restore, so the tests that follow see a registered, available
		// phone.
		PhoneSession.await("registered again", () -> reg.state == RegistrationState.registered);
		PhoneSession.await("available again", () -> PhoneHandler.getPhoneState() == PhoneHandler.PhoneState.available);
	}

	@Test
	public void twinnedPhoneIsCalledFirstAndThenHandsOnTheNumber() throws Exception {
		Phone.get().setTwinnedPhone("0612345678");
		Line line = Phone.get().createLine();
		line.dial("0801234567", "Far End");
		PhoneSession.await(line, LineState.connected);
		assertTrue(line.isTwin());
		// The twin call goes to the twinned mobile number, wrapped in the _twin_..._autoanswer_
		// form. The dialled number is kept as the transfer target for when that call connects.
		assertEquals("_twin_0612345678_autoanswer_", line.getRemoteNr());
		assertEquals("0801234567", line.getTransferTargetOnConnection());
		// The test does not hang up. Handing the call on to the dialled number removes the line by
		// itself.
		PhoneSession.awaitGone(line);
	}

	@Test
	public void sipUrisAreCutToTheirUserPart() {
		assertEquals("201", Line.extractNumberFromSipUri("sip:201@pbx"));
		// "sip:a@b@c" gives "a@b", so the cut is at the last '@'. "tel:201" comes back unchanged.
		assertEquals("a@b", Line.extractNumberFromSipUri("sip:a@b@c"));
		assertEquals("tel:201", Line.extractNumberFromSipUri("tel:201"));
	}

	/** A ring tone file cut at the byte limit holds the samples after its header, not the header. */
	@Test
	public void ringToneFileIsCutWithoutPlayingItsHeader() throws Exception {
		File file = File.createTempFile("ring", ".wav");
		file.deleteOnExit();
		// 16-bit mono at 8000 Hz takes 2 bytes per frame, so the 300000 data bytes are 150000
		// frames.
		AudioFormat format = new AudioFormat(8000f, 16, 1, true, false);
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[300000]), format, 150000), AudioFileFormat.Type.WAVE, file);
		// The header size is whatever the file holds beyond the 300000 data bytes.
		long header = file.length() - 300000;
		Clip clip = SoundUtil.getClip(file, 250000, null);
		try {
			// The 250000-byte limit counts the header, so the clip holds (250000 - header) / 2
			// frames. For example, a 44-byte header would give 124978 frames.
			assertEquals((250000 - header) / 2, clip.getFrameLength());
		} finally {
			clip.close();
		}
	}

	/** A recording is in its file once it is stopped, as the sound field saves it right then. */
	@Test
	public void recordingIsInItsFileOnceStopped() throws Exception {
		File file = File.createTempFile("recording", ".wav");
		// The file is deleted so that only what the recorder writes can make it readable as audio.
		file.delete();
		file.deleteOnExit();
		AudioRecorder recorder = new AudioRecorder(file);
		recorder.startRecording();
		PhoneSession.await("recording", recorder::isRecording);
		recorder.stopRecording();
		// The frame count is read right after stopRecording, which shows the file is complete at
		// that moment.
		assertTrue(AudioSystem.getAudioFileFormat(file).getFrameLength() > 0);
	}
}
