/*
 * Groups AccostTemplateBean entries into three lists named image, text and audio. Each getter
 * returns the stored list, so changes made to an item show through this result.
 */
package com.norviza.clubprogram.entiy.club;

import java.io.Serializable;
import java.util.List;

public class AccostTemplateResultBean implements Serializable {

    private List<AccostTemplateBean> image;
    private List<AccostTemplateBean> text;
    private List<AccostTemplateBean> audio;

    public List<AccostTemplateBean> getImage() {
        return image;
    }

    public List<AccostTemplateBean> getText() {
        return text;
    }

    public List<AccostTemplateBean> getAudio() {
        return audio;
    }
}
