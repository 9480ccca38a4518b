/*
 * Keeps a match's name, value and the given property map by reference, without copying it.
 */
package nl.ixrivik.xcc.ui.csi;

import java.util.Map;

/**
 * A match with name, value and properties.
 */
public class DefaultMatch implements UIMatch {
	private final String name;
	private final String value;
	private final Map<String, String> properties;

	public DefaultMatch(String name, String value, Map<String, String> properties) {
		this.name = name;
		this.value = value;
		this.properties = properties;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public String getProperty(String name) {
		// Gives null for an absent key. A null map makes this call throw.
		return properties.get(name);
	}

	public Map<String, String> getProperties() {
		return properties;
	}
}
