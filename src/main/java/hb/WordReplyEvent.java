package hb;

/**
 * A reply to the word summon, from the given chat id.
 */
public class WordReplyEvent {
    private final String targetId;

    public WordReplyEvent(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetId() {
        return targetId;
    }
}
