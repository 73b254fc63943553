package event;

/**
 * A reply to the text summon, from the given chat id.
 */
public class SummonReplyEvent {
    private final String easemobId;

    public SummonReplyEvent(String easemobId) {
        this.easemobId = easemobId;
    }

    public String getEasemobId() {
        return easemobId;
    }
}
