/*
 * Holds one avatar frame's data: id, name, diamond price, expiry days, images, type, activity
 * texts and ownership expiry time. selected and using are the only fields with setters, so they
 * are the only values client code can change after loading.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class AvatarFrameBean implements Serializable {

    private long avatarFrameId;
    private String name;
    private int diamond;
    private int expireDays;
    private String image;
    private String labelUrl;
    private int type;
    private String activityDesc;
    private boolean selected;
    /**
     * A long, unlike the int day count in expireDays.
     */
    private long ownedExpiredTime;
    /**
     * An int rather than a boolean; setUsing writes any value with no range check.
     */
    private int using;
    private String activityUrl;
    private String descNote;

    public long getAvatarFrameId() {
        return avatarFrameId;
    }

    public String getName() {
        return name;
    }

    public int getDiamond() {
        return diamond;
    }

    public int getExpireDays() {
        return expireDays;
    }

    public String getImage() {
        return image;
    }

    public String getLabelUrl() {
        return labelUrl;
    }

    public int getType() {
        return type;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getOwnedExpiredTime() {
        return ownedExpiredTime;
    }

    public int getUsing() {
        return using;
    }

    public void setUsing(int using) {
        this.using = using;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public String getDescNote() {
        return descNote;
    }
}
