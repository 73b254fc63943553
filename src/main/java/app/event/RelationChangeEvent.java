package app.event;

/**
 * The relation with a user changed; type 1 means an accost reply was sent.
 */
public class RelationChangeEvent {
    private final int type;
    private final String targetId;

    public RelationChangeEvent(int type, String targetId) {
        this.type = type;
        this.targetId = targetId;
    }

    public int getType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }
}
