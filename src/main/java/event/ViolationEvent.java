package event;

/**
 * A video chat violation notice, with the text to show.
 */
public class ViolationEvent {
    private String message;

    public ViolationEvent() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
