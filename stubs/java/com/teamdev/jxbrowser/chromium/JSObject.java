/*
 * Stand-in for the JxBrowser class of this name (a commercial Chromium component no registry
 * serves). It renders nothing and runs no JavaScript: it holds only the members that
 * nl.ixrivik.xcc.ui.xlc.video.VideoCall calls. See Browser for what it does.
 */
package com.teamdev.jxbrowser.chromium;

import java.util.HashMap;
import java.util.Map;

public class JSObject {
	private final Map<String, Object> properties = new HashMap<>();

	public boolean setProperty(String name, Object value) {
		properties.put(name, value);
		return true;
	}

	/** The value the page's script reads under that name. */
	Object property(String name) {
		return properties.get(name);
	}
}
