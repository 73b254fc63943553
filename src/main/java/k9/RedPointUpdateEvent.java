package k9;

/**
 * Posted when the server asks for the red points to be reloaded.
 */
public class RedPointUpdateEvent {
    public RedPointUpdateEvent() {
    }
}
