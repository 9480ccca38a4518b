/*
 * Adapts a CORBA event notification to the UI notification interface. The constructor copies the
 * type and message at once and keeps the source notification. Properties are converted later into
 * DefaultNamedValue objects, and both getProperty and toString read them through the cached array
 * from getProperties.
 */
package nl.ixrivik.xcc.csi.corba;

import nl.ixrivik.xcc.corba.CSI.EventNotification;
import nl.ixrivik.xcc.corba.CSI.NamedValue;
import nl.ixrivik.xcc.ui.csi.DefaultNamedValue;
import nl.ixrivik.xcc.ui.csi.UINamedValue;
import nl.ixrivik.xcc.ui.csi.UINotification;

public class CorbaUINotification implements UINotification {

    private String type;
    private String message;
    private UINamedValue[] properties;
    /**
     * Kept so the properties can be converted on first access; type and message are already
     * copied.
     */
    private EventNotification eventNotification;

    /**
     * The notification must be non-null, since its fields are read directly here.
     */
    public CorbaUINotification(EventNotification eventNotification) {
        this.type = eventNotification.type;
        this.message = eventNotification.message;
        this.eventNotification = eventNotification;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public UINamedValue[] getProperties() {
        // Properties are converted on first access and cached, so the array keeps its order and
        // length.
        if (properties == null) {
            properties = new UINamedValue[eventNotification.properties.length];
            for (int i = 0; i < eventNotification.properties.length; i++) {
                NamedValue v = eventNotification.properties[i];
                properties[i] = new DefaultNamedValue(v.name, v.value);
            }
        }
        return properties;
    }

    @Override
    public String getProperty(String key) {
        // Names are compared exactly. When a name repeats, the first match wins, and null is
        // returned when nothing matches.
        for (UINamedValue namedValue : getProperties()) {
            if (namedValue.getName().equals(key))
                return namedValue.getValue();
        }
        return null;
    }

    @Override
    public String toString() {
        String pstr;
        // Properties are read through getProperties(), which converts them on first use.
        UINamedValue[] properties = getProperties();
        if (properties == null || properties.length <= 0) {
            // An empty property array prints as "[]".
            pstr = "[]";
        } else {
            StringBuilder sb = new StringBuilder();
            for (UINamedValue v : properties) {
                // A comma goes before every element except the first, so two properties print as
                // "[p1,p2]", each using its own toString.
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(v);
            }
            pstr = "[" + sb + "]";
        }

        // Example: type "alarm", message "x" and no properties give the class name followed by
        // "[type=alarm,message=x,properties=[]]".
        return getClass().getName()
                + "[type=" + getType()
                + ",message=" + getMessage()
                + ",properties=" + pstr
                + "]";
    }

}
