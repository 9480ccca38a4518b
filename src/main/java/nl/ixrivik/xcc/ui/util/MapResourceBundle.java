package nl.ixrivik.xcc.ui.util;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * A ResourceBundle containing the map entries that are passed in.
 *
 */
public class MapResourceBundle extends ResourceBundle {
    //~ Instance fields ------------------------------------------------------------------------------------------------

    private Map<String, Object> contents;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * Creates a ResourceBundle with an empty parent.
     */
    public MapResourceBundle(Map<String, Object> contents) {
        // The default parent is an empty bundle, so getKeys always has a parent enumeration to
        // append.
        this(contents, new EmptyResourceBundle());
    }

    /**
     * Creates a ResourceBundle.
     *
     * @param contents The map containing key/values
     * @param parent   The optional parent-bundle.
     */
    public MapResourceBundle(Map<String, Object> contents, ResourceBundle parent) {
        // With a null parent none is set, and key lookups use only this map.
        if (parent != null) {
            setParent(parent);
        }
        // The map is stored as given, not copied, so put and any later change by the caller show
        // up in lookups.
        this.contents = contents;
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    /*
     * @see java.util.ResourceBundle#handleGetObject(java.lang.String)
     */
    @Override
    protected Object handleGetObject(String key) {
        // A null result makes ResourceBundle.getObject go on to the parent bundle, and throw
        // MissingResourceException if no bundle has the key.
        return contents.get(key);
    }

    /**
     * Add key/value pair to map.
     *
     * @param key   key to add
     * @param value value belonging to key
     */
    public void put(String key, Object value) {
        contents.put(key, value);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Enumeration<String> getKeys() {
        Enumeration<String> penum = parent == null ? null : parent.getKeys();
        return new EnumSet<String>(penum == null ? contents.keySet()
                : XccUtil.appendEnumeration(contents.keySet(), penum));
    }

    /**
     * Helper function converting a string array into a content map.
     *
     * @param stringArray A string array representing the content of the bundle. Key with the first index and value at the second index of the rows.
     * @return The constructed map
     */
    protected static final Map<String, Object> stringArrayToMap(String[][] stringArray) {
        HashMap<String, Object> map = new HashMap<String, Object>();

        // Null and empty rows are skipped. A row of length 1 throws
        // ArrayIndexOutOfBoundsException, columns after the second are ignored, and a repeated key
        // overwrites the earlier one.
        for (String[] s : stringArray) {
            if (s != null && s.length > 0) {
                map.put(s[0], s[1]);
            }
        }

        return map;
    }

	/**
	 * Holds only this bundle's own keys, without the parent's, and reflects later puts.
	 */
	public final Set<String> getMappedKeys() {
		return contents.keySet();
	}

	public final Object getMappedValue(String key) {
		return contents.get(key);
	}
}
