package k9;

/**
 * Posted when the pub tab should be shown.
 */
public class PubTabEvent {
    public PubTabEvent() {
    }
}
