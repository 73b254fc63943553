package k9;

/**
 * The account was blocked, with the text to show.
 */
public class AccountBlockEvent {
    private String text;

    public AccountBlockEvent() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
