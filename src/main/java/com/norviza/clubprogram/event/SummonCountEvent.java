/*
 * Carries one easemobId string, set in the constructor and replaceable through the setter. Nothing
 * checks it for null or emptiness.
 */
package com.norviza.clubprogram.event;

/**
 * 召唤次数刷新
 */

public class SummonCountEvent {

    private String easemobId;

    public SummonCountEvent(String easemobId) {
        this.easemobId = easemobId;
    }

    public String getEasemobId() {
        return easemobId;
    }

    public void setEasemobId(String easemobId) {
        this.easemobId = easemobId;
    }
}
