package event;

/**
 * A reply to the pub summon, from the given chat id.
 */
public class PubReplyEvent {
    private final String easemobId;

    public PubReplyEvent(String easemobId) {
        this.easemobId = easemobId;
    }

    public String getEasemobId() {
        return easemobId;
    }

    /**
     * The same chat id, as ChatSummonFragment reads it.
     */
    public String getTargetId() {
        return easemobId;
    }
}
