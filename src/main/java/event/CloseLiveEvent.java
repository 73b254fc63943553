package event;

/**
 * Asks the host screen to close its live show.
 */
public class CloseLiveEvent {
    public CloseLiveEvent() {
    }
}
