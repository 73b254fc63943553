package event;

/**
 * Tells the chat screen that the peer's state changed.
 */
public class UserStateEvent {
    public UserStateEvent() {
    }
}
