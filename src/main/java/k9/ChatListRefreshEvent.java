package k9;

/**
 * Asks the chat list to reload.
 */
public class ChatListRefreshEvent {
    public ChatListRefreshEvent() {
    }
}
