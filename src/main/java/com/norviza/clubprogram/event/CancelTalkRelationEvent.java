package com.norviza.clubprogram.event;

/**
 * Posted when the chat relation with a user is cancelled; a profile showing that user reloads.
 */
public class CancelTalkRelationEvent {
    private final String userId;

    public CancelTalkRelationEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
