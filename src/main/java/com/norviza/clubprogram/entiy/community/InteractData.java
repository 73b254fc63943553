/*
 * Getter-only Serializable record of an int type, a remark, a UserInfo and five String ids; unset
 * Strings read null and the type reads zero.
 */
package com.norviza.clubprogram.entiy.community;

import com.norviza.clubprogram.entiy.login.UserInfo;
import java.io.Serializable;

public class InteractData implements Serializable {

    private String userId;
    private String remark;
    /**
     * An int code whose allowed values are not defined in this type.
     */
    private int type;
    private String dynamicId;
    private String selfId;
    private UserInfo userBox;
    private String dynamicDetailId;
    private String targetId;

    public String getUserId() {
        return userId;
    }

    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public String getSelfId() {
        return selfId;
    }

    public UserInfo getUserBox() {
        return userBox;
    }

    public String getDynamicDetailId() {
        return dynamicDetailId;
    }

    public String getTargetId() {
        return targetId;
    }
}
