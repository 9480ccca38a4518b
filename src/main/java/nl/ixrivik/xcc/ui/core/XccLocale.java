package nl.ixrivik.xcc.ui.core;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import nl.ixrivik.xcc.ui.csi.Connection;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.SessionInformation;
import nl.ixrivik.xcc.ui.util.MapResourceBundle;

/**
 * Internationalization class.
 */
public class XccLocale {

    /**
     * Looked up through the JVM default locale, which setLocale sets just before loading.
     */
    private static final String resourceBundlePath = "nl.ixrivik.xcc.ui.core.XccResourceBundle";

    private static Locale locale;

    /**
     * dateTimeFormatPattern is always the date pattern plus " HH:mm", whatever the time format;
     * e.g. "dd-MM-yyyy" gives "dd-MM-yyyy HH:mm".
     */
    private static String dateFormatPattern = "yyyy-MM-dd";
    private static String dateTimeFormatPattern = dateFormatPattern + " " + "HH:mm";
    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static DateFormat timeFormat = new SimpleDateFormat("HH:mm");

    private static MapResourceBundle resourceBundle;

    /**
     * Every string from addString is kept so a later setLocale can apply the ones matching the new
     * language.
     */
    private static List<Translation> translations = new ArrayList<Translation>();

    static {
        // locale starts null, so this call always builds the first bundle.
        setLocale(Locale.getDefault());
    }

    // No instances of this class
    private XccLocale() {
    }

    /**
	 * Initialize the locale with the session information from the specified
	 * connection.
	 */
	static void initLocale(Connection connection) {
		// Get the locale from the server, set it as the current locale.
		try {
			// Each step has its own try, so a failure in one does not skip the others.
			SessionInformation sessionInfo = connection.getSessionInformation();
			setLocale(sessionInfo.getLocale());
		} catch (Throwable e) {
			ErrorHandler.handleError(e);
		}

		// Get the date and time format from the server.
		try {
			SessionInformation sessionInfo = connection.getSessionInformation();
			setDateFormat(sessionInfo.getDateFormat());
			setTimeFormat(sessionInfo.getTimeFormat());
		} catch (Throwable e) {
			ErrorHandler.handleError(e);
		}

		// Add additional strings from the session information
		try {
			// Only CsiException is caught here; any other exception from this block reaches the
			// caller.
			SessionInformation sessionInfo = connection.getSessionInformation();
			Map<String, String> properties = sessionInfo.getProperties();
			Map<String, Object> resources = new HashMap<String, Object>();
			for (Map.Entry<String, String> entry : properties.entrySet()) {
				// The limit of 2 keeps later colons in the name: "translation:a:b" becomes key
				// "a:b". Keys without a colon are ignored.
				String[] s = entry.getKey().split(":", 2);
				if (s.length == 2 && "translation".equals(s[0])) {
					resources.put(s[1], entry.getValue());
				}
			}
			if (resources.size() > 0) {
				addResources(resources);
			}
		} catch (CsiException e) {
			ErrorHandler.handleError(e);
		}
	}


    /**
     * Get the current locale.
     */
    public static Locale getLocale() {
        return locale;
    }

    /**
     * Set the current locale. Loads all resources for the given locale.
     */
    static void setLocale(Locale newLocale) {
        // A null or unchanged locale is a no-op, so layers added by addResources survive. A real
        // change rebuilds from the base bundle and drops them, reapplying only addString entries.
        if (newLocale == null || newLocale.equals(locale))
            return;
        locale = newLocale;
        Locale.setDefault(newLocale);
        ResourceBundle res = ResourceBundle.getBundle(resourceBundlePath);
        resourceBundle = new MapResourceBundle(new HashMap<String, Object>(), res);
        for (Translation t : translations) {
            if (t.matchesLocale(newLocale))
                resourceBundle.put(t.term, t.translation);
        }
    }

    /**
     * Add resources to the current resource bundle.
     */
    static void addResources(Map<String, Object> resources) {
        // The new map wraps the current bundle; it is lost on the next real locale change.
        resourceBundle = new MapResourceBundle(resources, resourceBundle);
    }

    /**
     * Get the current date format pattern.
     */
    public static String getDateFormatPattern() {
        return dateFormatPattern;
    }

    /**
     * Get the current date/time format pattern.
     */
    public static String getDateTimeFormatPattern() {
        return dateTimeFormatPattern;
    }

    /**
     * Get a date format which formats only the date part in the current locale.
     */
    public static DateFormat getDateFormat() {
        return dateFormat;
    }

    /**
     * Set the current date format pattern.
     */
    static void setDateFormat(String format) {
        dateFormatPattern = format;
        dateTimeFormatPattern = dateFormatPattern + " " + "HH:mm";
        dateFormat = new SimpleDateFormat(format);
    }

    /**
     * Set the current time format pattern.
     */
    static void setTimeFormat(String format) {
        timeFormat = new SimpleDateFormat(format);
    }

    /**
     * Format the date part of the date in the current locale.
     */
    public static String formatDate(Date date) {
        return dateFormat.format(date);
    }

    /**
     * Format the time part of the date in the current locale.
     */
    public static String formatTime(Date date) {
        return timeFormat.format(date);
    }

    /**
     * Get the translated string from the resource bundle.
     */
    public static String getString(String key) {
        // A null lookup returns the key itself, so a missing translation shows its key.
        String s = resourceBundle.getString(key);
        return (s == null ? key : s);
    }

    /**
     * Utility method that returns a string.
     * 
     * @param key
     *            The key of the string
     * @param arguments
     *            arguments to the string, may be null or have size zero
     * @return translated string
     * @see MessageFormat
     */
    public static final String getString(String key, String... arguments) {
        // The text is a MessageFormat pattern even without arguments: single quotes escape, so a
        // literal apostrophe must be written ''.
        String pattern = getString(key);
        MessageFormat format = new MessageFormat(pattern);
        return format.format(arguments);
    }

    /**
     * Utility method that returns a string, or null if the string is not defined.
     * Identical to {@link #getString(String, String...)} except for the null
     * instead of the key.
     * 
     * @param key
     *            The key of the string
     * @param arguments
     *            arguments to the string, may be null or have size zero
     * @return translated string, or null
     * @see MessageFormat
     */
    static String getDefinedString(String key, String... arguments) {
        // An empty translation counts as undefined. Without arguments the raw text is returned,
        // quotes unprocessed.
        String s = resourceBundle.getString(key);
        if (s != null && s.length() == 0)
            s = null;
        if (s != null && arguments != null && arguments.length > 0) {
            MessageFormat format = new MessageFormat(s);
            s = format.format(arguments);
        }
        return s;
    }

    /**
     * Utility method that returns a string, which
     * always first argument is the product name defined in the current locale.
     * 
     * @param key
     *            The key of the string
     * @param arguments
     *            arguments to the string, may be null or have size zero
     * @return translated string
     * @see MessageFormat
     */
    public static final String getProductNameString(String key, String... arguments) {
        // The product name is always {0}; caller arguments shift to {1} onwards, e.g. ("a") gives
        // [productName, "a"].
        String productName = getString("productName");
        String[] s;
        if (arguments != null && arguments.length > 0) {
            s = new String[arguments.length + 1];
            System.arraycopy(arguments, 0, s, 1, arguments.length);
        } else {
            s = new String[1];
        }
        s[0] = productName;
        return getString(key, s);
    }

    /**
     * Add a string to the resource bundle, possibly only for a specific language.
     */
    static void addString(String key, String value, String language) {
        // Stored even when the language does not match now, for a later setLocale. A null or blank
        // language matches every locale.
        Translation t = new Translation(language, key, value);
        translations.add(t);
        if (t.matchesLocale(locale))
            resourceBundle.put(key, value);
    }

    /**
     * Dump the current resource bundle.
     */
    public static final String[][] dump() {
        // Values go through getString, so a null entry appears as its own key.
        Enumeration<String> keys = resourceBundle.getKeys();
        ArrayList<NamedValue> values = new ArrayList<NamedValue>();
        while (keys.hasMoreElements()) {
            String key = keys.nextElement();
            NamedValue val = new NamedValue(key, getString(key));
            values.add(val);
        }
        String[][] v = new String[values.size()][2];
        for (int i = 0; i < v.length; i++) {
            NamedValue val = values.get(i);
            v[i][0] = val.key;
            v[i][1] = val.value;
        }
        return v;
    }

    private static class NamedValue {

        String key;
        String value;

        public NamedValue(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String toString() {
            return "[" + key + "=" + value + "]";
        }
    }

    private static class Translation {

        private String language;
        private String term;
        private String translation;

        public Translation(String language, String term, String translation) {
            this.language = language;
            if (language != null && language.trim().length() == 0)
                this.language = null;
            this.term = term;
            this.translation = translation;
        }

        private boolean matchesLocale(Locale otherLocale) {
            // Only the language part is compared, ignoring case: "NL" matches nl_BE.
            return (language == null || language.equalsIgnoreCase(otherLocale.getLanguage()));
        }

        public String toString() {
            return "[" + (language == null ? ":" : language) + ": " + term + " -> " + translation + "]";
        }
    }
}
