/*
 * Callbacks the device handler fires for handset key presses it passes on to the application.
 */
package nl.ixrivik.xcc.phone;

public interface PhoneDeviceEventListener {
    void digitPressed(PhoneDeviceEvent evt);

    void offhookPressed(PhoneDeviceEvent evt);

    void onhookPressed(PhoneDeviceEvent evt);

    void clearPressed(PhoneDeviceEvent evt);

    void focusPressed(PhoneDeviceEvent evt);
}
