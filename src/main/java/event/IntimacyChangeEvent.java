/*
 * Immutable carrier of a user id and that user's new intimacy value, both fixed at construction
 * and read only through getters.
 */
package event;

/**
 * The intimacy with a user changed.
 */
public class IntimacyChangeEvent {
    private final String userId;
    private final int intimacy;

    public IntimacyChangeEvent(String userId, int intimacy) {
        this.userId = userId;
        this.intimacy = intimacy;
    }

    public String getUserId() {
        return userId;
    }

    public int getIntimacy() {
        return intimacy;
    }
}
