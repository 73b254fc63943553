package app.event;

/**
 * A profile field changed. Type 1 avatar, 2 nickname, 4 age, 5 location, 7 voice
 * introduction, 100 avatar frame; the value is the new text or URL. Without arguments
 * (type 0) the profile reloads.
 */
public class AvatarChangedEvent {
    private final String value;
    private final int type;

    public AvatarChangedEvent() {
        this(null, 0);
    }

    public AvatarChangedEvent(String value, int type) {
        this.value = value;
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }
}
