package com.norviza.clubprogram.event;

/**
 * A club member was put on or taken off the white list (isWhite 1 on, 0 off).
 */
public class WhiteMemberListEvent {
    private final int position;
    private final int isWhite;

    public WhiteMemberListEvent(int position, int isWhite) {
        this.position = position;
        this.isWhite = isWhite;
    }

    public int getPosition() {
        return position;
    }

    public int getIsWhite() {
        return isWhite;
    }
}
