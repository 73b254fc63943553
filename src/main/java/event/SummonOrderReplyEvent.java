package event;

/**
 * A reply to the voice summon, from the given chat id.
 */
public class SummonOrderReplyEvent {
    private final String easemobId;

    public SummonOrderReplyEvent(String easemobId) {
        this.easemobId = easemobId;
    }

    public String getEasemobId() {
        return easemobId;
    }
}
