package k9;

/**
 * A chat order from the given user is done.
 */
public class ChatOrderDoneEvent {
    private final String userId;

    public ChatOrderDoneEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
