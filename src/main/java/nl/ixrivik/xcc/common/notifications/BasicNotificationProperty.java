/*
 * Wraps one named notification property whose data is held as string key/value pairs in a
 * PropertiesString. Typed accessors store booleans as "1"/"0" and numbers as decimal text, so
 * subclasses need only supply key names. getValue exposes the whole parameter set in its string
 * form.
 */
package nl.ixrivik.xcc.common.notifications;

import nl.ixrivik.xcc.common.PropertiesString;

public class BasicNotificationProperty {
    private String name = "name";
    private PropertiesString parameters;

    public BasicNotificationProperty(String name) {
        if (name == null) {
            throw new NullPointerException("name");
        }
        this.name = name;
        // Starts with an empty parameter set so every accessor has a non-null set to read and
        // write.
        this.parameters = new PropertiesString();
    }

    public BasicNotificationProperty(String name, PropertiesString parameters) {
        if (name == null) {
            throw new NullPointerException("name");
        }
        if (parameters == null) {
            throw new NullPointerException("parameters");
        }
        this.name = name;
        this.parameters = parameters;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return parameters.getPropertiesString();
    }

    /**
     * A key counts as defined only when the lookup returns non-null; this is the way to tell a
     * stored 0 or false apart from an absent key.
     */
    public boolean isDefined(String key) {
        return (parameters.getProperty(key) != null);
    }

    public String getProperty(String key)
    {
        return parameters.getProperty(key);
    }

    public void setProperty(String key, String value)
    {
        parameters.setProperty(key, value);
    }

    public boolean getBooleanProperty(String key)
    {
        // Only the exact text "1" is true; "0", "true" and a missing key all read as false.
        return ("1".equals(parameters.getProperty(key)));
    }

    public void setBooleanProperty(String key, boolean value)
    {
        parameters.setProperty(key, value ? "1" : "0");
    }

    public int getIntegerProperty(String key)
    {
        String v = parameters.getProperty(key);
        try
        {
            // A missing key and unparsable text both yield 0; for example "12x" gives 0, the same
            // as no entry.
            return v == null ? 0 : Integer.parseInt(v);
        }
        catch (NumberFormatException ex)
        {
            return 0;
        }
    }

    public void setIntegerProperty(String key, int value)
    {
        parameters.setProperty(key, Integer.toString(value));
    }

    public long getLongProperty(String key)
    {
        String v = parameters.getProperty(key);
        try
        {
            // Same fallback as the int reader: null or text such as "9a" gives 0.
            return v == null ? 0 : Long.parseLong(v);
        }
        catch (NumberFormatException ex)
        {
            return 0;
        }
    }

    public void setLongProperty(String key, long value)
    {
        parameters.setProperty(key, Long.toString(value));
    }

    @Override
    public String toString()
    {
        // The parameters are printed through their own toString, after the class and property
        // name.
        return getClass().getName() + "[" + getName() + " -> " + parameters + "]";
    }
}
