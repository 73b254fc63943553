/*
 * A voice template with a name, an int id, and upDiamond kept as a string rather than a number.
 */
package com.norviza.clubprogram.entiy.summon;

import java.io.Serializable;

public class VoiceTemplateBean implements Serializable {

    private String name;
    private int voiceTemplateId;
    private String upDiamond;

    public String getName() {
        return name;
    }

    public int getVoiceTemplateId() {
        return voiceTemplateId;
    }

    public String getUpDiamond() {
        return upDiamond;
    }
}
