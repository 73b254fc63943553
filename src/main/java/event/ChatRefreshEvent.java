package event;

/**
 * Asks the summon page to reload its entries.
 */
public class ChatRefreshEvent {
    public ChatRefreshEvent() {
    }
}
