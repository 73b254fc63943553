/*
 * Read-only wrapper around a list of LuckyBagDetailItemBean entries, which is null if never
 * assigned.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;
import java.util.List;

public class UserLuckyBagDetailBean implements Serializable {

    private List<LuckyBagDetailItemBean> bagUserDetailList;

    public List<LuckyBagDetailItemBean> getBagUserDetailList() {
        return bagUserDetailList;
    }
}
