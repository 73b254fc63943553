/*
 * One template with content text, selected and playing flags, a status code, rate and send-count
 * strings, and an int id. content, selected and the id have setters, while playing has only a
 * getter.
 */
package com.norviza.clubprogram.entiy.club;

import java.io.Serializable;

public class AccostTemplateBean implements Serializable {

    private String content;
    private boolean selected;
    private boolean playing;
    private int status;
    /**
     * successRate and sendTimes are Strings, not numbers, so any arithmetic on them needs parsing
     * first.
     */
    private String successRate;
    private String sendTimes;
    private int accostTemplateId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getStatus() {
        return status;
    }

    public String getSuccessRate() {
        return successRate;
    }

    public String getSendTimes() {
        return sendTimes;
    }

    public int getAccostTemplateId() {
        return accostTemplateId;
    }

    public void setAccostTemplateId(int accostTemplateId) {
        this.accostTemplateId = accostTemplateId;
    }
}
