/*
 * Static helpers for a Swing client. They cover running code on the event thread, scaling images
 * and icons, splitting and joining strings that use backslash escapes, and parsing file paths.
 * They also turn pattern matches into marked HTML, convert and adjust colors, lay out and clip
 * label text, and compute usable screen bounds. No state is shared except three fixed brightness
 * weights. Several public methods are thin overloads that delegate to a fuller variant, and
 * convertMatchedStringToHtml relies on markSubstring for the marking.
 */
package nl.ixrivik.xcc.ui.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.common.EmailAddress;
import nl.ixrivik.xcc.common.util.HTMLEncoder;
import nl.ixrivik.xcc.common.util.ImageUtils;
import nl.ixrivik.xcc.javacompliance.JavaCompliance;
import nl.ixrivik.xcc.ui.components.ResizedIcon;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.csi.ColorMapping;

public final class XccUtil {
	/**
	 * Channel weights for brightness; they sum to 1.0, so white yields exactly 255.
	 */
	private static double	r_factor	= 0.241;
    private static double	g_factor	= 0.691;
    private static double	b_factor	= 0.068;

	/**
	 * Run this code in the event thread. If the current thread is the event
	 * thread, the Runnable is executed immediately.
	 * 
	 * @param r
	 *            the code to run
	 */
	public static void runInEventThread(Runnable r) {
		// Only exceptions thrown while running r directly on the dispatch thread, or while
		// queueing it, reach ErrorHandler here; failures inside a later invokeLater run are not
		// caught by this block.
		try {
			if (EventQueue.isDispatchThread()) {
				r.run();
			} else {
				EventQueue.invokeLater(r);
			}
		} catch (Exception e) {
			ErrorHandler.handleError(e);
		}
	}

	/**
	 * Drains the enumeration into the given set and returns that same set, so duplicates collapse
	 * by the set's own equality rules.
	 */
	public static final <T> Set<T> appendEnumeration(final Set<T> set, Enumeration<T> enumeration) {
		while (enumeration.hasMoreElements()) {
			set.add(enumeration.nextElement());
		}
		return set;
	}

	public static final BufferedImage scaleImage(BufferedImage image, int targetWidth, int targetHeight) {
		return scaleImage(image, targetWidth, targetHeight, false);
	}

	/**
	 * A width or height of 0 or less means that dimension is unconstrained and follows the aspect
	 * ratio. Example: a 200x100 image with w=50 and h=50 gives xScale 0.25 and yScale 0.5; the
	 * smaller x scale wins, so h becomes 25 and the result is 50x25.
	 */
	public static final BufferedImage scaleImage(final BufferedImage image, int w, int h, boolean fill) {
		if (w <= 0 && h <= 0) {
			return image;
		}

		final double W = image.getWidth();
    	final double H = image.getHeight();

    	if (W <= 0 || H <= 0)
    		return image;

		// Source and target sizes are whole numbers, so a difference under one pixel means the
		// size already matches.
		if (approxEq(W, w, 1) && approxEq(H, h, 1))
			return image;

		// Determine the scaling that maintains the aspect ratio
		final double xScale = w / W;
		final double yScale = h / H;
		double scale = xScale;

		// Example: a 200x100 image with w=0 and h=50 uses yScale 0.5, so w becomes 100.
		if (w <= 0) {
    	    // Use vertical scale
    		scale = yScale;
    		w = (int) (W * scale);
    	} else if (h <= 0) {
    	    // Use horizontal scale
    		h = (int) (H * scale);
    	} else {
    		// Use the minimal scale
			if (fill) {
	    		if ((w == W) && (H <= h) && (W <= w) && (h == H))
	    			return image;
	    	} else {
				// Without fill, an image that already fits inside the box is returned unscaled;
				// with fill, a smaller image goes on to be enlarged.
				if ((W <= w) && (H <= h))
					return image;
			}

			if (xScale < yScale) {
				h = (int) (H * scale);
			} else {
				// Use vertical scale
				scale = yScale;
				w = (int) (W * scale);
			}
		}

		// getScaledInstance yields a plain Image, so it is converted back to match the
		// BufferedImage return type.
		Image scaledImage = image.getScaledInstance(w, h, Image.SCALE_SMOOTH);
		return ImageUtils.imageToBufferedImage(scaledImage);
	}

	private static boolean approxEq(double d1, double d2, double epsilon) {
		return Math.abs(d1 - d2) < epsilon;
	}	
	
	public static final Icon scaleIcon(Icon icon, int w, int h, boolean fill) {
		return scaleIcon(icon, w, h, fill, true);
	}

	/**
	 * Unlike scaleImage, w and h are used as given with no aspect-ratio adjustment.
	 */
	public static final Icon scaleIcon(Icon icon, int w, int h, boolean fill, boolean highQuality) {
		if (w <= 0 && h <= 0) {
			return icon;
		}
		
		double W = icon.getIconWidth();
		double H = icon.getIconHeight();
    	
    	if (W <= 0 || H <= 0 || (w == W && h == H))
    		return icon;
		
		// Without fill, an icon that already fits is not enlarged
		if (!fill && W <= w && H <= h)
			return icon;
		
		// Icons that are not ImageIcons have no image to rescale, so they are wrapped in a
		// ResizedIcon of the requested size.
		if (!(icon instanceof ImageIcon))
			return new ResizedIcon(icon, w, h);

		ImageIcon imageIcon = (ImageIcon) icon;
		Image image;
		
		if (highQuality) {
			// Not that high quality but at least SCALE_SMOOTH
			image = imageIcon.getImage().getScaledInstance(w, h, Image.SCALE_SMOOTH);
		} else {
			image = ImageUtils.scaleImage(ImageUtils.imageToBufferedImage(imageIcon.getImage()), w, h);
		}

		return new ImageIcon(image);
	}

	/**
	 * equals is called on each array element, so the elements must be non-null, while value may be
	 * null.
	 */
	public static final boolean search(Object[] array, Object value) {
		for (int i = 0; i < array.length; i++)
			if (array[i].equals(value))
				return true;

		return false;
	}

	/**
	 * The result is one slot longer than array, with t stored in the last index.
	 */
	public static final <T> T[] merge(T[] array, T t) {
		T[] results = JavaCompliance.copyOf(array, array.length + 1);
		results[array.length] = t;

		return results;
	}

	public static File exportToTempFile(InputStream is, String name, String suffix) throws IOException {
		File temp = File.createTempFile(name, suffix);
		// The copy is removed when the JVM exits normally; callers must not rely on it persisting.
		temp.deleteOnExit();

		BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(temp));
		BufferedInputStream in = new BufferedInputStream(is);
		byte b[] = new byte[10000];
		int i;

		// Copies in 10000-byte chunks until read reports end of stream with -1; both streams are
		// closed afterwards, including the caller's input.
		while ((i = in.read(b)) > 0) {
			out.write(b, 0, i);
		}

		out.close();
		in.close();

		return temp;
	}

	public static String[] splitCommaSeparatedString(String str) {
		return splitSeparatedString(str, ',');
	}

	public static String[] splitSeparatedString(String str, char separator) {
		String sep = Character.toString(separator);
		// A lookbehind splits only on separators without a preceding backslash, so "a,b,c\,d"
		// yields "a", "b" and "c,d". The separator enters the regex unquoted and so keeps any
		// regex meaning; String.split also drops trailing empty pieces.
		String[] s = str.split("(?<!\\\\)" + sep);

		// not sure this is complete, it may not work correctly on strings with
		// sequences of backslashes
		for (int i = 0; i < s.length; i++) {
			s[i] = s[i].replaceAll("\\\\" + sep, sep);
		}

		return s;
	}

	/**
	 * Null elements are appended as "null". A separator is added only once the builder is
	 * non-empty, so join(',', "", "a") gives "a" while join(',', "a", "", "b") gives "a,,b".
	 */
	public static String join(char separator, String... strings) {
		if (strings == null) {
			return null;
		}

		StringBuilder sb = new StringBuilder();

		for (String s : strings) {
			if (sb.length() > 0) {
				sb.append(separator);
			}

			sb.append(s);
		}

		return sb.toString();
	}

	/**
	 * Returns directory, base name and extension in slots 0, 1 and 2. Example:
	 * "dir/sub\file.tar.gz" gives "dir/sub", "file.tar" and "gz"; either slash or backslash counts
	 * as a separator.
	 */
	public static String[] parseFilePath(String path) {
		// Slots stay null when the path has no separator (directory) or its name no dot (extension).
		String[] s = new String[3];
		int ixsep = path.lastIndexOf('/');
		int idossep = path.lastIndexOf('\\');
		int isep = Math.max(ixsep, idossep);

		if (isep >= 0) {
			s[0] = path.substring(0, isep);
			// Moves past the separator so the name starts after it and the dot test below compares
			// against the name's first character.
			isep++;
		} else {
			isep = 0;
		}

		int idot = path.lastIndexOf('.');

		// Only a dot inside the file name counts, and a name starting with a dot such as
		// ".profile" has no extension.
		if (idot > isep) {
			s[2] = path.substring(idot + 1);
			s[1] = path.substring(isep, idot);
		} else {
			s[1] = path.substring(isep);
		}

		return s;
	}

	public static String fileExtension(File file) {
		return fileExtension(file.getName());
	}

	public static String fileExtension(String filename) {
		int idot = filename.lastIndexOf('.');

		// idot > 0 makes names beginning with a dot, such as ".profile", return null. "a." returns
		// an empty string.
		if (idot > 0) {
			return filename.substring(idot + 1);
		}

		return null;
	}

	public static Dimension limitDimension(Dimension d, int width, int height) {
		return new Dimension(Math.min(d.width, width), Math.min(d.height, height));
	}

	/**
	 * When s is too long, the result is exactly limit characters, for example "abcdefgh" with
	 * limit 5 gives "abc.."; limit must then be at least 2.
	 */
	public static final String limitStringLength(String s, int limit) {
		if (s != null && s.length() > limit)
			return s.substring(0, limit - 2) + "..";

		return s;
	}

	public static final String convertMatchedStringToHtml(String text, Pattern pattern) {
		if (pattern == null)
			return HTMLEncoder.encode(text);

		// Delimiters are returned as their own tokens, so punctuation and whitespace pass through
		// encoded but unmarked, and each word is matched whole.
		StringTokenizer st = new StringTokenizer(text, " \t\r\n.,:;/?()-\"\'", true);
		StringBuilder sb = new StringBuilder();

		while (st.hasMoreTokens()) {
			String s = st.nextToken();

			if (s.length() == 0)
				continue;

			if (" \t\r\n.,:;/?()-\"\'".contains(s)) {
				sb.append(HTMLEncoder.encode(s));
			} else {
				Matcher m = pattern.matcher(s);

				if (!m.matches()) {
					sb.append(HTMLEncoder.encode(s));
					continue;
				}

				// Marks the last capturing group. If it took no part in the match (start -1),
				// groups are tried from 1 upward until one did. With no groups, group 0 marks the
				// whole word.
				int lastGroup = m.groupCount();
				int start = m.start(lastGroup);
				int end = m.end(lastGroup);

				for (int i = 1; i < lastGroup && start < 0; i++) {
					start = m.start(i);
					end = m.end(i);
				}

				sb.append(markSubstring(s, start, end));
			}
		}

		return sb.toString();
	}

	private static String markSubstring(String s, int start, int end) {
		// A negative start means no group matched anything, so the word is only encoded.
		if (start < 0) {
			return HTMLEncoder.encode(s);
		}

		// Show the matched part in the marked color, or in bold if no color is defined
		String fg = convertColorToHex(ColorMapping.getColor("xcc.color.textForeground.marked"));
		String str;
		if (fg == null)
			str = HTMLEncoder.encode(s.substring(0, start)) + "<b>" + HTMLEncoder.encode(s.substring(start, end)) + "</b>" + HTMLEncoder.encode(s.substring(end));
		else
			str = HTMLEncoder.encode(s.substring(0, start)) + "<font color=\"" + fg + "\">" + HTMLEncoder.encode(s.substring(start, end)) + "</font>" + HTMLEncoder.encode(s.substring(end));

		return str;
	}

	public static String convertColorToHex(Color c) {
		if (c == null) {
			return null;
		}

		// Masking drops the alpha byte and %06X pads to six uppercase digits, so Color(255,0,16)
		// becomes "#FF0010".
		return String.format("#%06X", (0xFFFFFF & c.getRGB()));
	}

	public static int brightness(Color c) {

		int r = c.getRed();
		int g = c.getGreen();
		int b = c.getBlue();

		// Weighted root of squares. Pure red gives sqrt(65025 * 0.241), about 125.2, returned as
		// 125.
		return (int) Math.sqrt(r * r * r_factor + g * g * g_factor + b * b * b_factor);
	}
	
	public static final String convertMatchedStringToHtml_noWordSplit(String text, Pattern pattern) {
		if (pattern == null)
			return HTMLEncoder.encode(text);
		
		// The whole text must match, and group 1 must exist and take part in the match, since its
		// bounds are used directly.
		Matcher m = pattern.matcher(text);
		
		if (!m.matches())
			return HTMLEncoder.encode(text);
		
		int start = m.start(1);
		int end = m.end(1);
		
		return HTMLEncoder.encode(text.substring(0, start)) + "<b>" + 
			HTMLEncoder.encode(text.substring(start, end)) + "</b>" + 
			HTMLEncoder.encode(text.substring(end));
	}

	public static void composeEmail(String address) {
    	// The address is trimmed before it is handed to the system mail handler as a mailto URL,
    	// and failures go to ErrorHandler.
    	address = EmailAddress.trim(address);
    	
    	try {
            XccSystem.showURL("mailto:" + address);
		} catch (Exception ex) {
			ErrorHandler.handleError(ex);
		}
	}
	
	public static boolean getLabelLayout(JLabel label, Rectangle iconRect, Rectangle textRect, Rectangle viewRect) {
		// getGraphics is null while the label is not displayable, which makes this overload return
		// false.
		Graphics g = label.getGraphics();
		
		if (g == null)
			return false;

		return getLabelLayout(label, iconRect, textRect, viewRect, g);
	}
	
	public static boolean getLabelLayout(JLabel label, Rectangle iconRect, Rectangle textRect, Rectangle viewRect, Graphics g) {
		String text = label.getText();
		Icon icon = label.getIcon();
		
		if ((icon == null) && ((text == null) || (text.length() == 0)))
			return false;
		
		// Rectangles the caller passes are filled in place. A null one is replaced by a local
		// rectangle whose result the caller never sees.
		if (iconRect == null)
			iconRect = new Rectangle();

		if (textRect == null)
			textRect = new Rectangle();

		if (viewRect == null)
			viewRect = new Rectangle();

		Insets insets = new Insets(0, 0, 0, 0);
		
		insets = label.getInsets(insets);
		viewRect.x = insets.left;
		viewRect.y = insets.top;
		// The view area is the label's size minus its insets, with the origin at the top-left
		// inset.
		viewRect.width = label.getWidth() - (insets.left + insets.right);
		viewRect.height = label.getHeight() - (insets.top + insets.bottom);

		SwingUtilities.layoutCompoundLabel(label, g.getFontMetrics(), text, icon, label.getVerticalAlignment(), label.getHorizontalAlignment(), label.getVerticalTextPosition(),
				label.getHorizontalTextPosition(), viewRect, iconRect, textRect, label.getIconTextGap());		
		
		return true;
	}

	public static String clipText(String s, int width, FontMetrics fm) {
		// Prepare for an emtpy text, which has no text parts
		if (s.length() == 0)
			return s;
		
		// Check if dots still fit
		while (fm.stringWidth(s) > width) {
			int l = s.length();
			
			if (l == 1) {
				s = "";
				break;
			}
			
			// Just one more dot is enough
			if (l == 2) {
				s = ".";
				continue;
			}
			
			// Each pass drops three characters and adds "..", a net loss of one. For example
			// "abcdef" becomes "abc..", "ab..", "a..", "..", ".", then "" until it fits.
			s = s.substring(0, l - 3) + "..";
		}		
		
		return s;
	}

	public static Color brighter(Color c, double factor) {
		// Factors below 1.0 leave the color unchanged. Results are built from RGB only, so they
		// are opaque.
		if (factor < 1.0)
			return c;
		
		int r = c.getRed();
		int g = c.getGreen();
		int b = c.getBlue();
		
		// Black becomes grey-ish for factor 10.0
		if (r == 0 && g == 0 && b == 0) {
			int i = Math.min((int) (factor * 10.0), 255);
			
			return new Color(i, i, i);
		}
		
		// Don't exceed 255
		r = Math.min((int) (r * factor), 255);
		g = Math.min((int) (g * factor), 255);
		b = Math.min((int) (b * factor), 255);
		
		return new Color(r, g, b);
	}

	/**
	 * @param c
	 *            The color you wish to become darker.
	 * @param factor
	 *            A value between 0.0 (black) and 1.0 (existing color).
	 * @return the darkened color, or c if factor is out of range
	 */

	public static final Color darker(Color c, double factor) {
		// Example: Color(200,100,50) with factor 0.5 becomes (100,50,25). Like brighter, the
		// result is opaque.
		if (factor < 0.0 || factor > 1.0) {
			return c;
		}

		int r = Math.max((int) (c.getRed() * factor), 0);
		int g = Math.max((int) (c.getGreen() * factor), 0);
		int b = Math.max((int) (c.getBlue() * factor), 0);

		return new Color(r, g, b);
	}

	public static final String parseFormIdParmater(String formId) {
		if (formId == null || formId.trim().length() == 0)
			return null;

		StringBuilder sb = new StringBuilder();
		char[] chars = formId.toCharArray();

		for (int i = 0; i < chars.length; i++) {
			char c = chars[i];

			// A lone '&' becomes ','. "&&" emits one '&' and skips the second, so "id?a=v&&&b=u"
			// becomes "id?a=v&,b=u".
			if (chars[i] == '&') {
				if (i < chars.length - 1 && chars[i + 1] == '&') {
					i++;
				} else {
					c = ',';
				}
			}

			sb.append(c);
		}

		return sb.toString();
	}

	/**
	 * Prints sample results of the comma split and the form id parsing to standard output.
	 */
	public static void main(String[] args) {
		String str = "a,b,c\\,d";

		System.out.println("splitCommaSeparatedString \"" + str + "\"");

		String[] split = splitCommaSeparatedString(str);

		for (String s : split) {
			System.out.print("\"" + s + "\" ");
		}

		System.out.println();
		System.out.println("parse formId: id?a=v&b=u: " + parseFormIdParmater("id?a=v&b=u"));
		System.out.println("parse formId: id?a=v&&&b=u: " + parseFormIdParmater("id?a=v&&&b=u"));
		
	}

	/**
     * Gets the usable screen bounds for the specified graphics configuration.
     *
     * @param gc the graphics configuration
     * @return the Rectangle representing the usable screen bounds
     */
    public static Rectangle getScreenBounds(GraphicsConfiguration gc) {
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Rectangle screenBounds;

        // Example: bounds of (0,0,1920,1080) with a 40-pixel bottom inset give (0,0,1920,1040).
        // Without a configuration the full screen size at origin 0,0 is returned, and no insets
        // are subtracted.
        if (gc != null) {
            // use the bounds of the given graphics configuration
            screenBounds = gc.getBounds();

            // get screen insets only for the given graphics configuration,
            // screen insets can be different for every single screen
            Insets insets = toolkit.getScreenInsets(gc);

            // adjust the screen bounds, so we'll get the full usable
            // screenbounds
            screenBounds.x += insets.left;
            screenBounds.y += insets.top;
            screenBounds.width -= (insets.left + insets.right);
            screenBounds.height -= (insets.top + insets.bottom);
        } else {
            // no graphics configuration: use the whole desktop
            screenBounds = new Rectangle(toolkit.getScreenSize());
        }

        return screenBounds;
    }

}
