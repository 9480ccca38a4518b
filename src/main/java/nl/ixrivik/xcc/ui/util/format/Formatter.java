/*
 * Common contract for turning one value into display text.
 */
package nl.ixrivik.xcc.ui.util.format;

public interface Formatter {
	public String format(Object value);
}
