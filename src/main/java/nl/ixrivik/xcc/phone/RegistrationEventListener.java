/*
 * Callback receiving the registration whose state changed and its new state.
 */
package nl.ixrivik.xcc.phone;

public interface RegistrationEventListener {

    void stateChangedEvent(Registration proxy, Registration.RegistrationState state);

}
