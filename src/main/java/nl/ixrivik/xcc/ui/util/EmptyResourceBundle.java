package nl.ixrivik.xcc.ui.util;

import java.util.Collections;
import java.util.Enumeration;
import java.util.ResourceBundle;

/**
 * A ResourceBundle without any key, the default parent of a MapResourceBundle.
 */
public class EmptyResourceBundle extends ResourceBundle {

	@Override
	protected Object handleGetObject(String key) {
		return null;
	}

	@Override
	public Enumeration<String> getKeys() {
		return Collections.emptyEnumeration();
	}
}
