package event;

/**
 * Posted after a dress-up was renewed or the user info changed on the server.
 */
public class RenewSuccessEvent {
    public RenewSuccessEvent() {
    }
}
