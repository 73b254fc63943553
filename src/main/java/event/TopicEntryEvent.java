package event;

/**
 * Posted when the topic entry is tapped.
 */
public class TopicEntryEvent {
    public TopicEntryEvent() {
    }
}
