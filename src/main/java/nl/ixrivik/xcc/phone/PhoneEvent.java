/*
 * Event the Phone fires to application listeners; line events carry the changed Line, and other
 * types carry an optional string value. Every constructor chains to the last one, so the source is
 * always the Phone singleton.
 */
package nl.ixrivik.xcc.phone;

import java.util.EventObject;

public class PhoneEvent extends EventObject {
    public static enum PhoneEventType {
        line, call, digit, focus, ok, cancel, dtmf, volume, mute
    }

    public static enum LineEventType {
        callIdUpdated;

        /**
         * Compares exact constant names; an unknown or null value gives null instead of throwing.
         */
        public static LineEventType fromString(String value) {
            for (LineEventType type : values()) {
                if (type.name().equals(value)) {
                    return type;
                }
            }
            return null;
        }
    }

    private Line line;
    private PhoneEventType type;
    private String value;

    public PhoneEvent(Line line) {
        this(PhoneEventType.line, line, null);
    }

    public PhoneEvent(PhoneEventType type) {
        this(type, null, null);
    }

    public PhoneEvent(PhoneEventType type, String value) {
        this(type, null, value);
    }

    public PhoneEvent(PhoneEventType type, Line line, String value) {
        super(Phone.get());
        this.line = line;
        this.type = type;
        this.value = value;
    }

    /**
     * @return the value of this event, may be null.
     */
    public String getValue() {
        return value;
    }

    public Line getLine() {
        return line;
    }

    public PhoneEventType getType() {
        return type;
    }

    public String toString() {
        String valuestr = value == null ? "" : ",value=" + value;
        // The line is printed through Line.toString, or as "null" for non-line events.
        return "PhoneEvent[" + type.name() + ",line=" + line + valuestr + "]";
    }

}
