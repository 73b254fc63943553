// Stand-in for Tencent IM's V2TIMConversationResult (no registry serves the SDK): one page of the
// conversation list.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMConversationResult {
    private final boolean finished;
    private final List<V2TIMConversation> conversationList;

    V2TIMConversationResult(boolean finished, List<V2TIMConversation> conversationList) {
        this.finished = finished;
        this.conversationList = conversationList;
    }

    public boolean isFinished() {
        return finished;
    }

    public List<V2TIMConversation> getConversationList() {
        return conversationList;
    }
}
