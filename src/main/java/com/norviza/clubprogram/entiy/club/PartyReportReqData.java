/*
 * Holds seven values for one report request (two Strings, then five ints) with getters and
 * setters, and implements Parcelable so it can travel in a Parcel. writeToParcel and the Parcel
 * constructor handle the fields in the same order, barName first and partyApplyId last.
 */
package com.norviza.clubprogram.entiy.club;

import android.os.Parcel;
import android.os.Parcelable;

public class PartyReportReqData implements Parcelable {
    private String barName;
    private String barLogo;
    private int day;
    private int rewardDiamond;
    private int targetUserId;
    private int partyId;
    private int partyApplyId;


    protected PartyReportReqData(Parcel in) {
        barName = in.readString();
        barLogo = in.readString();
        day = in.readInt();
        rewardDiamond = in.readInt();
        targetUserId = in.readInt();
        partyId = in.readInt();
        partyApplyId = in.readInt();
    }

    /**
     * Unlike the Parcel constructor, this public no-argument one leaves the Strings null and the
     * ints 0, so a caller builds an instance empty and fills it with setters before writing it.
     */
    public PartyReportReqData() {

    }

    /**
     * Android finds this CREATOR by name to rebuild instances, and it does so by calling the
     * protected Parcel constructor.
     */
    public static final Creator<PartyReportReqData> CREATOR = new Creator<PartyReportReqData>() {
        @Override
        public PartyReportReqData createFromParcel(Parcel in) {
            return new PartyReportReqData(in);
        }

        @Override
        public PartyReportReqData[] newArray(int size) {
            return new PartyReportReqData[size];
        }
    };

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

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getRewardDiamond() {
        return rewardDiamond;
    }

    public void setRewardDiamond(int rewardDiamond) {
        this.rewardDiamond = rewardDiamond;
    }

    public int getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(int targetUserId) {
        this.targetUserId = targetUserId;
    }

    public int getPartyId() {
        return partyId;
    }

    public void setPartyId(int partyId) {
        this.partyId = partyId;
    }

    public int getPartyApplyId() {
        return partyApplyId;
    }

    public void setPartyApplyId(int partyApplyId) {
        this.partyApplyId = partyApplyId;
    }

    @Override
    public int describeContents() {
        // Zero signals that the written data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(barName);
        parcel.writeString(barLogo);
        parcel.writeInt(day);
        parcel.writeInt(rewardDiamond);
        parcel.writeInt(targetUserId);
        parcel.writeInt(partyId);
        parcel.writeInt(partyApplyId);
    }
}
