/*
 * Serializable record of three Strings; only errorMsg has a setter, so code can attach a message
 * after loading.
 */
package com.norviza.clubprogram.entiy.community;

import java.io.Serializable;

public class VoiceData implements Serializable {

    private String errorMsg;
    private String orderNum;
    private String voiceId;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getVoiceId() {
        return voiceId;
    }
}
