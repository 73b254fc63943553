/*
 * Result of sending a gift: a diamond balance string, the target UserInfo, bag gifts, award
 * strings, an intimacy double, a CommentData and a fragment total. It shares four of its fields
 * with PubGiftResultBean.
 */
package com.norviza.clubprogram.entiy.club;

import com.norviza.clubprogram.entiy.community.CommentData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import java.io.Serializable;
import java.util.List;

public class GiftSendData implements Serializable {

    private String assetDiamond;
    private UserInfo targetUserInfo;
    private List<GiftTemplateData> bagGiftInfoList;
    private List<String> luckGiftPondAwardList;
    /**
     * A double, so fractional values are kept; it reads 0.0 when never set.
     */
    private double intimacy;
    private CommentData comment;
    private int totalFragmentsCount;

    public String getAssetDiamond() {
        return assetDiamond;
    }

    public UserInfo getTargetUserInfo() {
        return targetUserInfo;
    }

    public List<GiftTemplateData> getBagGiftInfoList() {
        return bagGiftInfoList;
    }

    public List<String> getLuckGiftPondAwardList() {
        return luckGiftPondAwardList;
    }

    public double getIntimacy() {
        return intimacy;
    }

    public CommentData getComment() {
        return comment;
    }

    public int getTotalFragmentsCount() {
        return totalFragmentsCount;
    }
}
