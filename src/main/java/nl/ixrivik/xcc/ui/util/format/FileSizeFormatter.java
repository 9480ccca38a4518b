/*
 * Turns a byte count into readable text, configured from a UI component's "precision" and "unit"
 * properties. format parses each value as a long and passes the stored format and unit to
 * FileSizeFormat.format, which replaces either one when it is null.
 */
package nl.ixrivik.xcc.ui.util.format;

import java.text.DecimalFormat;

import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.util.Convert;

public class FileSizeFormatter implements Formatter {
	private DecimalFormat decimalFormat;
	private FileSizeFormat.FileSizeUnit sizeUnit;

	public FileSizeFormatter(UIComponent uiComponent) {
		String s;

		// Decimal format precision
		s = uiComponent.getProperty("precision");
		int precision = 0;
		if (s != null) {
			try {
				precision = Convert.toInt(s, 1);

				// Zero or less leaves decimalFormat null, so FileSizeFormat's own one-decimal
				// pattern applies.
				if (precision > 0) {
					decimalFormat = new DecimalFormat();
					decimalFormat.setMaximumFractionDigits(precision);
				}
			} catch (Exception e) {
			}
		}

		// File size unit.
		s = uiComponent.getProperty("unit");
		if (s != null) {
			// Names match case-insensitively. An unknown name gives null, so the unit is then
			// chosen from each size.
			sizeUnit = unitFromProperty(s);
		}
	}

	@Override
	public String format(Object value) {
		if (value == null) {
			return null;
		}

		String s = value.toString();
		if (!s.isEmpty()) {
			try {
				long size = Long.parseLong(s);
				s = FileSizeFormat.format(size, sizeUnit, decimalFormat);
			} catch (NumberFormatException e) {
			}
		}
		return s;
	}

	public static final FileSizeFormat.FileSizeUnit unitFromProperty(String s) {
		for (FileSizeFormat.FileSizeUnit u : FileSizeFormat.getFileSizeUnits()) {
			if (u.getName().equalsIgnoreCase(s)) {
				return u;
			}
		}
		return null;
	}
}
