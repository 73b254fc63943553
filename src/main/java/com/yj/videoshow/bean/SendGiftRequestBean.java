/*
 * Collects the four values for a gift send: combo, gift count, gift template id and live stream
 * id, held as primitives with plain accessors.
 */
package com.yj.videoshow.bean;

public class SendGiftRequestBean {

    /**
     * Primitive fields start at 0, never null, so an unset value cannot be told apart from an
     * explicit 0.
     */
    private int combo;
    private long giftCount;
    private long giftTemplateId;
    private long liveStreamId;

    public int getCombo() {
        return combo;
    }
    public long getGiftCount() {
        return giftCount;
    }
    public long getGiftTemplateId() {
        return giftTemplateId;
    }
    public long getLiveStreamId() {
        return liveStreamId;
    }
    public void setCombo(int combo) {
        this.combo = combo;
    }
    public void setGiftCount(long giftCount) {
        this.giftCount = giftCount;
    }
    public void setGiftTemplateId(long giftTemplateId) {
        this.giftTemplateId = giftTemplateId;
    }
    public void setLiveStreamId(long liveStreamId) {
        this.liveStreamId = liveStreamId;
    }
}
