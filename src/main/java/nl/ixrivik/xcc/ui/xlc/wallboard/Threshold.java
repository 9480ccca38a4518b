package nl.ixrivik.xcc.ui.xlc.wallboard;

import java.awt.Color;

import nl.ixrivik.xcc.ui.csi.ColorMapping;

/**
 * Threshold used by a CallQueueAttributeComponent to determine the state (color) of a value.
 *
 */
public class Threshold {
	private static final Color COLOR_OK = ColorMapping.getColor("xcc.color.green");
	private static final Color COLOR_WARNING = ColorMapping.getColor("xcc.color.orange");
	private static final Color COLOR_BAD = ColorMapping.getColor("xcc.color.red");
	private int threshold1;
	private int threshold2;
	
	public Threshold(int threshold1, int threshold2) {
		this.threshold1 = threshold1;
		this.threshold2 = threshold2;
	}
	
	public int getThreshold1() {
		return threshold1;
	}
	
	public int getThreshold2() {
		return threshold2;
	}
	
	public Color getBackground(int value) {
		// The order of the bounds sets the direction, and equal bounds count as ascending. Example
		// with 10 and 20: 9 is OK, 10 to 19 is a warning, 20 and up is bad. With 20 and 10: 10 and
		// below is bad, 11 to 20 is a warning, above 20 is OK.
		if (threshold1 <= threshold2) {
		    // A value gets "worse" by getting higher.
			if (value < threshold1) {
				return COLOR_OK;
			}
			if (value >= threshold2) {
				return COLOR_BAD;
			}
			return COLOR_WARNING;
		} else {
            // A value gets "worse" by getting lower.
			if (value <= threshold2) {
				return COLOR_BAD;
			}
			if (value <= threshold1) {
				return COLOR_WARNING;
			}
			return COLOR_OK;
		}
	}
}
