package hb;

/**
 * A reply to the voice summon, from the given chat id.
 */
public class VoiceReplyEvent {
    private final String targetId;

    public VoiceReplyEvent(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetId() {
        return targetId;
    }
}
