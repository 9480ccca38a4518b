/*
 * Swing layer decoration that, while isBlurred() returns true, paints the wrapped component and
 * then draws a blurred rounded rectangle in the darker-background colour over it, using a cached
 * ARGB buffer and a 3x3 averaging convolution built once in the constructor.
 */
package nl.ixrivik.xcc.ui.components;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;

import javax.swing.JComponent;
import javax.swing.plaf.LayerUI;

import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.util.ComponentUtil;

public class BlurredLayerUI extends LayerUI<JComponent> {
	private BufferedImage offscreenImage;
	private BufferedImageOp operation;

	public BlurredLayerUI() {
		this(1f);
	}

	public BlurredLayerUI(float brightness) {
		// Each of the nine kernel cells gets brightness/9, so the weights sum to brightness: 1f
		// averages neighbours, 0.9f darkens the result to 90%.
		float weight = brightness / 9.0f;
		float[] kernel = { weight, weight, weight, weight, weight, weight,
				weight, weight, weight };
		// EDGE_NO_OP copies the one-pixel border unfiltered, since the 3x3 kernel cannot be
		// centred there.
		operation = new ConvolveOp(new Kernel(3, 3, kernel),
				ConvolveOp.EDGE_NO_OP, null);
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		if (isBlurred()) {
			Graphics2D g2d = (Graphics2D) g.create();
			ComponentUtil.setDesktopRenderingHints(g2d);
			ComponentUtil.setQualityRenderingHints(g2d);

			// Determine the new size of the offscreen image
			int w = c.getWidth();
			int h = c.getHeight();

			// Zero width or height returns before any buffer is made, because BufferedImage
			// rejects zero sizes; the graphics copy is disposed first.
			if (w == 0 || h == 0) {
				g2d.dispose();
				return;
			}

			// The buffer is reused and only reallocated when the component's size changes, for
			// example on a resize from 200x100 to 210x100.
			if (offscreenImage == null || offscreenImage.getWidth() != w
					|| offscreenImage.getHeight() != h) {
				// Create a new buffer
				offscreenImage = new BufferedImage(w, h,
						BufferedImage.TYPE_INT_ARGB);
			} // if

			// Paint the component contents
			super.paint(g2d, c);

			// Paint the darker background
			Graphics2D image_g2d = offscreenImage.createGraphics();
			// The buffer holds only a rounded rectangle in this colour; it is blurred and drawn
			// over the contents already painted to g2d.
			image_g2d.setColor(ColorMapping.getColor("xcc.color.darkerBackground"));
			// Src stores the colour with its own alpha, replacing the buffer's previous pixels
			// instead of blending over them.
			image_g2d.setComposite(AlphaComposite.Src);
			image_g2d
					.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
							RenderingHints.VALUE_ANTIALIAS_ON);

			int arc = 15;
			image_g2d.fillRoundRect(0, 0, w, h, arc, arc);
			image_g2d.dispose();

			// Render the blurred image
			g2d.drawImage(offscreenImage, operation, 0, 0);

			g2d.dispose();
		} else {
			// Without blur, the component is painted normally on the original graphics.
			super.paint(g, c);
		}
	}

	// Overridable
	protected boolean isBlurred() {
		// Subclasses override this to switch the effect off; the base class always blurs.
		return true;
	}
}
