/*
 * Read-only fragment shop list plus the user's fragment count.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;
import java.util.List;

public class LuckyBagFragmentBean implements Serializable {

    private List<LuckyBagFragmentItemBean> shopInfoList;
    /**
     * A String, while each item's fragmentsCount is an int, so comparing them needs parsing.
     */
    private String userFragmentsCount;

    public List<LuckyBagFragmentItemBean> getShopInfoList() {
        return shopInfoList;
    }

    public String getUserFragmentsCount() {
        return userFragmentsCount;
    }
}
