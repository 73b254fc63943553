package event;

/**
 * Posted when the video chat is muted as a penalty.
 */
public class ViolationMuteEvent {
    public ViolationMuteEvent() {
    }
}
