/*
 * Turns raw button codes from the native phone into call actions. A digit becomes DTMF on a
 * connected active line, or else it is offered to listeners and added to a local dial string. The
 * hook buttons answer, hold, activate, hang up or reject depending on which lines exist. Volume
 * and mute act on the Phone directly. When no rule applies, listener events are fired, and a
 * consumed event tells the handler that a listener took over. The dial string persists across
 * presses until a hook button or a consumed event resets it.
 */
package nl.ixrivik.xcc.phone;

import java.util.Vector;

import nl.ixrivik.xcc.phone.jni.JPhone;
import nl.ixrivik.xcc.ui.core.phone.PhoneDialer;

public class PhoneDeviceHandler {
    /**
     * Output level runs from 0.0 to 1.0, so twenty presses go from silent to full; 0.98 plus one
     * step is clamped to 1.0.
     */
    private static final double volumeChangeStepSize = 0.05;
    /**
     * Events are fired over an array snapshot, so a listener may add or remove listeners during
     * dispatch without disturbing the loop.
     */
    private Vector<PhoneDeviceEventListener> phoneDeviceEventListeners = new Vector<PhoneDeviceEventListener>();
    /**
     * Null means nothing typed since the last reset.
     */
    private String dialString;

    public void handleButtonPressed(int button) {
        switch (button) {
            case JPhone.button_0:
            case JPhone.button_1:
            case JPhone.button_2:
            case JPhone.button_3:
            case JPhone.button_4:
            case JPhone.button_5:
            case JPhone.button_6:
            case JPhone.button_7:
            case JPhone.button_8:
            case JPhone.button_9:
            case JPhone.button_star:
            case JPhone.button_hash:
                digit(button);
                break;
            case JPhone.button_on_hook:
                onhook();
                break;
            case JPhone.button_volume_up:
                volumeUp();
                break;
            case JPhone.button_volume_down:
                volumeDown();
                break;
            case JPhone.button_mute:
                mute();
                break;
            case JPhone.button_clear:
                clear();
                break;
            case JPhone.button_explicit_off_hook:
                offhook();
                break;
            // Unlisted button codes are ignored.
            default:
                break;
        }
    }

    public void addPhoneDeviceEventListener(PhoneDeviceEventListener listener) {
        phoneDeviceEventListeners.add(listener);
    }

    public void removePhoneDeviceEventListener(PhoneDeviceEventListener listener) {
        phoneDeviceEventListeners.remove(listener);
    }

    public PhoneDeviceEventListener[] getPhoneDeviceEventListeners() {
        return phoneDeviceEventListeners.toArray(new PhoneDeviceEventListener[phoneDeviceEventListeners.size()]);
    }

    private void volumeUp() {
        Phone phone = Phone.get();
        double level = phone.getOutputLevel();
        level += volumeChangeStepSize;
        level = Math.min(level, 1.0);
        phone.setOutputLevel(level);
    }

    private void volumeDown() {
        Phone phone = Phone.get();
        double level = phone.getOutputLevel();
        level -= volumeChangeStepSize;
        level = Math.max(0.0, level);
        phone.setOutputLevel(level);
    }

    private void onhook() {
        Line activeLine = Phone.get().getActiveLine();
        Line[] incomingLines = Phone.get().getLines(Line.LineState.incoming);
        // An active line with nothing incoming is hung up. With no active line and exactly one
        // incoming call, that call is rejected. Any other combination goes to listeners, whose
        // result is ignored.
        if (activeLine != null && incomingLines.length == 0) {
            Phone.get().hangUp(activeLine);
        } else if (activeLine == null && incomingLines.length == 1) {
            incomingLines[0].reject();
        } else {
            fireOnhookEvent();
        }
        dialString = null;
    }

    private void offhook() {
        Line[] incoming = Phone.get().getLines(Line.LineState.incoming);
        // Priority order: answer the first incoming call, else hold the active line, else activate
        // the only connected line. With no connected line, listeners get the first chance and the
        // typed string is dialled otherwise. With several connected lines, a focus event is fired.
        if (incoming.length > 0) {
            incoming[0].answer();
        } else if (Phone.get().getActiveLine() != null) {
            Phone.get().getActiveLine().putOnHold();
        } else {
            Line[] connected = Phone.get().getLines(Line.LineState.connected);
            if (connected.length == 1) {
                connected[0].activate();
            } else if (connected.length == 0) {
                if (!fireOffhookEvent()) {
                    if (dialString != null && dialString.length() > 0) {
                        PhoneDialer.dial(dialString, null, null);
                    }
                }
            } else {
                fireFocusEvent();
            }
        }
        dialString = null;
    }

    private void digit(int button) {
        char c = buttonTodigit(button);
        Line line = Phone.get().getActiveLine();
        // Digits on a connected active line go out as DTMF and are not added to the dial string.
        if (line != null && line.getState() == Line.LineState.connected) {
            Phone.get().sendDtmf(c);
        } else {
            if (fireDigitPressedEvent(c)) {
                dialString = null;
            } else {
                // Pressing 1, 2 and 3 unconsumed builds "123".
                dialString = dialString == null ? Character.toString(c) : dialString + Character.toString(c);
            }
        }
    }

    private static char buttonTodigit(int button) {
        switch (button) {
            case JPhone.button_0:
                return '0';
            case JPhone.button_1:
                return '1';
            case JPhone.button_2:
                return '2';
            case JPhone.button_3:
                return '3';
            case JPhone.button_4:
                return '4';
            case JPhone.button_5:
                return '5';
            case JPhone.button_6:
                return '6';
            case JPhone.button_7:
                return '7';
            case JPhone.button_8:
                return '8';
            case JPhone.button_9:
                return '9';
            case JPhone.button_star:
                return '*';
            case JPhone.button_hash:
                return '#';
            default:
                return '0';
        }
    }

    private void mute() {
        Phone phone = Phone.get();
        boolean isMuted = phone.isMuted();
        phone.setMute(!isMuted);
    }

    private void clear() {
        if (fireClearEvent()) {
            dialString = null;
        } else if (dialString != null && dialString.length() > 0) {
            // Removes the last typed character, so "123" becomes "12"; a null or empty string is
            // left as it is.
            dialString = dialString.substring(0, dialString.length() - 1);
        }
    }

    private boolean fireDigitPressedEvent(char digit) {
        // One event object is shared by all listeners, so a consume by one is visible to later
        // ones, yet every listener is still called.
        PhoneDeviceEvent event = new PhoneDeviceEvent(digit);
        for (PhoneDeviceEventListener listener : getPhoneDeviceEventListeners()) {
            listener.digitPressed(event);
        }
        return event.isConsumed();
    }

    private boolean fireOnhookEvent() {
        PhoneDeviceEvent event = new PhoneDeviceEvent();
        for (PhoneDeviceEventListener listener : getPhoneDeviceEventListeners()) {
            listener.onhookPressed(event);
        }
        return event.isConsumed();
    }

    private boolean fireOffhookEvent() {
        PhoneDeviceEvent event = new PhoneDeviceEvent();
        for (PhoneDeviceEventListener listener : getPhoneDeviceEventListeners()) {
            listener.offhookPressed(event);
        }
        return event.isConsumed();
    }

    private boolean fireClearEvent() {
        PhoneDeviceEvent event = new PhoneDeviceEvent();
        for (PhoneDeviceEventListener listener : getPhoneDeviceEventListeners()) {
            listener.clearPressed(event);
        }
        return event.isConsumed();
    }

    private boolean fireFocusEvent() {
        PhoneDeviceEvent event = new PhoneDeviceEvent();
        for (PhoneDeviceEventListener listener : getPhoneDeviceEventListeners()) {
            listener.focusPressed(event);
        }
        return event.isConsumed();
    }
}
