/*
 * Holds one String, message_userinfo, readable only through its getter.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class MessageBean implements Serializable {

    private String message_userinfo;

    public String getMessage_userinfo() {
        return message_userinfo;
    }
}
