package com.daltelix.easeui.model.styles;

/**
 * 消息列表每行的样式，由消息列表交给每一行
 */
public class EaseMessageListItemStyle {
}
