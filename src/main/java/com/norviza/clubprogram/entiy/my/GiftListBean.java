/*
 * Serializable gift summary holding three int counts and three lists of GiftTempListBean entries,
 * with getters only. Each list is returned as the stored reference and reads null when absent, and
 * nothing in the class checks that a list's size matches the counts.
 */
package com.norviza.clubprogram.entiy.my;

import java.io.Serializable;
import java.util.List;

public class GiftListBean implements Serializable {

    private int totalSendCount;
    private int totalReceiveCount;
    private int lockCount;
    private List<GiftTempListBean> giftTempList;
    private List<GiftTempListBean> sendGifttempList;
    private List<GiftTempListBean> receiveGifttempList;

    public int getTotalSendCount() {
        return totalSendCount;
    }

    public int getTotalReceiveCount() {
        return totalReceiveCount;
    }

    public int getLockCount() {
        return lockCount;
    }

    public List<GiftTempListBean> getGiftTempList() {
        return giftTempList;
    }

    public List<GiftTempListBean> getSendGifttempList() {
        return sendGifttempList;
    }

    public List<GiftTempListBean> getReceiveGifttempList() {
        return receiveGifttempList;
    }

    /**
     * A static nested class, so entries need no enclosing GiftListBean instance and can be
     * serialized on their own; each entry is read-only, with an int lock flag, logo and shadow
     * logo URLs, a name, a diamond amount as text and an int count.
     */
    public static class GiftTempListBean implements Serializable {

        private int isLock;
        private String logo;
        private String shadowLogo;
        private String name;
        private String diamond;
        private int count;

        public int getIsLock() {
            return isLock;
        }

        public String getLogo() {
            return logo;
        }

        public String getShadowLogo() {
            return shadowLogo;
        }

        public String getName() {
            return name;
        }

        public String getDiamond() {
            return diamond;
        }

        public int getCount() {
            return count;
        }
    }
}
