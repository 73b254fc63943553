/*
 * Plain data holder that pairs a list of normal chat types with a list of voice chat types; both
 * lists stay null until their setters are called.
 */
package com.norviza.clubprogram.entiy.summon;

import java.util.List;

public class ChatTypeSummaryBean {

    private List<ChatTypeBean> normalChatTypes;

    /**
     * 语音类型
     */
    private List<ChatTypeBean> voiceChatTypes;

    public List<ChatTypeBean> getNormalChatTypes() {
        return normalChatTypes;
    }

    public List<ChatTypeBean> getVoiceChatTypes() {
        return voiceChatTypes;
    }

    public void setNormalChatTypes(List<ChatTypeBean> normalChatTypes) {
        this.normalChatTypes = normalChatTypes;
    }

    public void setVoiceChatTypes(List<ChatTypeBean> voiceChatTypes) {
        this.voiceChatTypes = voiceChatTypes;
    }
}
