package k9;

/**
 * Result of the community certification review, with the reason when it failed.
 */
public class LiveStateEvent {
    private final boolean passed;
    private final String reason;

    public LiveStateEvent(boolean passed, String reason) {
        this.passed = passed;
        this.reason = reason;
    }

    public boolean isPassed() {
        return passed;
    }

    public String getReason() {
        return reason;
    }
}
