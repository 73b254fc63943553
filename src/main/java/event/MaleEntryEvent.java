package event;

/**
 * Posted when a male user taps the video chat entry.
 */
public class MaleEntryEvent {
    public MaleEntryEvent() {
    }
}
