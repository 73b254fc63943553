/*
 * Serializable tab item with a title, a long skill id and a selected flag that can be changed.
 */
package com.norviza.clubprogram.entiy.my;

import java.io.Serializable;

public class SkillTabItemBean implements Serializable {

    private String title;
    private boolean selected;
    private long chatSkillId;

    public SkillTabItemBean() {
    }

    /**
     * Sets title and chatSkillId; selected starts false, as it does with the no-argument
     * constructor, which also leaves title null and the id 0.
     */
    public SkillTabItemBean(String title, long chatSkillId) {
        this.title = title;
        this.chatSkillId = chatSkillId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getChatSkillId() {
        return chatSkillId;
    }
}
