package nl.ixrivik.xcc.ui.util.format;

import java.text.DecimalFormat;

import nl.ixrivik.xcc.ui.core.XccLocale;

/**
 * Convert size to a human readable format.
 */
public class FileSizeFormat {

	/**
	 * Represents a filesize.
	 */
	public static class FileSizeUnit {

		private long size;
		private String name;
		private String label;

		public FileSizeUnit(long size, String name, String label) {
			this.size = size;
			this.name = name;
			// The label key is resolved once here; getLabel returns the stored text.
			this.label = XccLocale.getString(label);
		}

		public long getSize() {
			return size;
		}

		public String getName() {
			return name;
		}

		public String getLabel() {
			return label;
		}
	}

	// Predefined file sizes
	public static final FileSizeUnit _byte = new FileSizeUnit(1L, "byte", "fileSize_byte");
	/**
	 * Units are binary multiples, powers of 1024.
	 */
	public static final FileSizeUnit kB = new FileSizeUnit(1024L, "kB", "fileSize_kB");
	public static final FileSizeUnit mB = new FileSizeUnit(1048576L, "mB", "fileSize_mB");
	public static final FileSizeUnit gB = new FileSizeUnit(1073741824L, "gB", "fileSize_gB");
	public static final FileSizeUnit tB = new FileSizeUnit(1099511627776L, "tB", "fileSize_tB");

	// Array of all file sizes.
	private static FileSizeUnit[] sizeUnits = { _byte, kB, mB, gB, tB };

	/**
	 * Shows at most one decimal and drops a trailing ".0", e.g. 1.5 or 2.
	 */
	private static DecimalFormat defaultDecimalFormat = new DecimalFormat("#.#");

	/**
	 * Convert size to a human readable string.
	 */
	public static String format(String size) {
		try {
			return format(Long.parseLong(size));
		} catch (NumberFormatException e) {
			// Text that does not parse is returned unchanged. Null also ends up here, because
			// parseLong rejects it.
			return size;
		}
	}

	/**
	 * Convert size to a human readable string.
	 */
	public static String format(long size) {
		return format(size, null);
	}

	/**
	 * Convert size to a human readable string.
	 * 
	 * @param unit
	 *            The unit to use; determined from the size when null.
	 */
	public static String format(long size, FileSizeUnit unit) {
		return format(size, unit, defaultDecimalFormat);
	}

	/**
	 * Convert size to a human readable string.
	 * 
	 * @param unit
	 *            The unit to use; determined from the size when null.
	 */
	public static String format(long size, FileSizeUnit unit, DecimalFormat decimalFormat) {
		// Determine unit
		if (unit == null) {
			// By default it is bytes.
			unit = sizeUnits[0];
			// Scans from the largest unit down and takes the first one the size reaches, e.g. 1536
			// gives "1.5 kB". Index 0 is skipped because bytes is already the default, and
			// negative sizes stay in bytes.
			for (int i = sizeUnits.length - 1; i > 0; i--) {
				if (size >= sizeUnits[i].size) {
					unit = sizeUnits[i];
					break;
				}
			}
		}

	
		if (decimalFormat == null) {
			decimalFormat = defaultDecimalFormat;
		}

		double d = (double) size / (double) unit.size;

		return decimalFormat.format(d) + " " + unit.label;
	}

	/**
	 * Returns the shared array itself; changing its entries alters unit choice for every caller.
	 */
	public static FileSizeUnit[] getFileSizeUnits() {
		return sizeUnits;
	}
}
