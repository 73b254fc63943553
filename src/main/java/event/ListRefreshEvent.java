package event;

/**
 * Asks the chat screen of a user (or any, when userId is empty) to reload its list.
 */
public class ListRefreshEvent {
    private final String userId;

    public ListRefreshEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
