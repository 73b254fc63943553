/*
 * Read-only serializable result that bundles bag gifts as GiftTemplateData, a diamond balance as a
 * string, award strings and a fragment total. GiftSendData in the club package declares the same
 * four fields under the same names.
 */
package com.norviza.clubprogram.entiy;

import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import java.io.Serializable;
import java.util.List;

public class PubGiftResultBean implements Serializable {

    private List<GiftTemplateData> bagGiftInfoList;
    private String assetDiamond;
    private List<String> luckGiftPondAwardList;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int totalFragmentsCount;

    public List<GiftTemplateData> getBagGiftInfoList() {
        return bagGiftInfoList;
    }

    public String getAssetDiamond() {
        return assetDiamond;
    }

    public List<String> getLuckGiftPondAwardList() {
        return luckGiftPondAwardList;
    }

    public int getTotalFragmentsCount() {
        return totalFragmentsCount;
    }
}
