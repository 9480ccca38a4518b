/*
 * Holds one account's registration state, converting native JPhone status codes into enum values
 * and notifying registered listeners only when an incoming event actually changes that state.
 */
package nl.ixrivik.xcc.phone;

import java.util.Vector;

import nl.ixrivik.xcc.phone.jni.JPhone;

public class Registration {
    
    public enum RegistrationState {
        pending,
        registered,
        rejected,
        timeOut;
        
        /**
         * Unrecognised codes fall back to rejected, so they are treated like a failed
         * registration.
         */
        public final static RegistrationState fromJPhoneRegistrationState(int jphoneRegistrationState){
            switch(jphoneRegistrationState){
            case JPhone.REGISTRATION_PENDING:
                return RegistrationState.pending;
            case JPhone.REGISTRATION_SUCCEEDED:
                return RegistrationState.registered;
            case JPhone.REGISTRATION_FAILED:
                return RegistrationState.rejected;
            case JPhone.REGISTRATION_TIMED_OUT:
                return RegistrationState.timeOut;
            default:
                return RegistrationState.rejected;
            }
        }
        
    };
    
    String userName = null, host = null, password = null, callerName = "", callerNumber = "", lastMessage = "";

    /**
     * Stays pending until an event carrying a different state arrives.
     */
    RegistrationState state = RegistrationState.pending;
    
    public String getHost() {
        return host;
    }

    public String getUserName() {
        return userName;
    }

    Registration(){
    }
    
    public RegistrationState getState(){
        return state;
    }
    
    String getLastMessage(){
        return lastMessage;
    }
    
    String getRegistrationId(){
        // Builds the form user:password@host; a null field appears as the text null.
        return userName + ":" + password + "@" + host;
    } 
    
    private Vector<RegistrationEventListener> registrationEventListeners = new Vector<RegistrationEventListener>();
    
    public void registerRegistrationEventListener(RegistrationEventListener listener){
        registrationEventListeners.add(listener);
    }
    
    public void removeRegistrationEventListener(RegistrationEventListener listener){
        registrationEventListeners.remove(listener);
    }
    
    public void handleRegistrationEvent(RegistrationState new_state, String message){
        lastMessage = message;
        // lastMessage is updated even for a repeated state, but listeners are called only on a
        // real change.
        if (new_state == state) return;
        state = new_state;
        // Iterating over a copy lets a listener add or remove listeners during its callback
        // without disturbing this loop.
        for (RegistrationEventListener listener : new Vector<RegistrationEventListener>(registrationEventListeners)){
            listener.stateChangedEvent(this, state);
        }
    }
}
