/*
 * A card with a string id, an int type and an expiry timestamp held as a long, readable only
 * through getters.
 */
package com.norviza.clubprogram.entiy.summon;

import java.io.Serializable;

public class CardBean implements Serializable {

    private String cardId;
    private int type;
    private long expireTimestamp;

    public String getCardId() {
        return cardId;
    }

    public int getType() {
        return type;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }
}
