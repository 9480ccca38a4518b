/*
 * Stand-in for the JxBrowser class of this name (a commercial Chromium component no registry
 * serves). It renders nothing and runs no JavaScript: it holds only the members that
 * nl.ixrivik.xcc.ui.xlc.video.VideoCall calls. See Browser for what it does.
 */
package com.teamdev.jxbrowser.chromium;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import com.teamdev.jxbrowser.chromium.events.FinishLoadingEvent;
import com.teamdev.jxbrowser.chromium.events.LoadAdapter;
import com.teamdev.jxbrowser.chromium.events.ScriptContextAdapter;
import com.teamdev.jxbrowser.chromium.events.ScriptContextEvent;

/**
 * Loading HTML creates the page's script context and then finishes loading its main frame, each
 * reported to the listeners, with the base URL as the validated URL. Scripts are not run; the
 * only value a script returns is the page's window object, whose properties are kept.
 */
public class Browser {
	private final BrowserPreferences preferences = new BrowserPreferences();
	private final MediaStreamDeviceManager mediaStreamDeviceManager = new MediaStreamDeviceManager();
	private final List<LoadAdapter> loadListeners = new ArrayList<>();
	private final List<ScriptContextAdapter> scriptContextListeners = new ArrayList<>();
	private JSObject window = new JSObject();
	private boolean disposed;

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
	}

	public JSValue executeJavaScriptAndReturnValue(String javaScript) {
		return new JSValue("window".equals(javaScript.trim()) ? window : null);
	}

	public void dispose() {
		disposed = true;
	}

	public boolean isDisposed() {
		return disposed;
	}
}
