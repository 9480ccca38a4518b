/*
 * Contract for a preview popup: the AWT window that shows it, its stored placement around the
 * anchor, and a pixel offset that depends on that placement.
 */
package nl.ixrivik.xcc.ui.core.preview;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;

public interface PreviewWindow {
	public enum WindowStyle {
		SIMPLE, ROUND_BALLOON, SQUARE_BALLOON
	}

	Window getWindow();

	void setPosition(PreviewWindowPosition position);

	PreviewWindowPosition getPosition();

	Point getPopupOffset(Dimension sourceDimension);
}
