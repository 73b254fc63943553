package com.norviza.clubprogram.event;

import com.hyphenate.chat.EMMessage;

/**
 * Posted after a burn-after-reading or red packet photo message was handled.
 */
public class TypePhotoHandleEvent {
    private final EMMessage message;

    public TypePhotoHandleEvent(EMMessage message) {
        this.message = message;
    }

    public EMMessage getMessage() {
        return message;
    }
}
