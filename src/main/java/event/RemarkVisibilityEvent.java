package event;

/**
 * Shows or hides the remark on the profile.
 */
public class RemarkVisibilityEvent {
    private final boolean visible;

    public RemarkVisibilityEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
