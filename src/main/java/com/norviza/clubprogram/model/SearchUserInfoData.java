/*
 * Pairs an int existence flag with a nested UserInfoBean that holds one user's profile values and
 * relationship flags and ids. Every member is a plain field behind a getter and setter, with no
 * checks or derived values. On a freshly built instance userInfo is null and isUserExist is 0. A
 * reader that skips both checks gets null from getUserInfo.
 */
package com.norviza.clubprogram.model;

public class SearchUserInfoData {

    private UserInfoBean userInfo;
    /**
     * Stored as an int, not a boolean. Nothing here gives particular values a meaning, and it
     * reads 0 before setIsUserExist runs.
     */
    private int isUserExist;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public int getIsUserExist() {
        return isUserExist;
    }

    public void setIsUserExist(int isUserExist) {
        this.isUserExist = isUserExist;
    }

    /**
     * Static nested bean that can be built without an outer instance. Each field stays null or 0
     * until its setter runs.
     */
    public static class UserInfoBean {

        /**
         * A String, while uniqueCode below is an int. The two are separate identifiers with
         * separate setters, and nothing keeps them in step.
         */
        private String userId;
        private int uniqueCode; //靓号

        private String nickname;
        /**
         * An int code whose values this class does not define; an unset bean reads 0.
         */
        private int sex;
        private String avatar;
        private int isBeautyCertification; //美女认证状态
        private int vip; //是否为大v
        private int charmValue; //魅力值
        private int isFriend; //是否好友
        /**
         * isApply and isInvite sit beside isFriend as int flags. No code here ties them to applyId
         * or friendInviteId, so whoever fills the bean must keep flag and id consistent.
         */
        private int isApply;
        private int isInvite;
        /**
         * Both ids default to 0, so an unset id reads the same as an id of 0.
         */
        private int applyId;
        private int friendInviteId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getUniqueCode() {
            return uniqueCode;
        }

        public void setUniqueCode(int uniqueCode) {
            this.uniqueCode = uniqueCode;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getIsBeautyCertification() {
            return isBeautyCertification;
        }

        public void setIsBeautyCertification(int isBeautyCertification) {
            this.isBeautyCertification = isBeautyCertification;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public int getCharmValue() {
            return charmValue;
        }

        public void setCharmValue(int charmValue) {
            this.charmValue = charmValue;
        }

        public int getIsFriend() {
            return isFriend;
        }

        public void setIsFriend(int isFriend) {
            this.isFriend = isFriend;
        }

        public int getIsApply() {
            return isApply;
        }

        public void setIsApply(int isApply) {
            this.isApply = isApply;
        }

        public int getIsInvite() {
            return isInvite;
        }

        public void setIsInvite(int isInvite) {
            this.isInvite = isInvite;
        }

        public int getApplyId() {
            return applyId;
        }

        public void setApplyId(int applyId) {
            this.applyId = applyId;
        }

        public int getFriendInviteId() {
            return friendInviteId;
        }

        public void setFriendInviteId(int friendInviteId) {
            this.friendInviteId = friendInviteId;
        }
    }


}
