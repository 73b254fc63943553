// Stand-in for Tencent IM's V2TIMConversationManager (no registry serves the SDK): the signed-in
// account's conversations, read from the in-memory IMServer, and their change events.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each event re-reads the conversation from IMServer, and a conversation counts as new whenever
 * exactly one visible message remains, so deleting down to one message fires onNewConversation
 * again, unlike the SDK.
 */
public class V2TIMConversationManager {
    private final List<V2TIMConversationListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMConversationManager() {
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** A page of conversations, the latest first; nextSeq is the index of the next page. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMConversation> all = IMServer.conversations(me);
        // nextSeq is a list index here, unlike the SDK's opaque cursor taken from the previous
        // page: nextSeq 0 with count 20 gives items 0 to 19, and a negative count gives an empty
        // page.
        int from = (int) Math.min(nextSeq, all.size());
        int to = Math.min(from + Math.max(count, 0), all.size());
        V2TIMManager.succeed(callback, new V2TIMConversationResult(new ArrayList<>(all.subList(from, to))));
    }

    /** The conversation "c2c_&lt;userID&gt;" or "group_&lt;groupID&gt;"; an empty one when it has no message yet. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (conversationID == null || !(conversationID.startsWith("c2c_") || conversationID.startsWith("group_"))) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "invalid conversationID");
            return;
        }
        V2TIMManager.succeed(callback, IMServer.conversation(me, conversationID));
    }

    /** Deletes conversations; with clearMessage false their messages stay and only the list entry goes. */
    public void deleteConversationList(List<String> conversationIDList, boolean clearMessage,
                                       V2TIMValueCallback<List<V2TIMConversationOperationResult>> callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMConversationOperationResult> results = new ArrayList<>();
        for (String id : conversationIDList) {
            if (clearMessage) {
                IMServer.deleteConversation(me, id);
            } else {
                IMServer.hideConversation(me, id);
            }
            results.add(new V2TIMConversationOperationResult());
        }
        V2TIMManager.succeed(callback, results);
        notifyUnread(me);
    }

    /** Tells the listeners that a conversation of the signed-in account changed (or is new). */
    void notifyChanged(final String me, String conversationID) {
        if (!me.equals(V2TIMManager.getInstance().getLoginUser()) || listeners.isEmpty()) {
            return;
        }
        final V2TIMConversation conversation = IMServer.conversation(me, conversationID);
        if (conversation.getLastMessage() == null) {
            notifyUnread(me);
            return;
        }
        final boolean isNew = IMServer.older(me, conversation.getUserID(), conversation.getGroupID(), null, 2).size() == 1;
        V2TIMManager.post(new Runnable() {
            @Override
            public void run() {
                for (V2TIMConversationListener listener : listeners) {
                    if (isNew) {
                        listener.onNewConversation(Collections.singletonList(conversation));
                    } else {
                        listener.onConversationChanged(Collections.singletonList(conversation));
                    }
                }
            }
        });
        notifyUnread(me);
    }

    private void notifyUnread(String me) {
        if (listeners.isEmpty()) {
            return;
        }
        final long total = IMServer.totalUnread(me);
        V2TIMManager.post(new Runnable() {
            @Override
            public void run() {
                for (V2TIMConversationListener listener : listeners) {
                    listener.onTotalUnreadMessageCountChanged(total);
                }
            }
        });
    }
}
