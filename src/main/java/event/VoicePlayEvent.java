package event;

/**
 * Another voice clip changed state; any status but 0 stops the other players.
 */
public class VoicePlayEvent {
    private final int status;

    public VoicePlayEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
