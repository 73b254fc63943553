package event;

/**
 * Posted when the video chat violation period is over.
 */
public class ChatViolationEvent {
    public ChatViolationEvent() {
    }
}
