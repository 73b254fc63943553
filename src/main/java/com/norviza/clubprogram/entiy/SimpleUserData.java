/*
 * Serializable holder for a single nickname string, read through one getter.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class SimpleUserData implements Serializable {

    private String nickname;

    public String getNickname() {
        return nickname;
    }
}
