package event;

/**
 * Asks the voice meet page to switch to its video tab.
 */
public class SwitchToVideoEvent {
    public SwitchToVideoEvent() {
    }
}
