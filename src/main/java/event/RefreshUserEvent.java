package event;

/**
 * Posted a few seconds after a payment was started, to reload the user.
 */
public class RefreshUserEvent {
    public RefreshUserEvent() {
    }
}
