/*
 * Loads a properties resource from the classpath and installs UI settings from it. Product and
 * company names come straight from the properties. Colors, icons, messages, fonts and sounds each
 * come from their own CSV resource, named by a property. If the properties resource is missing
 * nothing is installed, and a missing CSV resource skips only its section. Each section reads its
 * CSV line by line, ignores lines with the wrong field count, and closes the parser in a finally
 * block.
 */
package nl.ixrivik.xcc.ui.core;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.Icon;

import nl.ixrivik.xcc.common.util.CSVParser;
import nl.ixrivik.xcc.phone.Sound;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.laf.XCCLookAndFeel;
import nl.ixrivik.xcc.ui.util.XccUtil;

/**
 * Ixrivik UI Configuration class.
 */
public class XccUIConfiguration {
	/**
	 * Resolved through the class loader as a classpath resource, not as a file-system path.
	 */
	public static final String configurationFile = "config/ixrivik.conf";

	// Config file keys
	private static final String colorsFileProperty = "colors";
	private static final String iconsFileProperty = "icons";
	private static final String productNameProperty = "product-name";
	private static final String companyNameProperty = "company-name";
	private static final String messagesFileProperty = "messages";
	private static final String fontsFileProperty = "fonts";
	private static final String soundsFileProperty = "sounds";
	private static final String defaultRingtoneProperty = "default-ringtone";

	public XccUIConfiguration() {}

	/**
	 * Names are installed before the CSV sections. An IOException from reading any resource
	 * propagates and stops the remaining sections.
	 */
	public static void install() throws IOException {
		Properties properties = getProperties();

		// Check if we should continue reading the config file
		if (properties == null) {
			return;
		}

		installGeneralProperties(properties);

		String colorsFile = properties.getProperty(colorsFileProperty);

		if (colorsFile != null) {
			installColors(csvParser(colorsFile));
		}

		String iconsFile = properties.getProperty(iconsFileProperty);

		if (iconsFile != null) {
			installIcons(csvParser(iconsFile));
		}

		String messagesFile = properties.getProperty(messagesFileProperty);

		if (messagesFile != null) {
			installMessages(csvParser(messagesFile));
		}

		String fontsFile = properties.getProperty(fontsFileProperty);

		if (fontsFile != null) {
			installFonts(csvParser(fontsFile));
		}

		String soundsFile = properties.getProperty(soundsFileProperty);

		if (soundsFile != null) {
			installSounds(csvParser(soundsFile));
		}
	}

	private static void installFonts(CSVParser csv) throws IOException {
		if (csv == null) {
			return;
		}

		List<Font> fonts = new ArrayList<>();

		try {
			// Fields are read before nextLine is called, so the current line is handled first; the
			// loop ends when nextLine returns false.
			do {
				String[] fields = csv.nextFields();

				if (fields != null && fields.length >= 1) {
					// The fields are joined with '-' into a single Font.decode spec. Fields name,
					// BOLD and 12 give "name-BOLD-12".
					fonts.add(Font.decode(XccUtil.join('-', fields)));
				}
			} while (csv.nextLine());
		} finally {
			csv.close();
		}

		// Install the new defaults
		if (fonts.size() > 0) {
			// Fonts are passed in file order; a file with no usable lines leaves the defaults
			// untouched.
			XCCLookAndFeel.installDefaultFont(fonts.toArray(new Font[fonts.size()]));
		}
	}

	private static void installSounds(CSVParser csv) throws IOException {
		if (csv == null) {
			return;
		}

		try {
			do {
				String[] fields = csv.nextFields();

				// Only two-field lines whose key equals default-ringtone take effect; all other
				// keys are ignored.
				if (fields != null && fields.length == 2) {
					if (defaultRingtoneProperty.equals(fields[0])) {
						Sound.setDefaultRingTone(fields[1]);
					}
				}
			} while (csv.nextLine());
		} finally {
			csv.close();
		}
	}

	private static void installMessages(CSVParser csv) throws IOException {
		if (csv == null) {
			return;
		}

		try {
			do {
				String[] fields = csv.nextFields();

				// Fields are key, text and an optional language. With only two fields the language
				// is null.
				if (fields != null && fields.length >= 2) {
					String language = null;

					if (fields.length > 2) {
						language = fields[2];
					}

					XccLocale.addString(fields[0], fields[1], language);
				}
			} while (csv.nextLine());
		} finally {
			csv.close();
		}
	}

	private static void installGeneralProperties(Properties properties) {
		String productName = properties.getProperty(productNameProperty);

		if (productName != null) {
			// Added under fixed keys with a null language.
			XccLocale.addString("productName", productName, null);
		}

		String companyName = properties.getProperty(companyNameProperty);

		if (companyName != null) {
			XccLocale.addString("companyName", companyName, null);
		}
	}

	private static void installIcons(CSVParser csv) throws IOException {
		if (csv == null) {
			return;
		}

		try {
			do {
				String[] fields = csv.nextFields();

				if (fields != null && fields.length >= 2) {
					installIcon(fields);
				}
			} while (csv.nextLine());
		} finally {
			csv.close();
		}
	}

	/**
	 * Fields are name, icon resource and optional size. An empty name, or an icon that fails to
	 * load, installs nothing.
	 */
	private static void installIcon(String[] fields) {
		// Abort if the icon name is empty
		if (fields[0].length() == 0) {
			return;
		}

		// Create the icon key
		IconFactory.IconInfo info = new IconFactory.IconInfo(fields[0]);

		// Load the icon
		Icon icon = IconFactory.load(fields[1]);

		// Bomb out if the icon isn't loaded.
		if (icon == null) {
			return;
		}

		info.setIcon(icon);

		// Override the icon size if it is provided
		if (fields.length > 2) {
			info.setIconSize(fields[2]);
		}

		// Install the new icon
		IconFactory.setIcon(info);
	}

	private static void installColors(CSVParser csv) throws IOException {
		if (csv == null) {
			return;
		}

		try {
			do {
				String[] fields = csv.nextFields();

				// Exactly two fields are required, name and spec. Color.decode reads a spec such
				// as "#FF0000" or "0xFF0000" as red.
				if (fields != null && fields.length == 2) {
					installColor(fields[0], fields[1]);
				}
			} while (csv.nextLine());
		} finally {
			csv.close();
		}
	}

	private static void installColor(String colorName, String colorSpec) {
		if (colorName.length() == 0 || colorSpec.length() == 0) {
			return;
		}

		try {
			Color c = Color.decode(colorSpec);

			// Create a new color mapping
			ColorMapping.setColor(colorName, c);
		} catch (NumberFormatException ex) {
			ApplicationController.instance().getLogger()
				.warning("Invalid configuration color " + colorName + ": " + colorSpec);
		}
	}

	private static Properties getProperties() throws IOException {
		Properties props = null;

		// try-with-resources closes the stream. A missing resource returns null, which makes
		// install() stop early.
		try (InputStream in = XccUIConfiguration.class.getClassLoader()
			.getResourceAsStream(configurationFile)) {
			// If the file isn't there, cancel
			if (in == null) {
				return null;
			}

			props = new Properties();
			props.load(in);
		}

		return props;
	}

	private static CSVParser csvParser(String file) throws IOException {
		InputStream in = XccUIConfiguration.class.getClassLoader().getResourceAsStream(file);

		// A null result tells each install method there is nothing to read for that section.
		if (in == null) {
			return null;
		}

		// The reader decodes with the platform default charset.
		return new CSVParser(new InputStreamReader(in));
	}
}
