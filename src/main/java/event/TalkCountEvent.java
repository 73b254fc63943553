package event;

/**
 * One more talk with the given user.
 */
public class TalkCountEvent {
    private final long userId;

    public TalkCountEvent(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
