/*
 * Holds getter-only scalar fields plus a list of nested PartyApplyListBean rows, each row its own
 * object. The outer record has no setters, so it cannot change once it is filled. Each row has
 * setters for applyStatus, verifyArrive, verifyTime, sendbackReason, boyIsReport and checkTime.
 * Code can therefore update a single row in place, and anyone holding the same list sees the
 * change.
 */
package com.norviza.clubprogram.entiy.club;

import java.io.Serializable;
import java.util.List;

public class PartyListData implements Serializable {

    private String barName;
    private int day;
    private int diamond;
    private String barLogo;
    private int status;
    private int isFinish;
    /**
     * Null if never filled; getPartyApplyList hands back this same list object, so changes made
     * through it change this record.
     */
    private List<PartyApplyListBean> partyApplyList;
    private int userCount;
    private int isFull;
    /**
     * cancelTime and finishTime are long, so they hold values beyond the int range without
     * overflowing.
     */
    private long cancelTime;
    private long finishTime;
    private int partyId;

    public String getBarName() {
        return barName;
    }

    public int getDay() {
        return day;
    }

    public int getDiamond() {
        return diamond;
    }

    public String getBarLogo() {
        return barLogo;
    }

    public int getStatus() {
        return status;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public List<PartyApplyListBean> getPartyApplyList() {
        return partyApplyList;
    }

    public int getUserCount() {
        return userCount;
    }

    public int getIsFull() {
        return isFull;
    }

    public long getCancelTime() {
        return cancelTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public int getPartyId() {
        return partyId;
    }

    /**
     * Static, so a row can exist and be serialized without an outer instance. It must be
     * Serializable itself, because Java serialization of the outer list fails on any element that
     * is not.
     */
    public static class PartyApplyListBean implements Serializable {

        private int applyStatus;
        private int userId;
        private String avatar;
        private String nickname;
        private int charmValue;
        private int verifyArrive;
        /**
         * verifyTime, checkTime and arriveTime are long numbers, while gmtCreate below is kept as
         * a String and must be parsed before any time comparison.
         */
        private long verifyTime;
        private int sendbackReason;
        private int boyIsReport;
        private int partyApplyId;
        private long checkTime;
        private int isArrive;
        private long arriveTime;
        private String gmtCreate;
        /**
         * Repeats the outer partyId field by name only; nothing here keeps the two values in step.
         */
        private int partyId;

        public int getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(int applyStatus) {
            this.applyStatus = applyStatus;
        }

        public int getUserId() {
            return userId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getCharmValue() {
            return charmValue;
        }

        public int getVerifyArrive() {
            return verifyArrive;
        }

        public void setVerifyArrive(int verifyArrive) {
            this.verifyArrive = verifyArrive;
        }

        public long getVerifyTime() {
            return verifyTime;
        }

        public void setVerifyTime(long verifyTime) {
            this.verifyTime = verifyTime;
        }

        public int getSendbackReason() {
            return sendbackReason;
        }

        public void setSendbackReason(int sendbackReason) {
            this.sendbackReason = sendbackReason;
        }

        public int getBoyIsReport() {
            return boyIsReport;
        }

        public void setBoyIsReport(int boyIsReport) {
            this.boyIsReport = boyIsReport;
        }

        public int getPartyApplyId() {
            return partyApplyId;
        }

        public long getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(long checkTime) {
            this.checkTime = checkTime;
        }

        public int getIsArrive() {
            return isArrive;
        }

        public long getArriveTime() {
            return arriveTime;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public int getPartyId() {
            return partyId;
        }
    }
}
