/*
 * Read-only record of a reward with goods name, icon URL and creation time, all as strings, so no
 * date is parsed here.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class SignRewardInfoBean implements Serializable {
    private String goodsName;
    private String iconUrl;
    private String gmtCreate;

    public String getGoodsName() {
        return goodsName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }
}
