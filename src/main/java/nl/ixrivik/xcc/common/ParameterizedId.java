/*
 * Pairs a string id with a PropertiesString of key/value pairs and converts between that pair and
 * the text form id?properties. The string constructor parses by splitting on '?' with a limit of
 * two and handing the remainder to PropertiesString. format() rebuilds the text and leaves out the
 * '?' when there are no properties. The static format helper builds an instance from an id plus
 * alternating key and value arguments.
 */
package nl.ixrivik.xcc.common;

import java.util.List;

/**
 * Arbitrary parameterized identifiers. Currently a thin layer over {@link PropertiesString} extending it with a
 * <code>String id</code> field.
 * 
 * <p>
 * Format is <code><em>ID</em>?<em>PROPERTIES</em></code> where <em>ID</em> is an arbitrary <code>String</code>, not
 * containing QUESTION MARK (<code>0x3F/'?'</code>) or CONTROL CHARACTER (<code>0x0-0x1f/'\n'</code>); and
 * <em>PROPERTIES</em> follows syntax described in {@link PropertiesString}.
 */
public class ParameterizedId {

	private String id;
	private PropertiesString properties;

	/**
	 * Empty id, no parameters.
	 */
	public ParameterizedId() {
		// The id stays null here, so format() returns null until setId is called.
		properties = new PropertiesString();
	}

	/**
	 * Create and parse.
	 * 
	 * @param parameterizedIdString
	 */
	public ParameterizedId(String parameterizedIdString) {
		if (parameterizedIdString == null) {
			throw new NullPointerException("parameterizedIdString");
		}

		parse(parameterizedIdString);
	}

	public static String format(String id, String... properties) {
		ParameterizedId format = new ParameterizedId();
		format.setId(id);
		// Arguments are read as key, value pairs; with an odd count the last key has no partner
		// and is skipped, e.g. ("id", "a", "1", "b") adds only a.
		for (int i = 1; i < properties.length; i += 2) {
			format.addProperty(properties[i - 1], properties[i]);
		}
		return format.format();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String format() {
		// A null id yields null even when properties have been added.
		if (id == null) {
			return null;
		}

		if (properties.size() == 0) {
			return id;
		}

		return id + '?' + properties.getPropertiesString();
	}

	public void addProperty(String key) {
		properties.addProperty(key, "true");
	}

	public void addProperty(String key, String value) {
		if (key == null) {
			throw new NullPointerException("key");
		}
		// A null value is stored as "true", the same result as the one-argument overload.
		if (value == null) {
			value = "true";
		}

		properties.addProperty(key, value);
	}

	public String getProperty(String key) {
		return properties.getProperty(key);
	}

	public PropertiesString.Property lookupProperty(String key) {
		return properties.lookup(key);
	}

	public List<PropertiesString.Property> getProperties() {
		return properties.getProperties();
	}

	@Override
	public String toString() {
		return (getClass().getName()) + "[id=" + getId() + ",properties=" + properties.getPropertiesString() + "]";
	}

	private void parse(String parameterizedIdString) {
		String[] s = PropertiesString.split(parameterizedIdString, '?', 2);
		// An empty split result leaves id null, so format() will then return null.
		if (s.length == 0) {
			properties = new PropertiesString();
		} else {
			id = s[0];

			// With no second part, the properties are built from null.
			String propertiesString = s.length == 1 ? null : s[1];
			properties = new PropertiesString(propertiesString);
		}
	}

	// -----------------------------------------------------------------------
	
	public static void main(String[] args) {
		ParameterizedId format = new ParameterizedId();
		format.setId("id");
		format.addProperty("p1", "v=1");
		format.addProperty("p2", "v2");
		format.addProperty("p3", "");
		format.addProperty("p4", "v,4");
		format.addProperty("p5", "v\\");
		format.addProperty("p6", "v\\6");

		System.out.println("Format:");
		System.out.println(format);

		// Feeds the formatted text back through the parser so the result can be compared with the
		// instance printed above.
		format = new ParameterizedId(format.format());
		System.out.println("Parsed format:");
		System.out.println(format);

		System.out.println("4th parameter:");
		System.out.println(format.getProperty("p4"));

		System.out.println("Formatted format:");
		System.out.println(ParameterizedId.format("id"));

		String s = ParameterizedId.format("id", "p1", "v=1", "p2", "v2", "p3", "", "p4", "v,4", "p5", "v\\", "p6",
				"v\\6");
		System.out.println(s);

		// Uses a fully formatted id, which contains '?', as a property value to show nesting.
		format = new ParameterizedId("id2");
		format.addProperty("id", s);

		System.out.println("Format:");
		System.out.println(format);

		System.out.println(format.format());

		System.out.println("id parameter:");
		System.out.println(format.getProperty("id"));
	}
}
