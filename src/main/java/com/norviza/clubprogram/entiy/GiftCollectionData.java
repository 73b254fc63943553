/*
 * One named gift collection split into unlocked and locked GiftDetailInfoData lists. selected and
 * showUnlock are the only fields with setters, so they are the state client code may change after
 * loading.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;
import java.util.List;

public class GiftCollectionData implements Serializable {

    private String collectionName;
    /**
     * A String beside the int total, so showing or comparing them as a ratio needs parsing.
     */
    private String unlockedCount;
    private int totalCount;
    private boolean selected;
    private boolean showUnlock;
    private List<GiftDetailInfoData> unlockedList;
    private List<GiftDetailInfoData> lockedList;

    public String getCollectionName() {
        return collectionName;
    }

    public String getUnlockedCount() {
        return unlockedCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isShowUnlock() {
        return showUnlock;
    }

    public void setShowUnlock(boolean showUnlock) {
        this.showUnlock = showUnlock;
    }

    public List<GiftDetailInfoData> getUnlockedList() {
        return unlockedList;
    }

    public List<GiftDetailInfoData> getLockedList() {
        return lockedList;
    }
}
