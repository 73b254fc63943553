/*
 * Read-only serializable pair: the free nickname changes left as an int, and a diamond price held
 * as a string.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class ProfileModifyConfigBean implements Serializable {

    private int freeModifyNicknameTimesLeft;
    /**
     * Held as a String, so it must be parsed before any arithmetic.
     */
    private String modifyNicknameDiamonds;

    public int getFreeModifyNicknameTimesLeft() {
        return freeModifyNicknameTimesLeft;
    }

    public String getModifyNicknameDiamonds() {
        return modifyNicknameDiamonds;
    }
}
