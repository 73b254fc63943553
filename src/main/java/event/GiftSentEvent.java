package event;

/**
 * Posted after a gift was sent.
 */
public class GiftSentEvent {
    public GiftSentEvent() {
    }
}
