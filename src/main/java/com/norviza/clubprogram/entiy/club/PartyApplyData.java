/*
 * Carries one record of 33 fields (twenty ints, eight longs and five Strings) with a getter and
 * setter for each, and implements Android's Parcelable so the record can be flattened into a
 * Parcel and rebuilt. writeToParcel writes the fields in one fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The two lists must
 * stay in step, because a Parcel holds no field names and a read in the wrong place shifts every
 * value after it.
 */
package com.norviza.clubprogram.entiy.club;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The only constructor takes a Parcel and is protected, so code in other packages that is not a
 * subclass gets instances only through CREATOR.createFromParcel.
 */
public class PartyApplyData implements Parcelable {

    private int partyApplyId;
    private int type;
    private int userId;
    private int barId;
    private int partyId;
    private int day;
    private int applyStatus;
    /**
     * The times are longs while gmtCreate is a String, so the code fixes no unit for them, and
     * comparing gmtCreate with them needs parsing first.
     */
    private long checkTime;
    /**
     * This and the other is-prefixed and report fields are plain ints; nothing here limits them to
     * any set of values, so readers must handle whatever number arrives.
     */
    private int isArrive;
    private long arriveTime;
    private int verifyArrive;
    private long verifyTime;
    private int sendbackReason;
    private int isCancel;
    private long applyCancelTime;
    private int girlIsReport;
    private int boyIsReport;
    private int isFinish;
    private String gmtCreate;
    private String nickname;
    private String avatar;
    private int vip;
    private String barName;
    private String barLogo;
    private int userCount;
    private int diamond;
    private int status;
    private long cancelTime;
    private int isSettlement;
    private long settlementTime;
    private int isFull;
    private long fullTime;
    private long finishTime;

    /**
     * Reads 33 values in exactly writeToParcel's order: the fixed-size part is 20 ints at 4 bytes
     * and 8 longs at 8 bytes, 144 bytes in all, with the five Strings interleaved where they were
     * written. Adding a field means adding one read here and one write there, at the same position
     * and with the same type.
     */
    protected PartyApplyData(Parcel in) {
        partyApplyId = in.readInt();
        type = in.readInt();
        userId = in.readInt();
        barId = in.readInt();
        partyId = in.readInt();
        day = in.readInt();
        applyStatus = in.readInt();
        // checkTime is the first long; reading it with readInt instead would take only four of its
        // eight bytes, so isArrive and every later field would be read from the wrong position.
        checkTime = in.readLong();
        isArrive = in.readInt();
        arriveTime = in.readLong();
        verifyArrive = in.readInt();
        verifyTime = in.readLong();
        sendbackReason = in.readInt();
        isCancel = in.readInt();
        applyCancelTime = in.readLong();
        girlIsReport = in.readInt();
        boyIsReport = in.readInt();
        isFinish = in.readInt();
        // readString returns null when null was written, so the five String fields can arrive null
        // after unparcelling, and callers must be ready for it.
        gmtCreate = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        vip = in.readInt();
        barName = in.readString();
        barLogo = in.readString();
        userCount = in.readInt();
        diamond = in.readInt();
        status = in.readInt();
        cancelTime = in.readLong();
        isSettlement = in.readInt();
        settlementTime = in.readLong();
        isFull = in.readInt();
        fullTime = in.readLong();
        finishTime = in.readLong();
    }

    /**
     * Android looks up this public static CREATOR field by name when unparcelling the type, so its
     * name and modifiers must stay as they are.
     */
    public static final Creator<PartyApplyData> CREATOR = new Creator<PartyApplyData>() {
        @Override
        public PartyApplyData createFromParcel(Parcel in) {
            return new PartyApplyData(in);
        }

        @Override
        public PartyApplyData[] newArray(int size) {
            return new PartyApplyData[size];
        }
    };

    public int getPartyApplyId() {
        return partyApplyId;
    }

    public void setPartyApplyId(int partyApplyId) {
        this.partyApplyId = partyApplyId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getBarId() {
        return barId;
    }

    public void setBarId(int barId) {
        this.barId = barId;
    }

    public int getPartyId() {
        return partyId;
    }

    public void setPartyId(int partyId) {
        this.partyId = partyId;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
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

    public void setIsArrive(int isArrive) {
        this.isArrive = isArrive;
    }

    public long getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(long arriveTime) {
        this.arriveTime = arriveTime;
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

    public int getIsCancel() {
        return isCancel;
    }

    public void setIsCancel(int isCancel) {
        this.isCancel = isCancel;
    }

    public long getApplyCancelTime() {
        return applyCancelTime;
    }

    public void setApplyCancelTime(long applyCancelTime) {
        this.applyCancelTime = applyCancelTime;
    }

    public int getGirlIsReport() {
        return girlIsReport;
    }

    public void setGirlIsReport(int girlIsReport) {
        this.girlIsReport = girlIsReport;
    }

    public int getBoyIsReport() {
        return boyIsReport;
    }

    public void setBoyIsReport(int boyIsReport) {
        this.boyIsReport = boyIsReport;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getBarName() {
        return barName;
    }

    public void setBarName(String barName) {
        this.barName = barName;
    }

    public String getBarLogo() {
        return barLogo;
    }

    public void setBarLogo(String barLogo) {
        this.barLogo = barLogo;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(long cancelTime) {
        this.cancelTime = cancelTime;
    }

    public int getIsSettlement() {
        return isSettlement;
    }

    public void setIsSettlement(int isSettlement) {
        this.isSettlement = isSettlement;
    }

    public long getSettlementTime() {
        return settlementTime;
    }

    public void setSettlementTime(long settlementTime) {
        this.settlementTime = settlementTime;
    }

    public int getIsFull() {
        return isFull;
    }

    public void setIsFull(int isFull) {
        this.isFull = isFull;
    }

    public long getFullTime() {
        return fullTime;
    }

    public void setFullTime(long fullTime) {
        this.fullTime = fullTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    /**
     * Returning 0 declares that the flattened data holds no file descriptors, which holds since
     * only ints, longs and Strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is ignored, so the output is the same whatever flags the caller passes.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here is the wire format: partyApplyId first, then type, and so on down
        // to finishTime last, matching the constructor line for line.
        parcel.writeInt(partyApplyId);
        parcel.writeInt(type);
        parcel.writeInt(userId);
        parcel.writeInt(barId);
        parcel.writeInt(partyId);
        parcel.writeInt(day);
        parcel.writeInt(applyStatus);
        parcel.writeLong(checkTime);
        parcel.writeInt(isArrive);
        parcel.writeLong(arriveTime);
        parcel.writeInt(verifyArrive);
        parcel.writeLong(verifyTime);
        parcel.writeInt(sendbackReason);
        parcel.writeInt(isCancel);
        parcel.writeLong(applyCancelTime);
        parcel.writeInt(girlIsReport);
        parcel.writeInt(boyIsReport);
        parcel.writeInt(isFinish);
        // Strings are written in place between ints rather than grouped at the end, so their
        // position in the order matters as much as any number's.
        parcel.writeString(gmtCreate);
        parcel.writeString(nickname);
        parcel.writeString(avatar);
        parcel.writeInt(vip);
        parcel.writeString(barName);
        parcel.writeString(barLogo);
        parcel.writeInt(userCount);
        parcel.writeInt(diamond);
        parcel.writeInt(status);
        parcel.writeLong(cancelTime);
        parcel.writeInt(isSettlement);
        parcel.writeLong(settlementTime);
        parcel.writeInt(isFull);
        parcel.writeLong(fullTime);
        // As the last write, finishTime is also the last read in the constructor, and new fields
        // added after it must be appended in both places.
        parcel.writeLong(finishTime);
    }
}
