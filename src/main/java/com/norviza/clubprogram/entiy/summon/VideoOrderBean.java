/*
 * A video order with an order number, a video id and an error message. The class offers getters
 * for all three fields.
 */
package com.norviza.clubprogram.entiy.summon;

import java.io.Serializable;

public class VideoOrderBean implements Serializable {

    private String errorMsg;
    private String orderNum;
    private String videoId;

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * errorMsg is the only field that can be set after creation.
     */
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getVideoId() {
        return videoId;
    }
}
