/*
 * Serializable summary that holds a list of ForwardPlatformInfoData plus two long codes, status
 * and conflictResolveResult, each reading 0 until set.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;
import java.util.List;

public class ForwardPlatformStatusData implements Serializable {
    private long conflictResolveResult;
    /**
     * Serializing this object serializes the list too, so the list implementation, and not only
     * its elements, must be Serializable.
     */
    private List<ForwardPlatformInfoData> platforms;
    private long status;

    public long getConflictResolveResult() {
        return conflictResolveResult;
    }

    public List<ForwardPlatformInfoData> getPlatforms() {
        return platforms;
    }

    public long getStatus() {
        return status;
    }

    public void setConflictResolveResult(long conflictResolveResult) {
        this.conflictResolveResult = conflictResolveResult;
    }

    public void setPlatforms(List<ForwardPlatformInfoData> platforms) {
        this.platforms = platforms;
    }

    public void setStatus(long status) {
        this.status = status;
    }

}
