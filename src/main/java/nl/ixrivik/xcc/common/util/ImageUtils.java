package nl.ixrivik.xcc.common.util;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Conversions between icons and images, scaling, and the choice of a file format for an image.
 */
public class ImageUtils {

	/** An image file format: its ImageIO name, mime type and file extension. */
	public enum ImageFormat {
		PNG("png", "image/png", "png"),
		JPEG("jpeg", "image/jpeg", "jpg");

		private final String name;
		private final String mimeType;
		private final String fileExtension;

		private ImageFormat(String name, String mimeType, String fileExtension) {
			this.name = name;
			this.mimeType = mimeType;
			this.fileExtension = fileExtension;
		}

		public String getName() {
			return name;
		}

		public String getMimeType() {
			return mimeType;
		}

		public String getFileExtension() {
			return fileExtension;
		}
	}

	public static ImageIcon iconToImageIcon(Icon icon) {
		if (icon == null || icon instanceof ImageIcon) {
			return (ImageIcon) icon;
		}
		return new ImageIcon(iconToImage(icon));
	}

	public static Image iconToImage(Icon icon) {
		if (icon == null) {
			return null;
		}
		if (icon instanceof ImageIcon) {
			return ((ImageIcon) icon).getImage();
		}
		BufferedImage image = new BufferedImage(Math.max(1, icon.getIconWidth()), Math.max(1, icon.getIconHeight()),
				BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		icon.paintIcon(null, g, 0, 0);
		g.dispose();
		return image;
	}

	public static BufferedImage imageToBufferedImage(Image image) {
		if (image instanceof BufferedImage) {
			return (BufferedImage) image;
		}
		// Loads the image fully, so that its size is known.
		ImageIcon icon = new ImageIcon(image);
		BufferedImage buffered = new BufferedImage(Math.max(1, icon.getIconWidth()), Math.max(1, icon.getIconHeight()),
				BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = buffered.createGraphics();
		g.drawImage(icon.getImage(), 0, 0, null);
		g.dispose();
		return buffered;
	}

	/**
	 * Scales the image to fit within width x height, keeping its aspect ratio. A bound of 0 or less
	 * does not limit.
	 */
	public static BufferedImage scaleImage(BufferedImage image, int width, int height) {
		int w = image.getWidth();
		int h = image.getHeight();
		double scale = Math.min(width > 0 ? (double) width / w : Double.MAX_VALUE,
				height > 0 ? (double) height / h : Double.MAX_VALUE);
		if (scale == Double.MAX_VALUE || scale == 1.0) {
			return image;
		}
		int sw = Math.max(1, (int) Math.round(w * scale));
		int sh = Math.max(1, (int) Math.round(h * scale));
		BufferedImage scaled = new BufferedImage(sw, sh,
				image.getColorModel().hasAlpha() ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
		Graphics2D g = scaled.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
		g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		g.drawImage(image, 0, 0, sw, sh, null);
		g.dispose();
		return scaled;
	}

	/** PNG for images with transparency, JPEG for opaque ones. */
	public static ImageFormat preferredFormatForImage(BufferedImage image) {
		return image.getColorModel().hasAlpha() ? ImageFormat.PNG : ImageFormat.JPEG;
	}

	/** The image encoded in the named ImageIO format. */
	public static byte[] writeImage(BufferedImage image, String formatName) throws IOException {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		if (!ImageIO.write(image, formatName, os)) {
			throw new IOException("No writer for image format " + formatName);
		}
		return os.toByteArray();
	}
}
