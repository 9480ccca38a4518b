/*
 * Stand-in for the JxBrowser class of this name (a commercial Chromium component no registry
 * serves). It renders nothing and runs no JavaScript: it holds only the members that
 * nl.ixrivik.xcc.ui.xlc.video.VideoCall calls. See Browser for what it does.
 */
package com.teamdev.jxbrowser.chromium;

public class BrowserPreferences {
	private boolean allowDisplayingInsecureContent;
	private boolean allowRunningInsecureContent;
	private boolean pluginsEnabled;
	private boolean webAudioEnabled;

	public void setAllowDisplayingInsecureContent(boolean allow) {
		allowDisplayingInsecureContent = allow;
	}

	public void setAllowRunningInsecureContent(boolean allow) {
		allowRunningInsecureContent = allow;
	}

	public void setPluginsEnabled(boolean enabled) {
		pluginsEnabled = enabled;
	}

	public void setWebAudioEnabled(boolean enabled) {
		webAudioEnabled = enabled;
	}
}
