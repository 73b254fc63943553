package com.daltelix.easeui.domain;

/**
 * 一个表情：图标资源和在文字里的代码（如 "[微笑]"）
 */
public class EaseEmojicon {
    private int icon;
    private String emojiText;
    private String name;

    public EaseEmojicon() {
    }

    public EaseEmojicon(int icon, String emojiText) {
        this.icon = icon;
        this.emojiText = emojiText;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public void setEmojiText(String emojiText) {
        this.emojiText = emojiText;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
