package event;

/**
 * Asks the call screens to end the call because the account was signed out.
 */
public class LogoutEvent {
    public LogoutEvent() {
    }
}
