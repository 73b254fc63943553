/*
 * Read-only serializable record of one diamond entry: avatar, creation time text, remark, an int
 * status and the diamond amount as text.
 */
package com.norviza.clubprogram.entiy.my;

import java.io.Serializable;

public class DiamondDetailListData implements Serializable {

    private String avatar;
    private String gmtCreate;
    private String remark;
    /**
     * Defaults to 0 when absent, so a missing status reads the same as status 0.
     */
    private int status;
    private String diamond;

    public String getAvatar() {
        return avatar;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public String getDiamond() {
        return diamond;
    }
}
