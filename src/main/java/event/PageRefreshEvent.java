package event;

/**
 * Asks the order page to refresh its page and call status.
 */
public class PageRefreshEvent {
    public PageRefreshEvent() {
    }
}
