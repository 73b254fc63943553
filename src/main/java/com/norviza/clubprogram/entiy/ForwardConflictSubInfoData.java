/*
 * Describes one conflict entry. It links a conflicting user and a forward user, each with a long
 * id and a String code, to one platform given by id and name. It also carries selectedPos, a value
 * that starts at -1 and changes only through setSelectedPos, so a choice made for this entry can
 * be stored alongside the data.
 */
package com.norviza.clubprogram.entiy;

public class ForwardConflictSubInfoData {
    /**
     * The long ids read 0 when never set, while the String fields read null.
     */
    private long conflictUserId;
    private String conflictUserMobile;
    private String conflictUserUniqueCode;
    private long forwardUserId;
    private String forwardUserUniqueCode;
    private long platformId;
    private String platformName;

    /**
     * Starts at -1, which no zero-based index can equal, so an unset entry can be told apart from
     * any stored position.
     */
    private int selectedPos = -1;

    public long getConflictUserId() {
        return conflictUserId;
    }

    public String getConflictUserMobile() {
        return conflictUserMobile;
    }

    public String getConflictUserUniqueCode() {
        return conflictUserUniqueCode;
    }

    public long getForwardUserId() {
        return forwardUserId;
    }

    public String getForwardUserUniqueCode() {
        return forwardUserUniqueCode;
    }

    public long getPlatformId() {
        return platformId;
    }

    public String getPlatformName() {
        return platformName;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public void setConflictUserId(long conflictUserId) {
        this.conflictUserId = conflictUserId;
    }

    public void setConflictUserMobile(String conflictUserMobile) {
        this.conflictUserMobile = conflictUserMobile;
    }

    public void setConflictUserUniqueCode(String conflictUserUniqueCode) {
        this.conflictUserUniqueCode = conflictUserUniqueCode;
    }

    public void setForwardUserId(long forwardUserId) {
        this.forwardUserId = forwardUserId;
    }

    public void setForwardUserUniqueCode(String forwardUserUniqueCode) {
        this.forwardUserUniqueCode = forwardUserUniqueCode;
    }

    public void setPlatformId(long platformId) {
        this.platformId = platformId;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }
}
