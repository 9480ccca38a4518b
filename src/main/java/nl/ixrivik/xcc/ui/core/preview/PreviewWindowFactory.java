/*
 * Picks the preview window class: a null style becomes SQUARE_BALLOON when XLC_STYLE is set on
 * Windows, otherwise SIMPLE. SQUARE_BALLOON uses the drop-shadow variant when transparency is
 * supported. Every other style, ROUND_BALLOON included, gets a SimplePreviewWindow.
 */
package nl.ixrivik.xcc.ui.core.preview;

import java.awt.Window;

import javax.swing.JComponent;

import nl.ixrivik.xcc.common.OperatingSystem;
import nl.ixrivik.xcc.ui.core.preview.PreviewWindow.WindowStyle;

public class PreviewWindowFactory {
	public static PreviewWindow createPreviewWindow(
			final JComponent contents, final PreviewWindowPosition position,
			final Window parent, WindowStyle style) {
		if (style == null) {
			if (PreviewManager.XLC_STYLE && OperatingSystem.isWindows())
				style = WindowStyle.SQUARE_BALLOON;
			else
				style = WindowStyle.SIMPLE;
		}

		if (style == WindowStyle.SQUARE_BALLOON) {
			if (PreviewManager.TRANSPARENT_PREVIEW_SUPPORTED)
				return new DropShadowBalloonPreviewWindow(contents, position,
						parent);
			else
				return new SquareBalloonPreviewWindow(contents, position, parent);
		} else {
			return new SimplePreviewWindow(contents, position, parent);
		}
	}
}
