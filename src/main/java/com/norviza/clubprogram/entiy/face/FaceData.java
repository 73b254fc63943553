/*
 * Serializable record of four values, each with a setter, so code can fill or update it one field
 * at a time; status is an int that reads zero until set.
 */
package com.norviza.clubprogram.entiy.face;

import java.io.Serializable;

public class FaceData implements Serializable {

    private String beautyCover;
    private int status;
    private String faceUrl;
    private String beautyVideo;

    public String getBeautyCover() {
        return beautyCover;
    }

    public void setBeautyCover(String beautyCover) {
        this.beautyCover = beautyCover;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getBeautyVideo() {
        return beautyVideo;
    }

    public void setBeautyVideo(String beautyVideo) {
        this.beautyVideo = beautyVideo;
    }
}
