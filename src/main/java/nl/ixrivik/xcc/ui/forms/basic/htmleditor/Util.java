/*
 * Works out which of a fixed list of preferred font families are installed, keeping the list's
 * order. The result is computed on the first call and cached in a static field for the lifetime of
 * the class.
 */
package nl.ixrivik.xcc.ui.forms.basic.htmleditor;

import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.HashMap;

public class Util {
	private static final String[] preferredFonts = new String[] {
		"SansSerif",
		"Serif",
		"Comic Sans MS",
		"Courier New",
		"Garamond",
		"Georgia",
		"Tahoma",
		"Trebuchet MS",
		"Verdana",
		"Dialog",
		"DialogInput",
		"Monospaced"
	};
	private static String[] fonts;
	
	public static String[] getFonts() {
		if (fonts == null) {
			// Used as a set of installed family names, to test each preferred name quickly.
			HashMap<String, Boolean> map = new HashMap<String, Boolean>();
			GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
			for (String font : ge.getAvailableFontFamilyNames()) {
				map.put(font, Boolean.TRUE);
			}
			ArrayList<String> fontList = new ArrayList<String>();
			for (String pfont : preferredFonts) {
				if (map.get(pfont) != null) {
					fontList.add(pfont);
				}
			}
			// If none of the preferred fonts is installed, the cached result is an empty array
			// rather than null, so later calls do not search again.
			fonts = fontList.toArray(new String[fontList.size()]);
		}
		return fonts;
	}

}
