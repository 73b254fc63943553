package event;

/**
 * Asks the main screen to open the dynamic tab.
 */
public class OpenDynamicEvent {
    public OpenDynamicEvent() {
    }
}
