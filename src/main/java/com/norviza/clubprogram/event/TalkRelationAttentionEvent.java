package com.norviza.clubprogram.event;

/**
 * Posted when a chat relation with a user is set up; a profile showing that user reloads.
 */
public class TalkRelationAttentionEvent {
    private final String userId;

    public TalkRelationAttentionEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
