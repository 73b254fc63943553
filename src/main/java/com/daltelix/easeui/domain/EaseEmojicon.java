/*
 * An immutable pair of a drawable resource id and the text code that stands for that emoticon.
 */
package com.daltelix.easeui.domain;

/**
 * 一个表情：图标资源和在文字里的代码（如 "[微笑]"）
 */
public class EaseEmojicon {
    private final int icon;
    private final String emojiText;

    public EaseEmojicon(int icon, String emojiText) {
        this.icon = icon;
        this.emojiText = emojiText;
    }

    public int getIcon() {
        return icon;
    }

    public String getEmojiText() {
        return emojiText;
    }
}
