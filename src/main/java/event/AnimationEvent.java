package event;

import com.daltelix.chat.AdapterMessage;

/**
 * Posted when a dice or roll message has played its animation, so the chat marks it as played.
 */
public class AnimationEvent {
    private final AdapterMessage message;

    public AnimationEvent(AdapterMessage message) {
        this.message = message;
    }

    public AdapterMessage getMessage() {
        return message;
    }
}
