/*
 * Carries two long ids, keepUserId and platformId, as one item in the list that
 * ResolveAccountConflictsRequest wraps; both read 0 until set.
 */
package com.norviza.clubprogram.entiy;

public class ConflictSubmitBean {
    private long keepUserId;
    private long platformId;

    public long getKeepUserId() {
        return keepUserId;
    }

    public long getPlatformId() {
        return platformId;
    }

    public void setKeepUserId(long keepUserId) {
        this.keepUserId = keepUserId;
    }

    public void setPlatformId(long platformId) {
        this.platformId = platformId;
    }
}
