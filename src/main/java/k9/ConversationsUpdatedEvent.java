package k9;

/**
 * Posted after a cached conversation was updated.
 */
public class ConversationsUpdatedEvent {
    public ConversationsUpdatedEvent() {
    }
}
