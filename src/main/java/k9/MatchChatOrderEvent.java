package k9;

/**
 * Posted when a chat order match arrives.
 */
public class MatchChatOrderEvent {
    public MatchChatOrderEvent() {
    }
}
