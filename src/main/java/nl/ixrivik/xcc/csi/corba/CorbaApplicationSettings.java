/*
 * Adapts a CORBA ApplicationSettings struct to the UI ApplicationSettings interface; each getter
 * reads the struct's field on every call, so later changes to that struct show through.
 */
package nl.ixrivik.xcc.csi.corba;

import nl.ixrivik.xcc.ui.csi.ApplicationSettings;

/**
 * Corba implementation for 'ApplicationSettings'
 */
public final class CorbaApplicationSettings implements ApplicationSettings {

	nl.ixrivik.xcc.corba.CSI.ApplicationSettings applicationSettings;

	public CorbaApplicationSettings(nl.ixrivik.xcc.corba.CSI.ApplicationSettings settings) {
		applicationSettings = settings;
	}

	@Override
	public int getWindowHeight() {
		return applicationSettings.windowHeight;
	}

	@Override
	public int getWindowWidth() {
		return applicationSettings.windowWidth;
	}

}
