package event;

/**
 * Asks the order page to reload its orders.
 */
public class OrderRefreshEvent {
    public OrderRefreshEvent() {
    }
}
