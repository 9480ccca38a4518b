/*
 * Holds a name and value fixed at construction. Neither is checked, so both may be null.
 */
package nl.ixrivik.xcc.ui.csi;

/**
 * A plain name and value pair.
 */
public class DefaultNamedValue implements UINamedValue {
	private final String name;
	private final String value;

	public DefaultNamedValue(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
