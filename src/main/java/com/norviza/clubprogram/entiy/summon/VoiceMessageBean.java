/*
 * A voice message with a remote path, a local path and a length. Both paths can be read and set.
 */
package com.norviza.clubprogram.entiy.summon;

import java.io.Serializable;

public class VoiceMessageBean implements Serializable {

    private String remotePath;
    private String localPath;
    private int length;

    public String getRemotePath() {
        return remotePath;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * length has a setter but no getter in this class, so here it can only be written.
     */
    public void setLength(int length) {
        this.length = length;
    }
}
