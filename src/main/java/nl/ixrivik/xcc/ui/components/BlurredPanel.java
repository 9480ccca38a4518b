/*
 * Panel that, while isBlurred() returns true, paints itself and its children into a cached
 * offscreen RGB image and draws that image through a 3x3 averaging convolution, so the screen
 * shows a blurred copy of its own content; an optional component is placed in the centre of a
 * BorderLayout.
 */
package nl.ixrivik.xcc.ui.components;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.util.Arrays;

import javax.swing.JPanel;

public class BlurredPanel extends JPanel {
	private BufferedImage offscreenImage;
	private BufferedImageOp operation;

	public BlurredPanel() {
		this(1f, null);
	}

	public BlurredPanel(float brightness) {
		this(brightness, null);
	}

	public BlurredPanel(float brightness, Component contents) {
		super();
		// Zero or negative brightness falls back to 1f, a plain average; 0.5f is kept and halves
		// the blurred intensity.
		if (brightness <= 0) {
			brightness = 1f;
		}

		float[] kernel = new float[9];
		Arrays.fill(kernel, brightness / 9.0f);

		operation = new ConvolveOp(new Kernel(3, 3, kernel),
				ConvolveOp.EDGE_NO_OP, null);

		if (contents != null) {
			setLayout(new BorderLayout());
			add(contents);
		}
	}

	/**
	 * Can be overridden to provide a conditional blurring effect.
	 */
	protected boolean isBlurred() {
		return true;
	}

	@Override
	public void paint(Graphics g) {
		if (isBlurred()) {
			// Determine the new size of the offscreen image
			int w = getWidth();
			int h = getHeight();

			// A zero-sized panel paints nothing, since a zero-sized BufferedImage cannot be
			// created.
			if (w == 0 || h == 0) {
				return;
			}

			if (offscreenImage == null || offscreenImage.getWidth() != w
					|| offscreenImage.getHeight() != h) {
				offscreenImage = new BufferedImage(w, h,
						BufferedImage.TYPE_INT_RGB);
			}

			Graphics2D g2d = offscreenImage.createGraphics();

			// Copying the clip limits painting to the dirty region; pixels outside it keep what
			// the reused buffer held from earlier paints.
			g2d.setClip(g.getClip());

			// Paint the (contents of the) graphics context into an offscreen
			// image
			super.paint(g2d);
			g2d.dispose();

			// Render the blurred image
			((Graphics2D) g).drawImage(offscreenImage, operation, 0, 0);
		} else {
			// Without blur, the panel and its children paint directly on the given graphics.
			super.paint(g);
		}
	}
}
