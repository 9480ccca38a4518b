package nl.ixrivik.xcc.phone;

/**
 * The {@link PhoneEventListener PhoneEventListener} interface is used by
 * the {@link Phone} for firing events to the application
 * that influence the application state
 */
public interface PhoneEventListener {
    /**
     * Properties of the given line changed.
     */
    void linePropertyChanged(PhoneEvent evt);

    /**
     * Indicates that the given line's state has changed.
     */
    void lineStateChanged(PhoneEvent evt);

    /**
     * Events not tied to a line's state or properties; getType() tells them apart.
     */
    void phoneEventOccurred(PhoneEvent evt);
}
