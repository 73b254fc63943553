package com.norviza.clubprogram.event;

/**
 * Tells the home cards that a member's state changed: status 0 removed, 1 invited, 2 joined.
 */
public class HomeListMemberEvent {
    private final String userId;
    private final int status;

    public HomeListMemberEvent(String userId, int status) {
        this.userId = userId;
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public int getStatus() {
        return status;
    }
}
