package nl.ixrivik.xcc.phone;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

import nl.ixrivik.xcc.common.ExtensionFormat;
import nl.ixrivik.xcc.common.ExtensionFormat.ExtensionType;
import nl.ixrivik.xcc.common.OperatingSystem;
import nl.ixrivik.xcc.phone.Line.LineState;
import nl.ixrivik.xcc.phone.PhoneEvent.LineEventType;
import nl.ixrivik.xcc.phone.PhoneEvent.PhoneEventType;
import nl.ixrivik.xcc.phone.Registration.RegistrationState;
import nl.ixrivik.xcc.phone.Sound.RingToneType;
import nl.ixrivik.xcc.phone.jni.JPhone;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.Capabilities;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.phone.PhoneDialer;
import nl.ixrivik.xcc.ui.csi.Connection;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UICallStatistics;

import org.omg.CORBA.SystemException;

/**
 * Wrapper for the underlying native phone implementation
 */
public final class Phone extends JPhone {
	private PhoneEventListener phoneEventListeners;
	private static final String[] supportedInputDevices = new String[] { ".*xelion.*usb.*", ".*plantronics.*",
		".*jabra.*", ".*gn 9330.*", ".*gn 9350.*", ".*sennheiser.*", ".*epos.*", ".*mic.*usb audio device.*",
		".*usb audio device.*", ".*usb.*" };

	private static final String[] supportedOutputDevices = new String[] { ".*xelion.*usb.*", ".*plantronics.*",
		".*jabra.*", ".*gn 9330.*", ".*gn 9360.*", ".*sennheiser.*", ".*epos.*", ".*speaker.*usb audio device.*",
		".*luidspreker.*usb audio device.*", ".*usb audio device.*", ".*usb.*" };

	enum TwinProcess {
		check, ignore
	}

	/** All lines active on the phone. */
	private ArrayList<Line> lines = new ArrayList<Line>();

	/**
	 * A special line for phone twins
	 */
	private Line twinLine;

	/** Current registration. */
	private Registration activeRegistration = new Registration();

	/** Instance of the phone. */
	private static Phone phone;

	/** Player of the ring and line tones. */
	private Sound sound;

	private ArrayList<Line> linesWaitingOnConference = new ArrayList<>();

	/** Phone number of twinned phone. */
	private String twinnedPhone;

	private boolean autoConfigureAudioDevices;

	private PhoneEventHandler eventHandler;

	private boolean muteRingTone;
	private boolean muteWarnToneSecondIncomingCall;

	private String callParkingNumber;

	private boolean passive;

	private PhoneDeviceHandler phoneDeviceHandler;

	private boolean phoneMuted;

	/**
	 * @return The instance of the phone
	 */
	public static Phone get() {
		return phone;
	}

	/**
	 * Create an instance of the phone.
	 */
	public synchronized static void createInstance() {
		if (phone == null) {
			phone = new Phone();
		}
	}

	/**
	 * Constructs the phone and starts the event handler and the thread
	 * processing the native phone events.
	 */
	private Phone() {
		sound = new Sound();
		phoneDeviceHandler = new PhoneDeviceHandler();
		eventHandler = new PhoneEventHandler();
		eventHandler.start();
		initialize();
		// processEvents runs on its own "Phone" thread. The native callbacks it drives queue work
		// through invokeLater, so the event handler must be started before this thread.
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				try {
					processEvents();
				} catch (Throwable e) {
					ErrorHandler.handleError(e);
				}
			}
		};
		new Thread(runnable, "Phone").start();
	}

	@Override
	public void initialize() {
		// The headset SDK libraries are optional and a failure to load them is only printed.
		// xccjphone is required, and it must be loaded before super.initialize calls into native
		// code.
		if (OperatingSystem.isWindows()) {
			tryLoadLibrary("DseaCallControlSdk");
			tryLoadLibrary("libjabra");
		} else if (OperatingSystem.isMac()) {
			tryLoadLibrary("DseaCallControlSdk");
			tryLoadLibrary("jabra");
		}
		System.loadLibrary("xccjphone");
		super.initialize();
	}

	private void tryLoadLibrary(String library) {
		try {
			System.loadLibrary(library);
		} catch (Throwable e) {
			System.out.println("Ignore error: " + e.getMessage());
		}
	}

	/**
	 * Shutdown the phone.
	 */
	public void shutdown() {
		// Lines are hung up on a snapshot from getLines, so removals during hangup cannot disturb
		// the loop. Clearing phone afterwards makes get() return null and lets createInstance
		// build a new instance.
		for (Line line : getLines()) {
			line.hangUp();
		}
		cancelRegistration();
		if (eventHandler != null) {
			eventHandler.stopProcessing();
		}
		phone = null;
	}

	/**
	 * Forced shutdown, without hanging up the line. The line should be already
	 * lost before this call.
	 */
	public void shutDownForced() {
		cancelRegistration();
	}

	/**
	 * Register a {@link PhoneEventListener}.
	 *
	 * @param listener
	 *            The {@link PhoneEventListener} to register.
	 */
	public void registerPhoneEventListener(PhoneEventListener listener) {
		phoneEventListeners = PhoneEventListenerList.add(phoneEventListeners, listener);
	}

	/**
	 * Unregister a {@link PhoneEventListener}.
	 *
	 * @param listener
	 *            The {@link PhoneEventListener} to unregister.
	 */
	public void removePhoneEventListener(PhoneEventListener listener) {
		phoneEventListeners = PhoneEventListenerList.remove(phoneEventListeners, listener);
	}

	/**
	 * Get the active {@link Registration}.
	 *
	 * @return the activeRegistration
	 */
	public Registration getActiveRegistration() {
		return activeRegistration;
	}

	/**
	 * Attempt to register the softphone with the registrar at host.
	 *
	 * @param user
	 *            The user name
	 * @param pass
	 *            The password to authenticate with.
	 * @param host
	 *            The host.
	 * @return The {@link Registration}
	 */
	public Registration registerAccount(String user, String pass, String host, String callerName, String callerNumber) {
		if (user == null || user.length() == 0) {
			throw new IllegalArgumentException("user not specified");
		}
		if (pass == null || pass.length() == 0) {
			throw new IllegalArgumentException("password not sepcified");
		}
		if (host == null || host.length() == 0) {
			throw new IllegalArgumentException("host not specified");
		}

		// Host parsing: "[::1]:5060" gives host "::1" and port 5060, "pbx.example.org:5070" gives
		// "pbx.example.org" and 5070, and a host with no colon stays whole with port 0. An
		// unbracketed IPv6 address like "::1" is rejected, because the text after its first colon
		// is not a number.
		int host_start = 0, host_end = 0;
		int port_start = 0;
		if (host.charAt(0) == '[') {
			host_start = 1;
			host_end = host.indexOf(']');
			port_start = host_end;
		}
		int port = 0;
		port_start = host.indexOf(':', port_start);
		if (port_start >= 0) {
			try {
				port = Integer.parseInt(host.substring(port_start + 1));
			} catch (NumberFormatException e) {
				throw new IllegalArgumentException("host");
			}
		}

		// The host is cut only when brackets or a port were found. port_start is -1 when no colon
		// follows, so without brackets the string is kept as given.
		if (host_start > 0 || port_start > 0) {
			host = host.substring(host_start, host_end > 0 ? host_end : port_start);
		}

		// The fields below are filled before the native registration is started, so the
		// registration reads as pending until registrationStateChanged reports the outcome.
		activeRegistration.state = RegistrationState.pending;
		activeRegistration.userName = user;
		activeRegistration.host = host;
		activeRegistration.password = pass;
		activeRegistration.callerName = callerName;
		activeRegistration.callerNumber = callerNumber;
		registerWithProxy(user, callerName, user, pass, host, port);
		return activeRegistration;
	}

	public PhoneDeviceHandler getPhoneDeviceHandler() {
		return phoneDeviceHandler;
	}

	public void setPassive(boolean passive) {
		this.passive = passive;
	}

	public boolean isPassive() {
		return passive;
	}

	public boolean isMuted() {
		return phoneMuted;
	}

	/**
	 * @return the twinnedPhone
	 */
	public String getTwinnedPhone() {
		return twinnedPhone;
	}

	/**
	 * @param twinnedPhone
	 *            the twinnedPhone to set
	 */
	public void setTwinnedPhone(String twinnedPhone) {
		// An empty string disables twinning, the same as null.
		if ("".equals(twinnedPhone)) {
			this.twinnedPhone = null;
		} else {
			this.twinnedPhone = twinnedPhone;
		}
	}

	/**
	 * Create a new {@link Line}. Only useful when dial is called later from
	 * this call.
	 *
	 * @return A {@link Line}.
	 */
	public Line createLine() {
		Line line = new Line(super.createLineId());
		synchronized (lines) {
			lines.add(line);
		}
		return line;
	}

	/**
	 * Create a new {@link Line}. Only useful when dial is called later from
	 * this call.
	 *
	 * @param callId
	 *            the calllog ID to use for this call.
	 * @return A {@link Line}.
	 */
	public Line createLine(String callId) {
		Line line = new Line(super.createLineId(callId), callId);
		synchronized (lines) {
			lines.add(line);
		}
		return line;
	}

	void removeLine(Line line, TwinProcess process) {
		synchronized (lines) {
			lines.remove(line);
		}
		if (process == TwinProcess.check) {
			processTwinConnection();
		}
	}

	/**
	 * Dial a number on a specified Line.
	 *
	 * @param line
	 *            A Line to dial the number from
	 * @param number
	 *            The number to dial
	 * @param name
	 *            The name of the called party
	 */
	void dial(Line line, String number, String name) {
		// With softphone twinning and no active twin, the new line is swapped for a twin line that
		// calls the twinned phone's auto-answer extension. The real number is kept as transfer
		// target and dialed once the twin leg connects (see the connected branch of
		// processLineStateChanged). The replaced line is dropped from lines before its native
		// hangup.
		if (getTwinnedPhone() != null && Capabilities.twinThroughSoftPhone()) {
			if (!isTwinActive()) {
				Line twin_line = new Line(createTwinLineId(line.getCallId()), line.getCallId());
				twin_line.updateLine(null, line.getRemoteName(), line.getRemoteNr(), line.getCallLogUrl(), line.getRemoteCallerUrl(), line.getRemoteId());
				synchronized (lines) {
					lines.add(twin_line);
					lines.remove(line);
				}
				hangup(line.getLineId());
				line = twin_line;
				line.setTransferTargetOnConnection(number);
				number = ExtensionFormat.formatExtension(ExtensionType.twin, getTwinnedPhone() + "_autoanswer_");
			}
		} else {
			// Without softphone twinning the same line dials the twin extension, and the real
			// number is reached by a blind transfer on connection.
			if (getTwinnedPhone() != null) {
				line.setTransferTargetOnConnection(number);
				number = ExtensionFormat.formatExtension(ExtensionType.twin, getTwinnedPhone() + "_autoanswer_");
			}
			// In automatic mode the preferred devices are looked up again before every call, so a
			// headset plugged in since the last call is used.
			if (autoConfigureAudioDevices) {
				setAudioDevices(null, null);
			}
		}
		if (line.getLocalVideoSdp() != null) {
			dialVideo(line.getLineId(), number, name, line.getLocalVideoSdp());
		} else {
			dial(line.getLineId(), number, name);
		}
	}

	void answerCall(Line line) {
		if (line.isVideoLine()) {
			super.answerIncomingVideo(line.getLineId(), line.getLocalVideoSdp());
		} else {
			super.answerIncoming(line.getLineId());
		}
	}

	void rejectCall(Line line) {
		super.rejectIncoming(line.getLineId());
	}

	public void hangUp(Line line) {
		if (line.getState() != LineState.hungup) {
			super.hangup(line.getLineId());
		}
		// A line still in initial state has never been dialed, so no native hungup event will
		// arrive to remove it; it is removed here instead.
		if (line.getState() == LineState.initial) {
			removeLine(line, TwinProcess.check);
		}
	}

	/** {@inheritDoc} */
	@Override
	public void sendDtmf(char digit) {
		// The digit is also recorded on the active line, if there is one.
		super.sendDtmf(digit);
		Line line = getActiveLine();
		if (line != null) {
			line.addDtmfDigit(digit);
		}
		firePhoneEventOccured(PhoneEventType.dtmf, Character.toString(digit));
	}

	@Override
	public void setMute(boolean isMuted) {
		super.setMute(isMuted);
	}

	void activate(Line line) {
		super.activate(line.getLineId());
	}

	/**
	 * Return the number of the line in the lines list.
	 *
	 * @param line
	 *            The Line to get the number of.
	 * @return The number of the line in the list
	 */
	public int getLineNumber(Line line) {
		// Line numbers are 1-based in list order; -1 means the line is not in the list.
		for (int i = 0; i < lines.size(); i++) {
			if (line == lines.get(i)) {
				return i + 1;
			}
		}
		return -1;
	}

	public void transfer(Line lineToTransfer, Line transferToLine) {
		super.transfer(lineToTransfer.getLineId(), transferToLine.getLineId());
		// Both lines are flagged so that transferOnConnection does not transfer them again, and so
		// a ringing transferred line is treated as hung up.
		lineToTransfer.setTransfered(true);
		transferToLine.setTransfered(true);
	}

	void blindTransfer(Line line, String transfer_number) {
		super.blindTransfer(line.getLineId(), transfer_number);
	}

	void transfer(Line line, String transfer_number, String name) {
		// With blind transfer disabled, a helper line dials the transfer extension built from
		// "<remote number>_<target>", for example "0201234567_200". When that line rings or
		// connects, transferOnConnection joins the original line to it.
		if (Capabilities.isBlindTransferDisabled()) {
			Line transfer_line = createLine();
			transfer_line.setDialedString(transfer_number);
			transfer_line.setLineToTransferOnConnection(line.getLineId());
			String number = ExtensionFormat.formatExtension(ExtensionType.transfer, line.getRemoteNr() + "_" + transfer_number);
			dial(transfer_line.getLineId(), number, name);
		} else {
			blindTransfer(line, transfer_number);
		}
	}

	void transferOnConnection(Line target_line) {
		if (target_line.isTransfered()) {
			return;
		}
		Line transfer_line = null;
		String id = target_line.getLineToTransferOnConnection();
		// The last line whose id matches is used. If the original line is gone, the helper line is
		// hung up instead of being left open.
		for (Line line : lines) {
			if (line.getLineId().equals(id)) {
				transfer_line = line;
			}
		}
		if (transfer_line == null) {
			target_line.hangUp();
		} else {
			transfer(transfer_line, target_line);
		}
	}

	/**
	 * At most one conference is recognised: the first conference line that is initial, dialing or
	 * connected. Ended conference lines are ignored.
	 */
	public Line getConference() {
		for (Line line : getLines()) {
			if (line.isConference() &&
					(line.getState() == LineState.initial ||
					line.getState() == LineState.dialing ||
					line.getState() == LineState.connected)) {
				return line;
			}
		}
		return null;
	}

	public Line createConference() {
		// The lock on linesWaitingOnConference serialises creation, joining and flushing. Clearing
		// the list keeps lines queued for an earlier conference from being moved into this one.
		synchronized (linesWaitingOnConference) {
			if (getConference() != null) {
				throw new IllegalStateException("Conference already running");
			}
			linesWaitingOnConference.clear();
			Line line = createLine();
			line.setConference(true);
			dial(line.getLineId(), getCreateConferenceRoomName(), line.getRemoteName());
			return line;
		}

	}

	void joinConference(Line line) {
		synchronized (linesWaitingOnConference) {
			Line conference = getConference();
			if (conference == null) {
				throw new IllegalStateException("No conference is running");
			}
			// Lines can only be blind-transferred into a connected room. Until then they wait and
			// are moved by joinConferenceLines when the conference line connects.
			if (conference.getState() == LineState.connected) {
				blindTransfer(line, getConferenceRoomName());
			} else {
				linesWaitingOnConference.add(line);
			}
		}
	}

	private void joinConferenceLines() {
		synchronized (linesWaitingOnConference) {
			if (getConference() == null) {
				return;
			}
			while (linesWaitingOnConference.size() > 0) {
				Line line = linesWaitingOnConference.remove(0);
				blindTransfer(line, getConferenceRoomName());
			}
		}
	}

	private String getConferenceRoomName() {
		// Room names derive from the registered user name, so registerAccount must have run first.
		return ExtensionFormat.formatExtension(ExtensionType.conference_room, activeRegistration.userName);
	}

	private String getCreateConferenceRoomName() {
		return ExtensionFormat.formatExtension(ExtensionType.create_conference_room, activeRegistration.userName);
	}

	public void park(Line line) {
		if (!isCallParkingEnabled()) {
			return;
		}
		blindTransfer(line, callParkingNumber);
	}

	public boolean isCallParkingEnabled() {
		return callParkingNumber != null;
	}

	public void setCallParkingNumber(String number) {
		// An empty or null number disables call parking, and park then does nothing.
		if (number == null || number.length() == 0) {
			callParkingNumber = null;
		} else {
			callParkingNumber = number;
		}
	}

	/**
	 * Return the active line.
	 *
	 * @return The active {@link Line} or null if no such line exists
	 */
	public Line getActiveLine() {
		synchronized (lines) {
			for (Line line : lines) {
				if (line.isActive()) {
					return line;
				}
			}
		}
		return null;
	}

	public Line[] getLines() {
		synchronized (lines) {
			// Returns a copy, so callers can iterate while lines are added or removed.
			return lines.toArray(new Line[lines.size()]);
		}
	}

	public Line[] getLines(LineState state) {
		List<Line> list = new ArrayList<Line>();
		synchronized (lines) {
			for (Line line : lines) {
				if (line.getState() == state) {
					list.add(line);
				}
			}
		}
		return list.toArray(new Line[list.size()]);
	}

	public List<Line> filterLines(Predicate<Line> predicate) {
		synchronized (lines) {
			return lines.stream().filter(predicate).collect(Collectors.toList());
		}
	}

	public void putOnHold(Line line) {
		super.putOnHold(line.getLineId());
	}

	public void setDefaultRingTone(URL ringTone) {
		sound.setDefaultRingTone(ringTone);
	}

	public void setExternalRingTone(File file) throws UnsupportedAudioFileException, IOException,
			LineUnavailableException {
		sound.setRingToneFile(RingToneType.EXTERNAL, file);
	}

	public void setInternalRingTone(File file) throws UnsupportedAudioFileException, IOException,
			LineUnavailableException {
		sound.setRingToneFile(RingToneType.INTERNAL, file);
	}

	/**
	 * Try to figure out which device is the most likely to be the headset. Does
	 * this by walking down the list of device and matching them through regex
	 *
	 * @return the preferred input device, or null if none matches
	 */
	public String getPreferredInputDevice() {
		// Pattern order is the priority. The first pattern that matches any device wins, not the
		// first device in the list. matches() needs the whole name, hence the surrounding ".*",
		// and the generic ".*usb.*" comes last as a fallback.
		String[] inputDevices = getInputDevices();
		for (String supportedDev : supportedInputDevices) {
			Pattern pttr = Pattern.compile(supportedDev, Pattern.CASE_INSENSITIVE);
			for (String dev : inputDevices) {
				if (pttr.matcher(dev).matches()) {
					return dev;
				}
			}
		}
		return null;
	}

	/**
	 * Try to figure out which device is the most likely to be the headset. Does
	 * this by walking down the list of device and matching them through regex
	 *
	 * @return the preferred output device, or null if none matches
	 */
	public String getPreferredOutputDevice() {
		String[] outputDevices = getOutputDevices();
		for (String supportedDev : supportedOutputDevices) {
			Pattern pttr = Pattern.compile(supportedDev, Pattern.CASE_INSENSITIVE);
			for (String dev : outputDevices) {
				if (pttr.matcher(dev).matches()) {
					return dev;
				}
			}
		}
		return null;
	}

	/**
	 * Get the actual mic device in use on the softphone.
	 *
	 * @return the mic device, or null if none is set.
	 */
	@Override
	public String getActualInputDevice() {
		return super.getActualInputDevice();
	}

	/**
	 * Get the mic devices available on the softphone.
	 *
	 * @return the mic devices.
	 */
	@Override
	public String[] getInputDevices() {
		return super.getInputDevices();
	}

	/**
	 * Get the actual speaker device in use on the softphone.
	 *
	 * @return the speaker device, or null if none is set.
	 */
	@Override
	public String getActualOutputDevice() {
		return super.getActualOutputDevice();
	}

	/**
	 * Get the speaker devices available on the softphone.
	 *
	 * @return the speaker devices.
	 */
	@Override
	public String[] getOutputDevices() {
		return super.getOutputDevices();
	}

	/**
	 * Set the audio devices on the softphone. Empty names select the preferred
	 * devices and enable automatic configuration.
	 *
	 * @param input_device_name
	 * @param output_device_name
	 */
	public void setAudioDevices(String input_device_name, String output_device_name) {
		// Automatic mode is on only when both names are empty. Dialing and incoming calls then
		// call this again with nulls.
		autoConfigureAudioDevices = (input_device_name == null || input_device_name.length() == 0) && (output_device_name == null || output_device_name.length() == 0);
		if (input_device_name == null || input_device_name.length() == 0) {
			input_device_name = getPreferredInputDevice();
		}
		if (output_device_name == null || output_device_name.length() == 0) {
			output_device_name = getPreferredOutputDevice();
		}
		// A failure to set the local incoming-tone device is reported but does not stop the native
		// device selection below.
		try {
			sound.setIncomingLineToneDevice(output_device_name);
		} catch (Throwable e) {
			ErrorHandler.handleError(e);
		}
		super.setDevices(input_device_name, output_device_name);
	}

	public boolean isPhoneDeviceRingerEnabled() {
		return isRIngerEnabled();
	}

	public void setPhoneDeviceRingerEnabled(boolean enabled) {
		enableRinger(enabled);
	}

	public void setRingToneDevice(String deviceName) throws UnsupportedAudioFileException, IOException,
			LineUnavailableException {
		sound.setRingToneDevice(deviceName);
	}

	/**
	 * Notify of registration state change
	 */
	@Override
	protected void registrationStateChanged(int state, final String message) {
		final Registration.RegistrationState new_state = Registration.RegistrationState.fromJPhoneRegistrationState(state);
		// This callback comes from the native side; the registration is updated on the event
		// thread, in order with line events.
		invokeLater(new Runnable() {
			@Override
			public void run() {
				activeRegistration.handleRegistrationEvent(new_state, message);
			}
		});
	}

	/**
	 * Get the {@link Line} with lineId. If the line doesn't exist and the state
	 * is not hungup, it is created.
	 *
	 * @param lineId
	 *            of the {@link Line}.
	 * @return Either the existing or newly created {@link Line}, or null.
	 */
	private Line ensureLine(String lineId, String callLogId, LineState state) {
		Line line;
		synchronized (lines) {
			for (Line l : lines) {
				if (l.getLineId().equals(lineId)) {
					return l;
				}
			}

			// twinLine is not kept in lines, so it is checked separately. Without this, its events
			// would create a duplicate visible line.
			if (twinLine != null && twinLine.getLineId().equals(lineId)) {
				return twinLine;
			}

			// An unknown line that reports hungup gets null, so a late hangup for an already
			// removed line does not bring it back.
			if (state != LineState.hungup) {
				line = new Line(lineId, callLogId);
				lines.add(line);
			} else {
				return null;
			}
		}

		return line;
	}

	public void invokeLater(Runnable runnable) {
		eventHandler.add(runnable);
	}

	public boolean inPhoneThread() {
		return Thread.currentThread() == eventHandler;
	}

	private class PhoneEventHandler extends Thread {
		private BlockingQueue<Runnable> eventQueue = new LinkedBlockingQueue<Runnable>();
		private volatile boolean stop;

		public PhoneEventHandler() {
			super("Phone Events Handler");
		}

		public void stopProcessing() {
			add(new Runnable() {
				@Override
				public void run() {
					stop = true;
				}
			});
		}

		public void add(Runnable runnable) {
			try {
				eventQueue.put(runnable);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void run() {
			// Queued runnables run one at a time in queue order on this thread. A failing runnable
			// is reported and the loop goes on.
			while (!stop) {
				try {
					Runnable runnable = eventQueue.take();
					runnable.run();
				} catch (Throwable e) {
					ErrorHandler.handleError(e);
				}
			}
		}
	}

	@Override
	protected void lineStateChanged(String lineId, String callLogId, int new_state, boolean is_active,
									boolean is_internal, String localName, String localNumber, String headerLocalNumber, String remoteName,
									String remoteNumber, int wrapUpTime) {
		lineStateChanged(lineId, callLogId, new_state, is_active, is_internal, localName, localNumber, headerLocalNumber, remoteName, remoteNumber, wrapUpTime, null);
	}

	/**
	 * Update a line on the phone.
	 *
	 * @param callLogid
	 *            The call log id of the {@link Line} to update
	 */
	@Override
	protected void lineStateChanged(final String lineId, final String callLogid, final int new_state,
			final boolean is_active, final boolean is_internal, final String localName, final String localNumber,
			final String headerLocalNumber, final String remoteName, final String remoteNumber, final int wrapupTime, final String videoSdp) {
		if (ApplicationController.instance().isInDebugMode()) {
			System.out.println("line state changed: " + lineId + ", " + callLogid + ", " + (is_internal ? "intenal" : "external") + ", " + localName + ", " + localNumber + " (" + headerLocalNumber + "), " + remoteName + ", " + remoteNumber + ", " + wrapupTime);
		}
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				processLineStateChanged(lineId, callLogid, new_state, is_active, is_internal, localName, localNumber, headerLocalNumber, remoteName, remoteNumber, wrapupTime, videoSdp);
			}
		};
		invokeLater(runnable);
	}

	@Override
	protected void addLocalStatistics(final String lineId, final boolean isInitiator, final UICallStatistics statistics) {
		System.out.println("Received call statistics: " + statistics);
		Connection cnn = ApplicationController.instance().getConnection();
		// The statistics are sent on a separate thread, so the native callback is not held up by
		// the remote call.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					cnn.callEnded(lineId, isInitiator, statistics);
				} catch (SystemException | CsiException e) {
				}
			}
		}).start();
	}

	private void processLineStateChanged(String lineId, String callLogId, int new_state, boolean is_active,
										 boolean is_internal, String localName, String localNumber, String headerLocalNumber, String remoteName,
										 String remoteNumber, int wrapUpTime, String videoSdp) {

		LineState state = LineState.fromJPhoneLineState(new_state);
		final Line line = ensureLine(lineId, callLogId, state);
		if (line == null) {
			return;
		}

		// A zombie line only gets its flag and a twin re-check. Its state is not updated and no
		// events are fired.
		if (state == LineState.zombie) {
			line.isZombie = true;
			processTwinConnection();
			return;
		}

		LineState old_state = line.getState();

		if (line.isTransfered() && new_state == 3 && old_state == LineState.ringing) {
			// A transferred line that was ringing is treated as hung up.
			state = LineState.hungup;
		}

		// Taken before updateState, so a change in activity can be detected.
		boolean wasActive = line.isActive;
		line.updateState(state, is_active, is_internal, localName, localNumber, headerLocalNumber, remoteName, remoteNumber, wrapUpTime, videoSdp);

		// An incoming call meant for the twin, with no twin active, gets a hidden twin line
		// dialing the header's local number. The call is set to not be answered here, and it is
		// answered by the twin line once that line connects (see getAnswerLineOnConnection below).
		if (line.state == LineState.incoming && line.isIncomingForTwin() && !isTwinActive()) {
			String twin_line_id = ExtensionType.twin.getPrefix() + line.getCallId();
			Line twin_line = new Line(createTwinLineId(twin_line_id));
			synchronized (lines) {
				twinLine = twin_line;
				twin_line.setHidden();
			}
			twin_line.setAnswerLineOnConnection(line);
			line.setNoAnswer();
			dial(twin_line.getLineId(), Line.extractNumberFromSipUri(line.getHeaderLocalNr()),
					line.getRemoteName());
		}

		if (state != old_state) {
			fireLineStateChangedEvent(line);
			setRingToneRunning(line);
		}

		// An update that keeps the state must have changed other fields, so it is sent as a
		// property change.
		if (wasActive != line.isActive || state == old_state) {
			fireLinePropertyChangedEvent(line);
		}

		if (line.state == LineState.incoming) {
			if (autoConfigureAudioDevices) {
				setAudioDevices(null, null);
			}
			setRinging(line.getLineId());
		} else if (line.state == LineState.ringing) {
			if (line.getLineToTransferOnConnection() != null) {
				transferOnConnection(line);
			}
		} else if (line.state == LineState.connected) {
			if (line.isConference()) {
				joinConferenceLines();
			} else if (line.getTransferTargetOnConnection() != null) {
				// Here the connected line is the twin leg. A new line with the same call id dials
				// the real target, and the twin leg leaves lines to become twinLine. The queued
				// event runs before it is hidden, so listeners see its last update and nothing
				// after.
				if (Capabilities.twinThroughSoftPhone()) {
					final Line actual_line = createLine(line.getCallId());
					actual_line.updateLine(null, line.getRemoteName(), line.getRemoteNr(), line.getCallLogUrl(), line.getRemoteCallerUrl(), line.getRemoteId());
					dial(actual_line.getLineId(), line.getTransferTargetOnConnection(), line.getRemoteName());
					final Line twin_line = line;
					synchronized (lines) {
						lines.remove(twin_line);
						twinLine = twin_line;
					}
					invokeLater(new Runnable() {
						@Override
						public void run() {
							Phone.this.fireLinePropertyChangedEventInPhoneEventThread(twin_line, false);
							twin_line.setHidden();
						}
					});
				} else {

					blindTransfer(line, line.getTransferTargetOnConnection());

				}

			} else if (line.getLineToTransferOnConnection() != null) {
				transferOnConnection(line);
			} else if (line.getAnswerLineOnConnection() != null) {
				line.getAnswerLineOnConnection().answer();
			} else if (line.getActivateLineOnConnection() != null) {
				line.getActivateLineOnConnection().activate();
			}
		} else if (line.state == LineState.hungup) {
			TwinProcess twinProcess = TwinProcess.check;
			// If the only line was an incoming call that hung up while the twin was active, the
			// twin leg is no longer needed.
			if (old_state == LineState.incoming) {
				int line_size = 0;
				synchronized (lines) {
					line_size = lines.size();
				}
				if (line_size == 1 && isTwinActive() && twinLine != null) {
					hangUp(twinLine);
				}
			}

			// When the twin leg itself hangs up, the call it carried is hung up too. The twin
			// re-check is skipped because that hangup triggers its own.
			if (line.isTwin()) {
				Line activeLine = getActiveLine();
				if (activeLine != null && (activeLine.state == LineState.connected || activeLine.state == LineState.ringing || activeLine.state == LineState.dialing)) {
					activeLine.hangUp();
					twinProcess = TwinProcess.ignore;
				}
			}
			// A line in wrap-up stays in the list until wrap-up ends, but the twin is still
			// re-checked now.
			if (!line.isWrapUpActive()) {
				removeLine(line, twinProcess);
			} else {
				processTwinConnection();
			}
		}

	}

	/**
	 * Set up a new twin line for the remaining active line, or disconnect the
	 * twin line when no lines are active anymore.
	 */
	private void processTwinConnection() {
		Line twin_to_disconnect = null;
		synchronized (lines) {
			if (twinLine == null) {
				return;
			}
			boolean linesActive = false;
			Line activeLine = null;
			// activeLine ends as the last line that is not a zombie, hung up or disconnected.
			for (Line line : lines) {
				if (!line.isZombie && line.state != LineState.hungup && line.state != LineState.disconnected) {
					linesActive = true;
					activeLine = line;
				}
			}
			// A transferred or hung-up twin is replaced by a new hidden twin for the active line.
			// The new twin answers an incoming line, or activates an established one, when it
			// connects.
			if (linesActive && (twinLine.isTransfered() || twinLine.getState() == LineState.hungup)) {
				twin_to_disconnect = twinLine;
				String twin_line_id = ExtensionType.twin.getPrefix() + activeLine.getCallId();
				Line twin_line = new Line(createTwinLineId(twin_line_id));
				twin_line.setHidden();
				if (activeLine.getState() == LineState.incoming) {
					twin_line.setAnswerLineOnConnection(activeLine);
				} else {
					twin_line.setActivateLineOnConnection(activeLine);
				}
				String number = "";
				if (getTwinnedPhone() != null) {
					number = ExtensionFormat.formatExtension(ExtensionType.twin, getTwinnedPhone());
				} else {
					number = Line.extractNumberFromSipUri(activeLine.getHeaderLocalNr());
				}
				// With no number to dial, no new twin is set up, but the old twin is still hung
				// up.
				if (!number.isEmpty()) {
					twinLine = twin_line;
					dial(twinLine.getLineId(), number, activeLine.getRemoteName());
				}
			} else {
				twinLine.setTransfered(false);
				if (!linesActive && Capabilities.isHangupTwin()) {
					twin_to_disconnect = twinLine;
				}
			}
		}
		// The native hangup runs outside the lock on lines, because it can lead to callbacks that
		// take that lock again.
		if (twin_to_disconnect != null) {
			hangup(twin_to_disconnect.getLineId());
		}
	}

	@Override
	protected void muteStateChanged(boolean is_muted) {
		// isMuted reflects only this native callback. setMute does not change the flag itself.
		phoneMuted = is_muted;
		firePhoneEventOccured(PhoneEventType.mute, is_muted ? "muted" : "not muted");
	}

	@Override
	protected void buttonPressed(int button) {
		phoneDeviceHandler.handleButtonPressed(button);
	}

	@Override
	protected void requestDialing(final String number) {
		PhoneDialer.dial(number);
	}

	public void setMuteRingTone(boolean muteRingTone) {
		this.muteRingTone = muteRingTone;
	}

	public void setMuteWarnToneSecondIncomingCall(boolean muteWarnToneSecondIncomingCall) {
		this.muteWarnToneSecondIncomingCall = muteWarnToneSecondIncomingCall;
	}

	/**
	 * Start or stop the ring tone after a state update on the phone.
	 *
	 * @param aLine
	 *            The phone line whose state changed.
	 */
	private void setRingToneRunning(Line aLine) {
		boolean lineIncoming = false;
		boolean lineConnected = false;
		for (Line line : lines) {
			lineConnected = lineConnected || line.getState() == LineState.connected;
			lineIncoming = lineIncoming || line.getState() == LineState.incoming;
		}
		// The ring tone plays only while a call is incoming, none is connected and no twin line
		// exists.
		boolean ring = lineIncoming && !lineConnected && twinLine == null;

		// A muted ring tone only suppresses starting it. Stopping still happens when ring turns
		// false.
		if (ring && muteRingTone) {
			return;
		}

		RingToneType type = null;
		try {
			if (ring != sound.isRingToneRunning()) {
				if (ring) {
					boolean isInternal = aLine.isInternal();
					// The tone type follows the last incoming line in the list, not necessarily
					// the line that changed.
					for (Line line : lines) {
						if (line.getState() == LineState.incoming) {
							isInternal = line.isInternal();
						}
					}
					type = isInternal ? RingToneType.INTERNAL : RingToneType.EXTERNAL;
					sound.playRingTone(type);
				} else {
					sound.stopRingTone();
				}
			}
			// A second incoming call during a connected call gets a warning tone instead of the
			// ring. With a connected twin, the tone is played natively instead of locally.
			if (!ring && aLine.getState() == LineState.incoming && !muteWarnToneSecondIncomingCall) {
				try {
					if (twinLine != null && twinLine.getState() == LineState.connected) {
						playIncomingLineSound();
					} else {
						sound.playIncomingLineTone();
					}
				} catch (Throwable e) {
					ErrorHandler.handleError(e, false);
				}
			}
		} catch (Throwable e) {
			ringToneSetFailed(ring, type, e);
		}
	}

	/**
	 * Play the default ring tone when the ring type cannot be played due to any
	 * exception and log the exception as error.
	 *
	 * @param isRinging
	 *            If the phone is ringing.
	 * @param ringType
	 *            The type of the ring tone. Only used when isRinging is true.
	 * @param exception
	 *            The exception that prevented playing the actual ring type.
	 */
	private void ringToneSetFailed(boolean isRinging, RingToneType ringType, Throwable exception) {
		try {
			// Clearing the custom file makes the retry use the default tone, and the custom file
			// stays cleared for that type. The original error is reported in every case.
			if (isRinging && sound.getRingToneFile(ringType) != null) {
				sound.setRingToneFile(ringType, null);
				sound.playRingTone(ringType);
			}
		} catch (Throwable e) {
			// OK, in this case we really failed to play the default sound...
		}

		ErrorHandler.handleError(exception, false);
	}

	void fireLinePropertyChangedEvent(final Line line) {
		fireLinePropertyChangedEvent(line, false);
	}

	void fireLinePropertyChangedEvent(final Line line, final boolean callIdUpdated) {
		// Listeners are always called on the event thread: directly when already on it, otherwise
		// through the queue.
		if (inPhoneThread()) {
			fireLinePropertyChangedEventInPhoneEventThread(line, callIdUpdated);
		} else {

			invokeLater(new Runnable() {
				@Override
				public void run() {
					fireLinePropertyChangedEventInPhoneEventThread(line, callIdUpdated);
				}
			});
		}
	}

	private void fireLinePropertyChangedEventInPhoneEventThread(final Line line, final boolean callIdUpdated) {
		// Hidden lines, such as twin legs, never reach listeners.
		if (phoneEventListeners != null && !line.isHidden()) {
			PhoneEvent event;
			if (callIdUpdated) {
				event = new PhoneEvent(PhoneEvent.PhoneEventType.line, line,
						LineEventType.callIdUpdated.name());
			} else {
				event = new PhoneEvent(line);
			}

			phoneEventListeners.linePropertyChanged(event);
		}
	}

	void fireLineStateChangedEvent(final Line line) {
		if (inPhoneThread()) {
			fireLineStateChangedEventInPhoneEventThread(line);
		} else {
			invokeLater(new Runnable() {
				@Override
				public void run() {
					fireLineStateChangedEventInPhoneEventThread(line);
				}
			});
		}
	}

	private void fireLineStateChangedEventInPhoneEventThread(final Line line) {
		if (phoneEventListeners != null) {
			if (!line.isHidden()) {
				PhoneEvent event = new PhoneEvent(line);
				phoneEventListeners.lineStateChanged(event);
			}
		}
	}

	private void firePhoneEventOccured(final PhoneEventType type, final String value) {
		if (inPhoneThread()) {
			firePhoneEventOccuredInPhoneEventThread(type, value);
		} else {
			invokeLater(new Runnable() {
				@Override
				public void run() {
					firePhoneEventOccuredInPhoneEventThread(type, value);
				}
			});
		}
	}

	private void firePhoneEventOccuredInPhoneEventThread(final PhoneEventType type, final String value) {
		if (phoneEventListeners != null) {
			PhoneEvent event = new PhoneEvent(type, value);
			phoneEventListeners.phoneEventOccurred(event);
		}
	}

	@Override
	protected void callRequested(String number) {
		firePhoneEventOccured(PhoneEventType.call, number);
	}

	@Override
	protected void focus() {
		firePhoneEventOccured(PhoneEventType.focus, null);
	}

	@Override
	protected void digitPressed(char digit) {
		firePhoneEventOccured(PhoneEventType.digit, Character.toString(digit));
	}

	@Override
	protected void okPressed() {
		firePhoneEventOccured(PhoneEventType.ok, null);
	}

	@Override
	protected void cancelPressed() {
		firePhoneEventOccured(PhoneEventType.cancel, null);
	}

	@Override
	public void setOutputLevel(double level) {
		super.setOutputLevel(level);
		firePhoneEventOccured(PhoneEventType.volume, Double.toString(level));
	}

	public Line getTwinLine() {
		return twinLine;
	}
}
