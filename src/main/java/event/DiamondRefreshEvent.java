package event;

/**
 * Asks the chat screen to reload the diamond balance.
 */
public class DiamondRefreshEvent {
    public DiamondRefreshEvent() {
    }
}
