/*
 * Stand-in for the JxBrowser class of this name (a commercial Chromium component no registry
 * serves). It renders nothing and runs no JavaScript: it holds only the members that
 * nl.ixrivik.xcc.ui.xlc.video.VideoCall calls. See Browser for what it does.
 */
package com.teamdev.jxbrowser.chromium;

import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import com.teamdev.jxbrowser.chromium.events.FinishLoadingEvent;
import com.teamdev.jxbrowser.chromium.events.LoadAdapter;
import com.teamdev.jxbrowser.chromium.events.ScriptContextAdapter;
import com.teamdev.jxbrowser.chromium.events.ScriptContextEvent;

/**
 * Loading HTML creates the page's script context and then finishes loading its main frame, each
 * reported to the listeners, with the base URL as the validated URL. Scripts are not run; the
 * only value a script returns is the page's window object, whose properties are kept. The calls
 * of the video call page's functions (start, createOffer, createAnswer, setRemoteDescription,
 * addIceCandidate) are answered one after another on the page's own thread as that page answers
 * them: by calling back the window's "java" object, with descriptions and candidates of this
 * machine's address made from the call's own media.
 */
public class Browser {
	private final BrowserPreferences preferences = new BrowserPreferences();
	private final MediaStreamDeviceManager mediaStreamDeviceManager = new MediaStreamDeviceManager();
	private final List<LoadAdapter> loadListeners = new ArrayList<>();
	private final List<ScriptContextAdapter> scriptContextListeners = new ArrayList<>();
	private JSObject window = new JSObject();
	private volatile boolean disposed;
	private final ExecutorService page = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "page script");
		t.setDaemon(true);
		return t;
	});
	private static final AtomicInteger ids = new AtomicInteger();
	/** The first port of the page's media. */
	private final int port = 50000 + 2 * (ids.incrementAndGet() % 5000);
	/** The remote description the page was given. */
	private String remoteSdp = "";

	public Browser(BrowserType type) {
	}

	public BrowserPreferences getPreferences() {
		return preferences;
	}

	public MediaStreamDeviceManager getMediaStreamDeviceManager() {
		return mediaStreamDeviceManager;
	}

	public void setLoadHandler(DefaultLoadHandler handler) {
	}

	public void addLoadListener(LoadAdapter listener) {
		loadListeners.add(listener);
	}

	public void addScriptContextListener(ScriptContextAdapter listener) {
		scriptContextListeners.add(listener);
	}

	public void loadHTML(LoadHTMLParams params) {
		window = new JSObject();
		for (ScriptContextAdapter listener : new ArrayList<>(scriptContextListeners)) {
			listener.onScriptContextCreated(new ScriptContextEvent(this));
		}
		URI url = URI.create(params.getBaseURL());
		String validated = url.getPath() == null || url.getPath().isEmpty() ? url + "/" : url.toString();
		for (LoadAdapter listener : new ArrayList<>(loadListeners)) {
			listener.onFinishLoadingFrame(new FinishLoadingEvent(this, validated));
		}
	}

	public void executeJavaScript(String javaScript) {
		if (!disposed)
			page.execute(() -> run(javaScript.trim()));
	}

	/** A call of one of the page's functions, as name(arguments). */
	private void run(String script) {
		String function = script.substring(0, Math.max(0, script.indexOf('(')));
		List<String> args = arguments(script.substring(function.length()));
		switch (function) {
		case "start":
			// the local stream is added to the connection, which then needs negotiation
			callJava("streamOpen");
			callJava("negotiationOpen");
			break;
		case "createOffer":
			describe("v=0\r\no=- " + ids.incrementAndGet() + " 1 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
					+ "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=mid:audio\r\na=rtpmap:111 opus/48000/2\r\n"
					+ "m=video 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:video\r\na=rtpmap:96 VP8/90000\r\n");
			break;
		case "setRemoteDescription":
			remoteSdp = args.size() > 1 ? args.get(1) : "";
			callJava("remoteDescriptionSucces");
			break;
		case "createAnswer": {
			// the answer takes the media of the offer
			StringBuilder sdp = new StringBuilder("v=0\r\no=- " + ids.incrementAndGet() + " 1 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
			for (String line : remoteSdp.split("\r?\n"))
				if (line.startsWith("m=") || line.startsWith("a=mid:") || line.startsWith("a=rtpmap:"))
					sdp.append(line).append("\r\n");
			describe(sdp.toString());
			break;
		}
		default:
			// setAudioOutputDevice and addIceCandidate answer nothing
		}
	}

	/** The local description is set: it is reported, then a host candidate of each of its media, then the end of gathering. */
	private void describe(String sdp) {
		callJava("sdpCreated", sdp);
		int index = 0;
		for (String line : sdp.split("\r\n")) {
			if (!line.startsWith("m="))
				continue;
			String mid = line.substring(2, line.indexOf(' '));
			callJava("newLocalIceCandidate", "{\"candidate\":\"candidate:" + (index + 1) + " 1 udp 2122260223 127.0.0.1 "
					+ (port + index) + " typ host\",\"sdpMid\":\"" + mid + "\",\"sdpMLineIndex\":" + index + "}");
			index++;
		}
		callJava("iceGatheringComplete");
	}

	/** Calls a method of the page's "java" object, as window.java.name(arguments) does. */
	private void callJava(String name, String... args) {
		Object java = window.property("java");
		if (java == null || disposed)
			return;
		Class<?>[] types = new Class<?>[args.length];
		Arrays.fill(types, String.class);
		try {
			java.getClass().getMethod(name, types).invoke(java, (Object[]) args);
		} catch (InvocationTargetException e) {
			// an exception in Java is the script's error, as in the page's console
			e.getCause().printStackTrace();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("window.java." + name + " is not a function", e);
		}
	}

	/** The string literals between the parentheses of a call. */
	private static List<String> arguments(String call) {
		List<String> args = new ArrayList<>();
		StringBuilder arg = null;
		for (int i = 0; i < call.length(); i++) {
			char c = call.charAt(i);
			if (arg == null) {
				if (c == '"' || c == '\'')
					arg = new StringBuilder();
			} else if (c == '"' || c == '\'') {
				args.add(arg.toString());
				arg = null;
			} else if (c != '\\') {
				arg.append(c);
			} else {
				char e = call.charAt(++i);
				if (e == 'u') {
					arg.append((char) Integer.parseInt(call.substring(i + 1, i + 5), 16));
					i += 4;
				} else
					arg.append(e == 'n' ? '\n' : e == 'r' ? '\r' : e == 't' ? '\t' : e);
			}
		}
		return args;
	}

	public JSValue executeJavaScriptAndReturnValue(String javaScript) {
		return new JSValue("window".equals(javaScript.trim()) ? window : null);
	}

	public void dispose() {
		disposed = true;
		page.shutdown();
	}

	public boolean isDisposed() {
		return disposed;
	}
}
