package hb;

/**
 * Posted when a male user opens the video chat entry.
 */
public class VideoChatOpenEvent {
    public VideoChatOpenEvent() {
    }
}
