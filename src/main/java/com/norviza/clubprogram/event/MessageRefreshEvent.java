package com.norviza.clubprogram.event;

/**
 * Carries no payload. Any listener must fetch whatever data it needs itself.
 */
public class MessageRefreshEvent {

    /**
     * The chat this refresh is for; null (never set by the posters) refreshes any open chat.
     */
    private String userId;

    public MessageRefreshEvent() {
    }

    public String getUserId() {
        return userId;
    }
}
