package k9;

/**
 * A chat order from the given user is new.
 */
public class ChatOrderNewEvent {
    private final String userId;

    public ChatOrderNewEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
