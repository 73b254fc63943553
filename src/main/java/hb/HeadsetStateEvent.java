package hb;

/**
 * Whether a headset is plugged in.
 */
public class HeadsetStateEvent {
    private final boolean hasHeadset;

    public HeadsetStateEvent(boolean hasHeadset) {
        this.hasHeadset = hasHeadset;
    }

    public boolean hasHeadset() {
        return hasHeadset;
    }
}
