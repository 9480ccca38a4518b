/*
 * Carries the state of a progress bar, namely minimum, maximum, current value and a title, as
 * named parameters. It extends the basic property directly, so it carries no version. The public
 * string constants give raw key names. Three of them equal the Key names the accessors use, so
 * getProperty with those constants reads the same values.
 */
package nl.ixrivik.xcc.common.notifications;

import nl.ixrivik.xcc.common.PropertiesString;

public class ProgressBarNotificationProperty extends BasicNotificationProperty {
    public static final String propertyName = "ProgressBar";

    public static final String currentValue = "currentValue";
    public static final String maxValueUp = "maxValueUp";
    public static final String labelValue = "labelValue";

    public static final String minValue = "minValue";
    public static final String maxValue = "maxValue";

    public static final String finished = "finished";

    private static enum Key {
        minValue,
        maxValue,
        currentValue,
        titleValue
    }

    /**
     * Uses the fixed name "ProgressBar", while the other constructor accepts any name with the
     * same keys.
     */
    public ProgressBarNotificationProperty(PropertiesString properties) {
        super(propertyName, properties);
    }

    public ProgressBarNotificationProperty(String name, PropertiesString parameters) {
        super(name, parameters);
    }

    /**
     * The numeric accessors read as 0 when a value is missing or not a valid int.
     */
    public int getMin()
    {
        return getIntegerProperty(Key.minValue.name());
    }

    public void setMin(int count)
    {
        setIntegerProperty(Key.minValue.name(), count);
    }

    public int getMax()
    {
        return getIntegerProperty(Key.maxValue.name());
    }

    public void setMax(int count)
    {
        setIntegerProperty(Key.maxValue.name(), count);
    }

    public int getCurrent()
    {
        return getIntegerProperty(Key.currentValue.name());
    }

    public void setCurrent(int count)
    {
        setIntegerProperty(Key.currentValue.name(), count);
    }

    /**
     * Returns the title text as stored, without parsing, under the key "titleValue".
     */
    public String getTitle() { return getProperty(Key.titleValue.name()); }

    public void setTitle(String title) { setProperty(Key.titleValue.name(), title); }


}
