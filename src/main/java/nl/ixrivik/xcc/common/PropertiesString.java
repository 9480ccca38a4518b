package nl.ixrivik.xcc.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PropertiesString {

    /** Properties: can be escaped with '\' if values contain ',' or '\'. */
    private ArrayList<Property> properties = new ArrayList<>();

    public PropertiesString() {
        this(null);
    }

    /**
     * Parse properties.
     * @param propertiesString properties as string of comma-separated key=value.
     * Commas and backslashes have to be escaped with '\'.
     */
    public PropertiesString(final String propertiesString) {
        properties = new ArrayList<>();
        if (propertiesString != null && propertiesString.length() > 0) {
            parse(propertiesString);
        }
    }

    // Public stuff...

    public String getPropertiesString() {
        final StringBuilder sb = new StringBuilder();
        for (final Property p : properties) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            // Only the value is escaped, and only for ',' and '\'. '=' stays unescaped because
            // parse splits each entry at its first '=' only. Keys are written unchanged, so a key
            // holding ',', '=' or '\' will not parse back to the same key. A null value makes
            // escape throw NullPointerException.
            sb.append(p.key + "=" + escape(p.value, ','));
        }
        return sb.toString();
    }

    public List<Property> getProperties() {
        // The list cannot be changed through this view, but each Property still has public,
        // changeable fields.
        return Collections.unmodifiableList(properties);
    }

    /**
     * @param key key value
     * @return first value for corresponding key; <code>null</code>, if no such property exists.
     */
    public String getProperty(final String key) {
        for (final Property property : properties) {
            if (property.key.equals(key)) {
                return property.value;
            }
        }
        return null;
    }

    /**
     * Returns the first match. addProperty allows duplicate keys, setProperty updates only the
     * first of them, and removeProperty removes all of them.
     */
    public Property lookup(final String key) {
        for (final Property property : properties) {
            if (property.key.equals(key)) {
                return property;
            }
        }
        return null;
    }

    public void addProperty(final String key, final String value) {
        properties.add(new Property(key, value));
    }

    public void setProperty(final String key, final String value) {
        final Property p = lookup(key);
        if (p != null) {
            p.value = value;
        } else {
            properties.add(new Property(key, value));
        }
    }

    public void removeProperty(final String key) {
        properties.removeIf(property -> property.key.equals(key));
    }

    public void insertProperty(final int index, final String key, final String value) {
        properties.add(index, new Property(key, value));
    }

    public int size() {
        return properties.size();
    }

    @Override
    public String toString() {
        return getClass().getName() + "[" + getPropertiesString() +"]";
    }

    // Internal stuff...

    /**
     * Parse given properties string.
     * @param propertiesString input properties.
     */
    private void parse(final String propertiesString) {
        // Empty entries, as from ",," or a trailing comma, are skipped, since split returns no
        // parts for "" and s would have no key.
        for (final String p : split(propertiesString, ',', 0)) {
            if (p.length() == 0) {
                continue;
            }
            // Limit 2 splits at the first unescaped '=' only, so "p1=v=1" gives key "p1" and value
            // "v=1". An entry with no '=' gets the value "". The key is never unescaped.
            final String[] s = split(p, '=', 2);
            final String val = (s.length == 1) ? "" : unescape(s[1]);
            properties.add(new Property(s[0], val));
        }
    }

    public static final class Property {
        public String key, value;
        public Property(final String key, final String value) {
            if (key == null) {
                throw new NullPointerException("key");
            }
            this.key = key;
            this.value = value;
        }
        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    /**
     * Split string by separator, skipping separators escaped with '\'.
     *
     * @param s string to be split
     * @param sep separator to be match
     * @param limit maximum number of return parts.
     * @return split parts.
     */
    public static String[] split(final String s, final char sep, final int limit) {
        if (s == null) {
            throw new NullPointerException("s");
        }
        if (s.length() == 0) {
            return new String[0];
        }
        if (limit == 1) {
            return new String[]{s};
        }
        final ArrayList<String> parts = new ArrayList<>();
        int start = 0;
        final char[] chars = s.toCharArray();
        // A backslash skips the next character, so an escaped separator never splits. The
        // backslashes stay in the parts for unescape to remove.
        for (int i = 0; i < chars.length; i++) {
            final char c = chars[i];
            if (c == '\\') {
                i++;
            } else if (c == sep) {
                parts.add(new String(chars, start, i-start));
                start = i+1;
                // Reached limit minus one -> done.
                if (limit > 1 && parts.size() + 1 >= limit) {
                    break;
                }
            }
        }
        // Hit an occurance of sep?
        if (start > 0) {
            // Anything left after the last separator?
            if (start < chars.length) {
                // Yes, add rest as last chunk.
                parts.add(new String(chars, start, chars.length-start));
            } else {
                // No, empty string.
                parts.add("");
            }
        }
        // Any match occurred?
        if (parts.size() > 0) {
            return parts.toArray(new String[parts.size()]);
        }
        return new String[]{s};
    }

    /**
     * Escapes backslashes and the given separator with '\'.
     */
    public static String escape(final String s, final char sep) {
        if (s == null) {
            throw new NullPointerException("s");
        }
        if (s.length() < 1) {
            return s;
        }
        final StringBuilder sb = new StringBuilder(s);
        // Walks backwards so an inserted backslash never shifts a character not yet checked and is
        // never escaped again. For example, "v,4" becomes "v\,4".
        for (int i = sb.length()-1; i >= 0; i--) {
            final char c = sb.charAt(i);
            if (c == '\\' || c == sep) {
                sb.insert(i, '\\');
            }
        }
        return sb.toString();
    }

    /**
     * Removes the '\' escape characters.
     */
    public static String unescape(final String s) {
        if (s == null) {
            throw new NullPointerException("s");
        }
        final StringBuilder sb = new StringBuilder();
        boolean escaped = false;
        for (final char c : s.toCharArray()) {
            // A backslash is dropped and the next character is kept as it is, so "\\" yields "\".
            // A lone trailing backslash is dropped.
            if (!escaped && (c == '\\')) {
                escaped = true;
            } else {
                sb.append(c);
                escaped = false;
            }
        }
        return sb.toString();
    }

    /**
     * Adds values containing '=', ',' and '\', then parses the written string back to show the
     * round trip.
     */
    public static void main(final String[] args) {

        PropertiesString ps = new PropertiesString();
        ps.addProperty("p1", "v=1");
        ps.addProperty("p2", "v2");
        ps.addProperty("p3", "");
        ps.addProperty("p4", "v,4");
        ps.addProperty("p5", "v\\");
        ps.addProperty("p6", "v\\6");

        System.out.println("properties: ");
        for (final Property property : ps.properties) {
            System.out.println(property);
        }

        System.out.println(ps);

        ps = new PropertiesString(ps.getPropertiesString());

        System.out.println("properties: ");
        for (final Property property : ps.properties) {
            System.out.println(property);
        }

        System.out.println(ps);
    }

}
