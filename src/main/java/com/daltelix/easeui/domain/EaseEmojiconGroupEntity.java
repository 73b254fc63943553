package com.daltelix.easeui.domain;

import java.util.List;

/**
 * 一组表情，icon 为分组的图标
 */
public class EaseEmojiconGroupEntity {
    private int icon;
    private String name;
    private List<EaseEmojicon> emojiconList;

    public EaseEmojiconGroupEntity() {
    }

    public EaseEmojiconGroupEntity(int icon, List<EaseEmojicon> emojiconList) {
        this.icon = icon;
        this.emojiconList = emojiconList;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<EaseEmojicon> getEmojiconList() {
        return emojiconList;
    }

    public void setEmojiconList(List<EaseEmojicon> emojiconList) {
        this.emojiconList = emojiconList;
    }
}
