/*
 * Club state: a clubUser as MemberData, an OpenBean with ready and end times, an ApplyData,
 * membership and invite flags held as ints, diamond counters, profile strings, user and video
 * lists, and a group id. Setters exist only for clubUser, open, apply, isFirstJoinClub,
 * clubUserType, isJoin and isApply. Those seven are the fields code can update in place; every
 * other field has a getter only.
 */
package com.norviza.clubprogram.entiy.club;

import com.norviza.clubprogram.entiy.login.UserInfo;
import java.io.Serializable;
import java.util.List;

public class ClubData implements Serializable {

    /**
     * Kept apart from memberList, and replaced or cleared only through setClubUser.
     */
    private MemberData clubUser;
    private OpenBean open;
    private ApplyData apply;
    private int isFirstJoinClub;
    private int clubUserType;
    /**
     * The getter returns the stored list, so adding or removing items through it changes this
     * object.
     */
    private List<MemberData> memberList;
    private int clubId;
    private String todayTask;
    /**
     * diamondSendHour, dayDiamond and totalDiamond are plain ints with no range checks here.
     */
    private int diamondSendHour;
    private int dayDiamond;
    private String name;
    private int vip;
    private String introduce;
    private int totalDiamond;
    private int isHideIdentity;
    private String avatar;
    /**
     * isJoin and isApply are ints, not booleans, and both can be changed through setters.
     */
    private int isJoin;
    private int isApply;
    private int isRealphoto;
    private String userId;
    private String easemobGroupId;
    /**
     * Holds UserInfo from the login package, not MemberData as memberList does.
     */
    private List<UserInfo> randGirlList;
    private List<VideoData> randVideoList;
    private int isInvite;
    private String clubInviteId;
    /**
     * 1: members are hidden from visitors
     */
    private int isHide;

    public MemberData getClubUser() {
        return clubUser;
    }

    public void setClubUser(MemberData clubUser) {
        this.clubUser = clubUser;
    }

    public OpenBean getOpen() {
        return open;
    }

    public void setOpen(OpenBean open) {
        this.open = open;
    }

    public ApplyData getApply() {
        return apply;
    }

    public void setApply(ApplyData apply) {
        this.apply = apply;
    }

    public int getIsFirstJoinClub() {
        return isFirstJoinClub;
    }

    public void setIsFirstJoinClub(int isFirstJoinClub) {
        this.isFirstJoinClub = isFirstJoinClub;
    }

    public int getClubUserType() {
        return clubUserType;
    }

    public void setClubUserType(int clubUserType) {
        this.clubUserType = clubUserType;
    }

    public List<MemberData> getMemberList() {
        return memberList;
    }

    public int getClubId() {
        return clubId;
    }

    public String getTodayTask() {
        return todayTask;
    }

    public int getDiamondSendHour() {
        return diamondSendHour;
    }

    public int getDayDiamond() {
        return dayDiamond;
    }

    public String getName() {
        return name;
    }

    public int getVip() {
        return vip;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getTotalDiamond() {
        return totalDiamond;
    }

    public int getIsHideIdentity() {
        return isHideIdentity;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public int getIsApply() {
        return isApply;
    }

    public void setIsApply(int isApply) {
        this.isApply = isApply;
    }

    public int getIsRealphoto() {
        return isRealphoto;
    }

    public String getUserId() {
        return userId;
    }

    public String getEasemobGroupId() {
        return easemobGroupId;
    }

    public List<UserInfo> getRandGirlList() {
        return randGirlList;
    }

    public List<VideoData> getRandVideoList() {
        return randVideoList;
    }

    public int getIsInvite() {
        return isInvite;
    }

    public String getClubInviteId() {
        return clubInviteId;
    }

    public int getIsHide() {
        return isHide;
    }

    /**
     * A static nested class, so it can be created and serialized without a ClubData instance. Its
     * clubId is separate from the outer clubId, and nothing here keeps the two equal.
     */
    public static class OpenBean implements Serializable {

        private int clubId;
        /**
         * readyTime and endTime are longs, unlike the String times in other beans.
         */
        private long readyTime;
        private long endTime;

        public int getClubId() {
            return clubId;
        }

        public long getReadyTime() {
            return readyTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
