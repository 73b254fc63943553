/*
 * A group of emoticons with its own icon; the list is stored as given, so later changes the caller
 * makes to it show through getEmojiconList.
 */
package com.daltelix.easeui.domain;

import java.util.List;

/**
 * 一组表情，icon 为分组的图标
 */
public class EaseEmojiconGroupEntity {
    private final int icon;
    private final List<EaseEmojicon> emojiconList;

    public EaseEmojiconGroupEntity(int icon, List<EaseEmojicon> emojiconList) {
        this.icon = icon;
        this.emojiconList = emojiconList;
    }

    public int getIcon() {
        return icon;
    }

    public List<EaseEmojicon> getEmojiconList() {
        return emojiconList;
    }
}
