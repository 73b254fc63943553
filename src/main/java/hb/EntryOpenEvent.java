package hb;

/**
 * Posted when the topic entry is tapped.
 */
public class EntryOpenEvent {
    public EntryOpenEvent() {
    }
}
