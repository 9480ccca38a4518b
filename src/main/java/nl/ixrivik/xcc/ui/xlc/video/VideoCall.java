/*
 * Runs one side of a WebRTC video call in an embedded Chromium browser inside an always-on-top
 * frame. Building from a Line makes this side the callee; building from a number to dial makes it
 * the caller. Both constructors then create the browser and frame and load a page carrying
 * VideoJavascript's script. The page reports back through window.java. Each report sets a flag or
 * SDP and calls triggerNextActivity, which picks the next step from the shared state, ending with
 * dialing or answering the line.
 */
package nl.ixrivik.xcc.ui.xlc.video;

import com.teamdev.jxbrowser.chromium.Browser;
import com.teamdev.jxbrowser.chromium.BrowserPreferences;
import com.teamdev.jxbrowser.chromium.BrowserType;
import com.teamdev.jxbrowser.chromium.CertificateErrorParams;
import com.teamdev.jxbrowser.chromium.DefaultLoadHandler;
import com.teamdev.jxbrowser.chromium.JSValue;
import com.teamdev.jxbrowser.chromium.LoadHTMLParams;
import com.teamdev.jxbrowser.chromium.MediaStreamDevice;
import com.teamdev.jxbrowser.chromium.MediaStreamDeviceManager;
import com.teamdev.jxbrowser.chromium.MediaStreamDeviceProvider;
import com.teamdev.jxbrowser.chromium.MediaStreamDeviceRequest;
import com.teamdev.jxbrowser.chromium.events.FinishLoadingEvent;
import com.teamdev.jxbrowser.chromium.events.LoadAdapter;
import com.teamdev.jxbrowser.chromium.events.ScriptContextAdapter;
import com.teamdev.jxbrowser.chromium.events.ScriptContextEvent;
import com.teamdev.jxbrowser.chromium.swing.BrowserView;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import nl.ixrivik.xcc.common.forms.PresenceListFormDefinitions;
import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.core.PhoneCallsWindow;
import nl.ixrivik.xcc.ui.core.PhoneHandler;
import nl.ixrivik.xcc.ui.core.XccState;
import nl.ixrivik.xcc.ui.core.phone.PhoneDialer;

public class VideoCall {
	private JFrame frame;
	private Browser browser;
	private BrowserView browserView;
	/**
	 * Starts as callee; only the dialing constructor switches it to caller.
	 */
	private PresenceListFormDefinitions.CallerRole role = PresenceListFormDefinitions.CallerRole.CALLEE;

	private String localSdp;
	private String remoteSdp;

	private Line line;
	private Object context;
	private String remoteNr;
	private String remoteId;

	private String outputDevice;

	/**
	 * These progress flags are set by page callbacks. Each setter re-runs triggerNextActivity,
	 * which reads them together.
	 */
	private boolean negotiationOpen;
	private boolean streamOpen;
	private boolean remoteDescriptionSet;
	private boolean iceGatheringComplete;
	/**
	 * Set once the local SDP has been handed to the phone line, so the offer or answer goes out
	 * only once.
	 */
	private boolean sdpSend;

	/**
	 * Collects the candidates the page reports; addIceToSdp merges them into the local SDP before
	 * it is sent.
	 */
	private ArrayList<ICECandidate> localIceCandidates;

	public VideoCall(Line line) {
		this.line = line;
		// As callee, the remote offer is already available on the line when the call is built.
		this.remoteSdp = line.getRemoteVideoSdp();

		init();
		load();
	}

	public VideoCall(String remoteNr, String remoteId, Object context) {
		role = PresenceListFormDefinitions.CallerRole.CALLER;

		this.remoteNr = remoteNr;
		this.remoteId = remoteId;
		this.context = context;

		init();
		load();
	}

	private void init() {
		localIceCandidates = new ArrayList<>();

		outputDevice = Phone.get().getPreferredOutputDevice();

		negotiationOpen = false;
		streamOpen = false;
		iceGatheringComplete = false;
		sdpSend = false;

		createBrowser();
		createFrame();
	}

	private void load() {
		LoadHTMLParams params = new LoadHTMLParams(
			"<html>" +
				"<head>" + VideoJavascript.getJavaScript() + getStyle() + "</head>" +
				"<body>" +
				"<div id = \"state\">loading...</div>" +
				"<video id=\"local_video\" muted></video>" +
				"<video id=\"remote_video\"</video>" +
				"</body></html>",
			"UTF-8",
			"https://localhost"
		);
		// The base URL is what the load listener compares against to recognise that this page has
		// finished loading.
		browser.loadHTML(params);
	}

	private void createBrowser() {
		browser = new Browser(BrowserType.LIGHTWEIGHT);
		browserView = new BrowserView(browser);
		browserView.setPreferredSize(new Dimension(400, 300));

		BrowserPreferences prefs = browser.getPreferences();
		prefs.setAllowDisplayingInsecureContent(true);
		prefs.setAllowRunningInsecureContent(true);
		prefs.setPluginsEnabled(true);
		prefs.setWebAudioEnabled(true);

		MediaStreamDeviceManager deviceManager = browser.getMediaStreamDeviceManager();
		// Grants the page's media request by picking the first offered device; if the list is
		// empty, no default is set.
		deviceManager.setMediaStreamDeviceProvider(new MediaStreamDeviceProvider() {
			@Override
			public void onRequestDefaultDevice(MediaStreamDeviceRequest request) {
				List<MediaStreamDevice> availableDevices = request.getMediaStreamDevices();

				if (!availableDevices.isEmpty()) {
					MediaStreamDevice defaultDevice = availableDevices.get(0);
					request.setDefaultMediaStreamDevice(defaultDevice);
				}
			}
		});

		browser.setLoadHandler(new DefaultLoadHandler() {
			public boolean onCertificateError(CertificateErrorParams params) {
				return true;
			}
		});

		browser.addLoadListener(new LoadAdapter() {
			@Override
			public void onFinishLoadingFrame(FinishLoadingEvent event) {
				super.onFinishLoadingFrame(event);

				// Only the page loaded by load starts the flow; on that first pass both open flags
				// are false, so start() runs.
				if (event.getValidatedURL().equals("https://localhost/"))
					triggerNextActivity();
			}
		});

		browser.addScriptContextListener(new ScriptContextAdapter() {
			@Override
			public void onScriptContextCreated(ScriptContextEvent event) {
				// Installed for every new script context, so the page's callbacks always find
				// window.java.
				JSValue window = event.getBrowser().executeJavaScriptAndReturnValue("window");
				window.asObject().setProperty("java", new VideoScriptListener());
			}
		});
	}

	private void createFrame() {
		frame = new JFrame("Video call");
		// Closing the window only hides it; exit is what disposes the browser and the frame.
		frame.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		frame.add(browserView, BorderLayout.CENTER);

		PhoneCallsWindow phoneWindow = PhoneHandler.get().getPhoneCallsWindow();
		Window parentWindow = phoneWindow.getWindow();
		frame.setLocationRelativeTo(parentWindow);
		frame.setResizable(true);
		frame.setAlwaysOnTop(true);

		List<Image> images = XccState.State.NORMAL.getImages();
		if (images != null)
			frame.setIconImages(images);

		frame.pack();
	}

	private String getStyle() {
		return
			"<style>" +
				" html, body {" +
				"padding: 0px;" +
				"margin: 0px;" +
				"border-collapse: collapse;" +
				"font-family: \"Arial\",\"Helvetica\",sans-serif;" +
				"}" +
				"#state {" +
				"position: absolute;" +
				"top: 50%;" +
				"left: 0;" +
				"width: 100%;" +
				"text-align: center;" +
				"font-size: 14px;" +
				"color: #333333;" +
				"}" +
				"#local_video {" +
				"position: absolute;" +
				"float: left;" +
				"width: 80px;" +
				"height: auto;" +
				"background: #333333;" +
				"}" +
				"#remote_video {" +
				"position: fixed;" +
				"width: 100%;" +
				"height: 100%;" +
				"background: #999999;" +
				"z-index: -1" +
				"}" +
				"</style>";
	}

	public void show() {
		frame.setVisible(true);
	}

	public void hide() {
		frame.setVisible(false);
	}

	public boolean isVisible() {
		return frame.isVisible();
	}

	public void exit() {
		browser.dispose();
		frame.dispose();
	}

	/**
	 * Like the setters below, this stores the value and then re-runs triggerNextActivity to
	 * advance the call.
	 */
	public void setLocalSdp(String localSdp) {
		this.localSdp = localSdp;
		triggerNextActivity();
	}

	/**
	 * @return Returns the ID for the call. Returns null if in the caller role and the call has not been dialed yet
	 */
	public String getCallId() {

		return (line != null) ? line.getCallId() : null;
	}


	public String getRemoteSdp() {

		return remoteSdp;
	}


	public void setRemoteSdp(String remoteSdp) {
		this.remoteSdp = remoteSdp;
		triggerNextActivity();
	}

	public void setNegotiationOpen(boolean negotiationOpen) {
		this.negotiationOpen = negotiationOpen;
		triggerNextActivity();
	}

	public void setStreamOpen(boolean streamOpen) {
		this.streamOpen = streamOpen;
		triggerNextActivity();
	}

	public void setRemoteDescriptionSet(boolean remoteDescriptionSet) {
		this.remoteDescriptionSet = remoteDescriptionSet;
		triggerNextActivity();
	}

	public void setIceGatheringComplete(boolean iceGatheringComplete) {
		this.iceGatheringComplete = iceGatheringComplete;
		triggerNextActivity();
	}

	/**
	 * Each string is placed unescaped inside a JavaScript call, so it must already be a valid
	 * JavaScript expression, such as an object literal.
	 */
	public void setIceCandidates(ArrayList<String> iceCandidates) {
		for (String candidate : iceCandidates)
			browser.executeJavaScript("addIceCandidate(" + candidate + ")");
	}

	/**
	 * If neither stream nor negotiation is open, it selects the output device and calls start().
	 * If both are open, it takes the step for this side's role. If exactly one is open it does
	 * nothing; for example, streamOpen true with negotiationOpen false waits for the negotiation
	 * callback.
	 */
	private void triggerNextActivity() {
		if (!streamOpen && !negotiationOpen) {
			if (outputDevice != null && !outputDevice.isEmpty()) {
				// Escape the device name for use inside a JavaScript string literal
				String escapedDevice = toJavaScriptString(outputDevice);
				browser.executeJavaScript("setAudioOutputDevice(\"" + escapedDevice + "\")");
			}
			browser.executeJavaScript("start()");
		} else if (streamOpen && negotiationOpen) {
			if (role == PresenceListFormDefinitions.CallerRole.CALLER)
				triggerCallerActivity();
			else if (role == PresenceListFormDefinitions.CallerRole.CALLEE)

				triggerCalleeActivity();
		}
	}

	/**
	 * The caller's steps run in order: with no local SDP, ask for an offer. Once the SDP exists
	 * and ICE gathering is done, merge the candidates and dial with it, only once. After that,
	 * apply the remote answer each time this runs while it is present and not yet confirmed.
	 */
	private void triggerCallerActivity() {
		if (localSdp == null) {
			browser.executeJavaScript("createOffer()");
		} else if (!sdpSend && iceGatheringComplete) {
			addIceToSdp();
			sendOffer(localSdp);
			sdpSend = true;
		} else if (!remoteDescriptionSet && remoteSdp != null) {
			// Line endings are converted to '\r\n'
			String formattedSdp = toJavaScriptString(remoteSdp);
			browser.executeJavaScript("setRemoteDescription(\"answer\",\"" + formattedSdp + "\")");
		}
	}

	/**
	 * Walks the local SDP line by line. After an m=audio or m=video line, the first following a=
	 * line is preceded by one a= line for each gathered candidate whose sdpMid equals that media
	 * name. The group is then cleared, so candidates go in once per section. Inserted lines end in
	 * \r\n, and kept lines end in \n after whatever the split left.
	 */
	private void addIceToSdp() {
		StringBuilder sdpBuilder = new StringBuilder();

		String[] splittedSdp = localSdp.split("\n");

		String currentMediaGroup = "";
		for (String line: splittedSdp) {
			if (line.startsWith("m=audio"))
				currentMediaGroup = "audio";
			else if (line.startsWith("m=video"))
				currentMediaGroup = "video";

			if (line.startsWith("a=") && !currentMediaGroup.isEmpty()) {
				for (ICECandidate candidate : localIceCandidates) {
					if (candidate.sdpMid.equals(currentMediaGroup)) {
						sdpBuilder.append("a=");
						sdpBuilder.append(candidate.candidate);
						sdpBuilder.append("\r\n");
					}
				}

				currentMediaGroup = "";
			}

			sdpBuilder.append(line);
			sdpBuilder.append("\n");
		}
		localSdp = sdpBuilder.toString();
	}

	/**
	 * The callee's steps run in order: apply the remote offer until the page confirms it, then ask
	 * for an answer, then once ICE gathering is done merge the candidates and answer the line,
	 * only once.
	 */
	private void triggerCalleeActivity() {
		if (remoteSdp != null && !remoteDescriptionSet) {
			// Line endings are converted to '\r\n'
			String formattedSdp = remoteSdp.replaceAll("\\n\\n", "\\\n");
			formattedSdp = toJavaScriptString(formattedSdp);
			browser.executeJavaScript("setRemoteDescription(\"offer\",\"" + formattedSdp + "\")");
		} else if (remoteDescriptionSet && localSdp == null) {
			browser.executeJavaScript("createAnswer()");
		} else if (remoteDescriptionSet && localSdp != null && !sdpSend && iceGatheringComplete) {
			addIceToSdp();
			sendAnswer(localSdp);
			sdpSend = true;
		}
	}

	private static String toJavaScriptString(String value) {
		StringBuilder sb = new StringBuilder(value.length() + 16);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '\\': sb.append("\\\\"); break;
				case '"': sb.append("\\\""); break;
				case '\'': sb.append("\\'"); break;
				case '\r': sb.append("\\r"); break;
				case '\n': sb.append("\\n"); break;
				default:
					if (c < 0x20 || c == 0x2028 || c == 0x2029)
						sb.append(String.format("\\u%04x", (int) c));
					else
						sb.append(c);
			}
		}
		return sb.toString();
	}

	private void sendOffer(String sdp) {
		line = PhoneDialer.dial(remoteNr, remoteId, context, PhoneDialer.ConfirmCallType.DONT_CONFIRM_CALL, sdp);
	}

	/**
	 * Stores the answer SDP on the line and answers only when the line reports that an answer was
	 * requested.
	 */
	private void sendAnswer(String sdp) {
		line.setLocalVideoSdp(sdp);

		if (line.isAnswerRequested())
			line.answer();
	}

	/**
	 * The page script calls these methods through window.java by name, so renaming one silently
	 * breaks the matching script call.
	 */
	public class VideoScriptListener {
		public void negotiationOpen() {
			setNegotiationOpen(true);
		}

		public void streamOpen() {
			setStreamOpen(true);
		}

		public void sdpCreated(String sdp) {
			setLocalSdp(sdp);
		}

		public void remoteDescriptionSucces() {
			setRemoteDescriptionSet(true);
		}

		/**
		 * Collecting a candidate does not advance the call; the next step waits for
		 * iceGatheringComplete.
		 */
		public void newLocalIceCandidate(String object) {
			ICECandidate candidate = new ICECandidate(object);
			localIceCandidates.add(candidate);
		}

		public void iceGatheringComplete() {
			setIceGatheringComplete(true);
		}
	}

	public static class ICECandidate {
		private String candidate;
		private String sdpMid;

		/**
		 * Expects JSON.stringify output with the candidate key first and sdpMid second. It strips
		 * quotes, braces and key names, then splits on commas. Example: {"candidate":"candidate:1
		 * 1 udp x","sdpMid":"audio","sdpMLineIndex":0} becomes candidate:1 1 udp x,audio,0, giving
		 * candidate "candidate:1 1 udp x" and sdpMid "audio".
		 */
		public ICECandidate(String object) {
			object = object.replaceAll("\"","");
			object = object.replace("{","");
			object = object.replace("}","");
			object = object.replaceFirst("candidate:","");
			object = object.replace("sdpMid:","");
			object = object.replace("sdpMLineIndex:","");

			String[] splitted = object.split(",");
			candidate = splitted[0];
			sdpMid = splitted[1];
		}
	}

	public boolean isDisposed() {
		return browser.isDisposed();
	}
}
