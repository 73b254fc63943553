package event;

/**
 * Asks the conversation screens to reload.
 */
public class ConversationRefreshEvent {
    public ConversationRefreshEvent() {
    }
}
