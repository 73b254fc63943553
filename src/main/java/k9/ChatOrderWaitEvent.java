package k9;

/**
 * A chat order from the given user is waiting.
 */
public class ChatOrderWaitEvent {
    private final String userId;

    public ChatOrderWaitEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
