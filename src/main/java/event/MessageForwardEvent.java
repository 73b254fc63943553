package event;

/**
 * Asks the profile tab to show or hide the message forwarding item.
 */
public class MessageForwardEvent {
    public MessageForwardEvent() {
    }
}
