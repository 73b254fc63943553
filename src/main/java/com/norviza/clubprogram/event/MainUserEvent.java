package com.norviza.clubprogram.event;

/**
 * Asks the signed-in user's own profile to reload.
 */
public class MainUserEvent {
    public MainUserEvent() {
    }
}
