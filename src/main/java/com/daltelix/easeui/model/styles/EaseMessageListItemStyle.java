package com.daltelix.easeui.model.styles;

/**
 * 消息列表每行的样式：是否显示昵称和头像
 */
public class EaseMessageListItemStyle {
    private boolean showUserNick;
    private boolean showAvatar = true;

    public boolean isShowUserNick() {
        return showUserNick;
    }

    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
    }

    public boolean isShowAvatar() {
        return showAvatar;
    }

    public void setShowAvatar(boolean showAvatar) {
        this.showAvatar = showAvatar;
    }
}
