package com.norviza.clubprogram.event;

/**
 * State of a red packet: 1 this user has it, 2 all claimed, 3 expired.
 */
public class RedpacketEvent {
    private final int status;

    public RedpacketEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
