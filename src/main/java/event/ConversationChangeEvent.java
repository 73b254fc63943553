package event;

/**
 * Posted when a conversation was cleared (false) or created (true).
 */
public class ConversationChangeEvent {
    private final boolean exists;

    public ConversationChangeEvent(boolean exists) {
        this.exists = exists;
    }

    public boolean isExists() {
        return exists;
    }
}
