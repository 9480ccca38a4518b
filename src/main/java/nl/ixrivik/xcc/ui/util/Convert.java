package nl.ixrivik.xcc.ui.util;

import java.util.regex.Pattern;

/**
 * Static help functions to convert string to other data types.
 */
public final class Convert {

    public static final String XCC_WORD_SEPARATOR = " \t\r\n.,:;/?()-\"'";
    public static final String REX_XCC_WORD_SEPARATOR = "\\s|\\.|,|:|;|/|\\?|\\(|\\)|\\-|\"|\'";

    /**
     * No constructor.
     */
    private Convert() {
    } /* Convert() */

    /**
     * Converts a string to float, returns a default value if failed.
     * 
     * @param String s
     * @param float defaultVal
     * @return float
     */
    public static float toFloat(final String s, final float defaultVal) {
        float val = defaultVal;

        if (s != null && s.length() > 0) {
            try {
                val = Float.parseFloat(s);
            } catch (final Exception e) {
            }

        }
        return val;
    } /* toFloat(String,float) */

    /**
     * Converts a string to integer, returns a default value if failed.
     * 
     * @param String s
     * @param int defaultVal
     * @return int
     */
    public static int toInt(final String s, final int defaultVal) {
        int val = defaultVal;

        if (s != null && s.length() > 0) {
            try {
                val = Integer.parseInt(s);
            } catch (final Exception e) {
            }

        }
        return val;
    } /* toInt(String,int) */

    /**
     * Converts a string to boolean, returns a default value if failed.
     * 
     * @param String s
     * @param boolean defaultVal
     * @return boolean
     */
    public static boolean toBoolean(final String s, final boolean defaultVal) {
        boolean val = defaultVal;

        if (s != null && s.length() > 0) {
            try {
                val = nl.ixrivik.xcc.ui.csi.Convert.toBoolean(s);
            } catch (final Exception e) {
            }

        }
        return val;
    } /* toBoolean(String,boolean) */

    /**
     * Convert an xcc friendly pattern to a regular expression. Special characters
     * and wildcards are treated in a friendly manner.
     * 
     * @param pattern Original pattern
     * @return Regex pattern
     */
    public static final Pattern xccPatternToRegex(final String pattern) {
        if (pattern == null) {
            return null;
        }
        if (0 == pattern.length()) {
            return null;
        }

        // Split to words
        final String[] terms = pattern.split(REX_XCC_WORD_SEPARATOR);
        final StringBuilder rex = new StringBuilder();

        for (String term : terms) {
            // Remove ending asterisks.
            int len = term.length();
            while (len > 0 && term.charAt(len - 1) == '*') {
                len--;
            }

            if (len == 0) {
                continue;
            }

            if (len < term.length()) {
                term = term.substring(0, len);
            }

            if (rex.length() > 0) {
                rex.append('|');
            }

            rex.append("(?:^(" + Pattern.quote(term) + ").*)");
        }

        if (rex.length() == 0) {
            return null;
        }

        return Pattern.compile(rex.toString(), Pattern.CASE_INSENSITIVE);
    }

    /**
     * Convert an xcc "pattern match" to a regular expression. Special characters
     * and wildcards are treated in a friendly manner.
     * 
     * @param pattern Original pattern
     * @return Regex pattern
     */
    public static final Pattern xccPatternToRegex_noSplitToWords(final String pattern) {
        if (pattern == null) {
            return null;
        }

        Pattern regexPattern = null;

        int pstart = 0;
        int pend = pattern.length();

        // Remove leading asterisk(s)
        while (pstart < pend && pattern.charAt(pstart) == '*') {
            ++pstart;
        }

        // Remove trailing asterisk(s)
        while (pend > pstart && pattern.charAt(pend - 1) == '*') {
            --pend;
        }

        if (pstart < pend) {
            String tmpr;
            tmpr = pattern.substring(pstart, pend);

            // Allow any number of wildcards within the string
            tmpr = tmpr.replace("*", "\\E.*\\Q");

            // Allow preceding any number of characters
            tmpr = ".*?(\\Q" + tmpr + "\\E).*";

            regexPattern = Pattern.compile(tmpr, Pattern.CASE_INSENSITIVE);
        }

        return regexPattern;
    }

    /**
     * Regex special character to its escaped form
     */
    static final String[][] REGEXEntities = {{".", "\\."},
        {"\\", "\\\\"},
        {"?", "\\?"},
        {"*", "\\*"},
        {"+", "\\+"},
        {"&", "\\&"},
        {":", "\\:"},
        {"{", "\\{"},
        {"}", "\\}"},
        {"[", "\\["},
        {"]", "\\]"},
        {"(", "\\("},
        {")", "\\)"},
        {"^", "\\^"},
        {"$", "\\$"},
        {"|", "\\|"}
    };

    /**
     * An instance of Entities loaded with the regex escapes
     */
    private static Entities regexEntities = new Entities();

    static {
        regexEntities.load(REGEXEntities);
    }

    /**
     * A character replacer based on a lookup table of the first 256 characters
     */
    public static class Entities {

        private java.lang.String[] lookupTable;

        /**
         * Constructor
         */
        public Entities() {
            this.lookupTable = new java.lang.String[256];

        }

        /**
         * Load the specified character replacement entities
         */
        public void load(final String[][] entities) {
            for (final String[] a : entities) {
                this.lookupTable[a[0].charAt(0)] = a[1];
            }

        }

        /**
         * Replace all predefined entities in a String
         */
        public String replace(final String text) {
            final StringBuilder result = new StringBuilder();
            final char[] cs = text.toCharArray();

            for (final char c : cs) {
                Character boxed = Character.valueOf(c);
                String entity = null;

                if (boxed.charValue() < this.lookupTable.length) {
                    entity = this.lookupTable[boxed.charValue()];
                }

                if (entity != null) {
                    result.append(entity);
                } else {
                    result.append(boxed);
                }

            }

            return result.toString();
        }

    }

    /**
     * Converts regex metachars to literal match
     * 
     * @param text the string to parse, may not be null
     * @return the string with certain characters demoted to literal
     */
    public static String toRegex(final String text) {
        return regexEntities.replace(text);
    }

    public static void main(final String[] args) {
        final String[] samples = {"%48ello%20world%21", "%junk:%2B%%A "};

        for (final String s : samples) {
            System.out.println("convert '" + s + "' -> " + uriToString(s));
        }

    }

    /**
     * converts hex-encoded string to an ascii string, replacing interpreting %
     * escaped sequences
     * 
     * @param uri the string to decode
     * @return the decoded string
     */
    public static String uriToString(final String uri) {
        final char[] chars = uri.toCharArray();
        final StringBuilder sb = new StringBuilder();

        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];

            if (c == '%' && i < chars.length - 2) {
                final int charCode = parseHex(chars[i + 1], chars[i + 2]);

                if (charCode > 0) {
                    c = (char) charCode;
                    i += 2;
                }

            }

            sb.append(c);
        }

        return sb.toString();
    }

    /**
     * give a big-endian interpretation of a sequence of hex digits; if one of
     * the digits is not a valid hex character, return a negative value
     * 
     * @param digits the hex digits to interpret
     * @return the integer value of the hex digits, or -1 if a digit is invalid
     */
    private static int parseHex(final char... digits) {
        int value = 0;

        for (final char c : digits) {
            int v = Character.digit(c, 16);

            if (v < 0) {
                return v;
            }

            value = value * 16 + v;
        }

        return value;
    }

}
