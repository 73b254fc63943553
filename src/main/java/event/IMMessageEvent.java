package event;

/**
 * A chat message arrived from a user.
 */
public class IMMessageEvent {
    private final String userId;

    public IMMessageEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The same id, as the call square reads it.
     */
    public String getChatId() {
        return userId;
    }

    /**
     * The same id, as the video square reads it.
     */
    public String getTargetId() {
        return userId;
    }
}
