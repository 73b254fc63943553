/*
 * Getter-only Serializable record of three Strings; expireTime is text, not a number, so callers
 * must parse it themselves.
 */
package com.norviza.clubprogram.entiy.club;

import java.io.Serializable;

public class TopData implements Serializable {

    private String topId;
    private String content;
    private String expireTime;

    public String getTopId() {
        return topId;
    }

    public String getContent() {
        return content;
    }

    public String getExpireTime() {
        return expireTime;
    }
}
