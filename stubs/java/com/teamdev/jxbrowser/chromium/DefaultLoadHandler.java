/*
 * Stand-in for the JxBrowser class of this name (a commercial Chromium component no registry
 * serves). It renders nothing and runs no JavaScript: it holds only the members that
 * nl.ixrivik.xcc.ui.xlc.video.VideoCall calls. See Browser for what it does.
 */
package com.teamdev.jxbrowser.chromium;

public class DefaultLoadHandler {
	/** False ignores the certificate error, true cancels the load; the stand-in checks no certificates. */
	public boolean onCertificateError(CertificateErrorParams params) {
		return true;
	}
}
