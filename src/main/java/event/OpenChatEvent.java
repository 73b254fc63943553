package event;

/**
 * Asks the main screen to open the one-click accost (the order panel's accost button).
 */
public class OpenChatEvent {
    public OpenChatEvent() {
    }
}
