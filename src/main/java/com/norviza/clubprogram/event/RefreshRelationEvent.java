package com.norviza.clubprogram.event;

/**
 * Tells the chat screens what happened to a private message or relation. The type says what;
 * type 8 carries a message to show.
 */
public class RefreshRelationEvent {
    private final int type;
    private String msg;

    public RefreshRelationEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
