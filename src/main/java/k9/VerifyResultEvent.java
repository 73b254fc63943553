package k9;

/**
 * Posted when a review result arrives.
 */
public class VerifyResultEvent {
    public VerifyResultEvent() {
    }
}
