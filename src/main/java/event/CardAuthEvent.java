package event;

/**
 * Posted after the ID card certification was saved.
 */
public class CardAuthEvent {
    public CardAuthEvent() {
    }
}
