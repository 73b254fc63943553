/*
 * Getter-only Serializable pair of long values, both zero until filled.
 */
package com.norviza.clubprogram.entiy.community;

import java.io.Serializable;

public class SummonDetail implements Serializable {

    private long expireTime;
    private long commentCount;

    public long getExpireTime() {
        return expireTime;
    }

    public long getCommentCount() {
        return commentCount;
    }
}
