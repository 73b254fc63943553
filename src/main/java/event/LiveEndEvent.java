package event;

/**
 * Asks the guest screen to leave the live show.
 */
public class LiveEndEvent {
    public LiveEndEvent() {
    }
}
