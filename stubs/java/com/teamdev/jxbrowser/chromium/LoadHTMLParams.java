/*
 * Stand-in for the JxBrowser class of this name (a commercial Chromium component no registry
 * serves). It renders nothing and runs no JavaScript: it holds only the members that
 * nl.ixrivik.xcc.ui.xlc.video.VideoCall calls. See Browser for what it does.
 */
package com.teamdev.jxbrowser.chromium;

public class LoadHTMLParams {
	private final String html;
	private final String textEncoding;
	private final String baseURL;

	public LoadHTMLParams(String html, String textEncoding, String baseURL) {
		this.html = html;
		this.textEncoding = textEncoding;
		this.baseURL = baseURL;
	}

	String getBaseURL() {
		return baseURL;
	}
}
