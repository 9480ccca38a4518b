/*
 * Event sourced from the Phone singleton that carries a pressed digit, or char 0 when there is
 * none; a listener calls consume to report that it handled it.
 */
package nl.ixrivik.xcc.phone;

import java.util.EventObject;

public class PhoneDeviceEvent extends EventObject {
    private char digit;
    private boolean consumed;

    public PhoneDeviceEvent() {
        this((char) 0);
    }

    public PhoneDeviceEvent(char digit) {
        super(Phone.get());
        this.digit = digit;
    }

    public char getDigit() {
        return digit;
    }

    public void consume() {
        consumed = true;
    }

    public boolean isConsumed() {
        return consumed;
    }
}
