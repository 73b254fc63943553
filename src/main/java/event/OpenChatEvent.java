package event;

/**
 * Asks the main screen to open the chat tab.
 */
public class OpenChatEvent {
    public OpenChatEvent() {
    }
}
