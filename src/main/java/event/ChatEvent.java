package event;

/**
 * An instruction for the chat screens. The type says what to do; type 8 shows the message.
 */
public class ChatEvent {
    private final int type;
    private String userId;
    private String message;
    private int chatCount;

    public ChatEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getChatCount() {
        return chatCount;
    }

    public void setChatCount(int chatCount) {
        this.chatCount = chatCount;
    }
}
