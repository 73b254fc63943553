package com.norviza.clubprogram.event;

/**
 * Asks the accost page to reload its remaining greeting count.
 */
public class AccostRefreshEvent {
    private final int type;

    public AccostRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
