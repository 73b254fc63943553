package app.message;

/**
 * The skill review state changed: submitted (true) or failed (false, with the reason).
 */
public class SkillUpdateEvent {
    private final boolean success;
    private final String reason;

    public SkillUpdateEvent(boolean success, String reason) {
        this.success = success;
        this.reason = reason;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getReason() {
        return reason;
    }
}
