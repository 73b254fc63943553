/*
 * Serializable pair of an int partyApplyId, defaulting to 0, and a string party_id, both
 * getter-only.
 */
package com.norviza.clubprogram.easemob.domain;

import java.io.Serializable;

public class EaseParty implements Serializable {

    private int partyApplyId;
    private String party_id;

    public int getPartyApplyId() {
        return partyApplyId;
    }

    public String getParty_id() {
        return party_id;
    }
}
