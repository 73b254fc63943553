package event;

/**
 * A failed send to a user, with the server's message.
 */
public class BalanceEvent {
    private final String userId;
    private final String message;

    public BalanceEvent(String userId, String message) {
        this.userId = userId;
        this.message = message;
    }

    public String getUserId() {
        return userId;
    }

    public String getMessage() {
        return message;
    }
}
