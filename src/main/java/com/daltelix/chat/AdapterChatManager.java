/*
 * Wraps the IM SDK's message and conversation managers for the app's chat layer. attach registers
 * one SDK message listener and one conversation listener, and these fan events out to the
 * registered AdapterMessageListener and AdapterConversationListener lists; sending, local saving
 * and deleting also notify the message listeners after the SDK reports success. Callers pass plain
 * peer accounts or group ids, and resolveConversationIds turns them into SDK conversation ids by
 * scanning the full conversation list, falling back to a "c2c_" prefix. Every result comes back
 * asynchronously through the SDK callbacks.
 */
package com.daltelix.chat;

import com.daltelix.easecallkit.utils.EaseMsgUtils;

import com.daltelix.AdapterCallBack;
import com.daltelix.AdapterMessageListener;
import com.daltelix.easeui.EaseConstant;
import com.daltelix.util.AdapterLog;
import com.daltelix.wrapper.AdapterConversationListener;
import com.daltelix.wrapper.AdapterValueCallback;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationOperationResult;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 消息与会话：发送、本地保存、历史、删除、已读，以及消息和会话的监听。
 * 会话 id 为对方账号（单聊）或群组 id，对应 SDK 的 "c2c_" / "group_" 会话。
 */
public class AdapterChatManager {
    private static final String TAG = "AdapterChatManager";
    /**
     * An error code this class reports itself when a message cannot be found or the save list is
     * empty.
     */
    private static final int ERROR_NOT_FOUND = 6004;

    private final AdapterClient client;
    /**
     * These lists are copy-on-write, so dispatch loops iterate a snapshot: a listener may add or
     * remove listeners during a callback without a ConcurrentModificationException.
     */
    private final List<AdapterMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<AdapterConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    /**
     * Guarded by the synchronized attach. AdapterClient.init can run again for a new Application
     * context, and this flag keeps the SDK listeners from being registered a second time.
     */
    private boolean attached = false;

    AdapterChatManager(AdapterClient client) {
        this.client = client;
    }

    /** SDK 初始化后接上消息和会话的回调 */
    synchronized void attach() {
        if (attached) {
            return;
        }
        attached = true;
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                // Each SDK message is wrapped once, and the same one-element list goes to every
                // listener.
                List<AdapterMessage> messages = Collections.singletonList(new AdapterMessage(msg));
                for (AdapterMessageListener listener : messageListeners) {
                    listener.onMessageReceived(messages);
                }
            }
        });
        V2TIMManager.getConversationManager().addConversationListener(new V2TIMConversationListener() {
            @Override
            public void onNewConversation(List<V2TIMConversation> conversationList) {
                dispatchConversations(conversationList);
            }

            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                dispatchConversations(conversationList);
            }

            @Override
            public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
                for (AdapterConversationListener listener : conversationListeners) {
                    listener.onTotalUnreadCountChanged(totalUnreadCount);
                }
            }
        });
    }

    private void dispatchConversations(List<V2TIMConversation> conversationList) {
        // The list is wrapped once and shared by all listeners, rather than wrapped for each
        // listener.
        List<AdapterConversation> conversations = wrap(conversationList);
        for (AdapterConversationListener listener : conversationListeners) {
            listener.onConversationChanged(conversations);
        }
    }

    // ================= 监听 =================

    public void addMessageListener(AdapterMessageListener listener) {
        // A null listener and a listener already in the list are both ignored, so no listener is
        // called twice for one event.
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(AdapterMessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * Returns the live list, not a copy, so a caller's changes affect the next dispatch.
     */
    public List<AdapterMessageListener> getMessageListenerList() {
        return messageListeners;
    }

    public void addConversationEventListener(AdapterConversationListener listener) {
        if (listener != null && !conversationListeners.contains(listener)) {
            conversationListeners.add(listener);
        }
    }

    public void removeConversationEventListener(AdapterConversationListener listener) {
        conversationListeners.remove(listener);
    }

    // ================= 发送与保存 =================

    /** 发给单聊对方 to；成功后通知 onMessageSend，再回调 */
    public void sendMessage(final AdapterMessage message, String to, final AdapterValueCallback<AdapterMessage> callback) {
        // The group argument is null and the receiver is to, so this always sends one-to-one, at
        // default priority, with no offline push info.
        V2TIMManager.getMessageManager().sendMessage(message.getSDKMsg(), to, null,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        // Listeners and the callback get a new wrapper around the SDK's returned
                        // message, not the message object that was passed in.
                        AdapterMessage sent = new AdapterMessage(v2TIMMessage);
                        for (AdapterMessageListener listener : messageListeners) {
                            listener.onMessageSend(sent);
                        }
                        if (callback != null) {
                            callback.onSuccess(sent);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        AdapterLog.e(TAG, "send failed: " + code + " " + desc);
                        // Only on failure is the caller's own message object changed, being marked
                        // as failed; on success it is left as it was.
                        message.setStatus(EaseConstant.MESSAGE_SEND_FAILED_WRONG_NET);
                        if (callback != null) {
                            callback.onError(code, desc);
                        }
                    }
                });
    }

    /**
     * 把消息只存到本机（对方收不到），发送方和会话对方取消息的 from / to。每条存好后像发出的消息一样
     * 通知 onMessageSend（打开的聊天页随即显示），全部存完后回调最后一条。
     */
    public void saveSendMessages(final List<AdapterMessage> messages, final AdapterValueCallback<AdapterMessage> callback) {
        // A null or empty list reports ERROR_NOT_FOUND and saves nothing.
        if (messages == null || messages.isEmpty()) {
            if (callback != null) {
                callback.onError(ERROR_NOT_FOUND, "no message");
            }
            return;
        }
        // Single-element arrays let the anonymous callbacks change these values. left counts
        // inserts still outstanding, and failed makes sure the error is reported only once.
        final int[] left = {messages.size()};
        final boolean[] failed = {false};
        for (final AdapterMessage message : messages) {
            String from = message.getFrom();
            // The peer is the other party. Example: with current user "co.user.1", a message from
            // "co.user.1" to "co.user.2" is saved under "co.user.2", and a message from
            // "co.user.2" is also saved under "co.user.2".
            String peer = from != null && from.equals(client.getCurrentUser()) ? message.getTo() : from;
            V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(message.getSDKMsg(), peer, from,
                    new V2TIMValueCallback<V2TIMMessage>() {
                        @Override
                        public void onSuccess(V2TIMMessage v2TIMMessage) {
                            AdapterMessage saved = new AdapterMessage(v2TIMMessage);
                            for (AdapterMessageListener listener : messageListeners) {
                                listener.onMessageSend(saved);
                            }
                            // Success fires only when the count reaches zero and nothing failed. A
                            // failed insert never decrements left, so after any failure success is
                            // never reported. The message reported is the one whose insert
                            // finished last, which need not be the last one in the list.
                            left[0]--;
                            if (left[0] == 0 && !failed[0] && callback != null) {
                                callback.onSuccess(new AdapterMessage(v2TIMMessage));
                            }
                        }

                        @Override
                        public void onError(int code, String desc) {
                            // Only the first failure reaches the callback; later failures are
                            // dropped.
                            if (!failed[0]) {
                                failed[0] = true;
                                if (callback != null) {
                                    callback.onError(code, desc);
                                }
                            }
                        }
                    });
        }
    }

    // ================= 查询 =================

    /** 会话；还没有消息的会话也会返回（最后一条为 null，未读 0） */
    public void getConversation(final String conversationId, final AdapterValueCallback<AdapterConversation> callback) {
        // The one id is resolved to an SDK id first, then fetched. The result is wrapped with the
        // caller's id, not the SDK id.
        resolveConversationIds(Collections.singletonList(conversationId), new AdapterValueCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> ids) {
                V2TIMManager.getConversationManager().getConversation(ids.get(0), new V2TIMValueCallback<V2TIMConversation>() {
                    @Override
                    public void onSuccess(V2TIMConversation conversation) {
                        callback.onSuccess(new AdapterConversation(conversationId, conversation));
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callback.onError(code, desc);
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    /** 把会话 id 换成 SDK 的会话 id：会话列表里有的按其类型，没有的按单聊 */
    private void resolveConversationIds(final List<String> conversationIds, final AdapterValueCallback<List<String>> callback) {
        // Fetches the whole list as a single page (starting at 0, count Integer.MAX_VALUE). For
        // each id, the first conversation whose peer or group id matches supplies the SDK id; if
        // none matches, "c2c_" + id is used. Example: group "g1" in the list keeps its group SDK
        // id, while "co.user.42" with no conversation becomes "c2c_co.user.42".
        V2TIMManager.getConversationManager().getConversationList(0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                List<String> ids = new ArrayList<>();
                for (String id : conversationIds) {
                    String sdkId = "c2c_" + id;
                    for (V2TIMConversation conversation : result.getConversationList()) {
                        if (id != null && id.equals(idOf(conversation))) {
                            sdkId = conversation.getConversationID();
                            break;
                        }
                    }
                    ids.add(sdkId);
                }
                callback.onSuccess(ids);
            }

            @Override
            public void onError(int code, String desc) {
                // If the list can't be fetched, this still succeeds, mapping every id to a
                // one-to-one id. Callers therefore never see an error from this step, and a group
                // id is then handled as a one-to-one conversation.
                List<String> ids = new ArrayList<>();
                for (String id : conversationIds) {
                    ids.add("c2c_" + id);
                }
                callback.onSuccess(ids);
            }
        });
    }

    /** 全部会话，最新的在前 */
    public void getAllConversations(final AdapterValueCallback<List<AdapterConversation>> callback) {
        V2TIMManager.getConversationManager().getConversationList(0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                callback.onSuccess(wrap(result.getConversationList()));
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    public void getMessage(String msgId, final AdapterValueCallback<AdapterMessage> callback) {
        // A null id reports not-found without calling the SDK.
        if (msgId == null) {
            callback.onError(ERROR_NOT_FOUND, "message not found");
            return;
        }
        V2TIMManager.getMessageManager().findMessages(Collections.singletonList(msgId), new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                // An empty result becomes ERROR_NOT_FOUND; if several messages come back, only the
                // first is used.
                if (list.isEmpty()) {
                    callback.onError(ERROR_NOT_FOUND, "message not found");
                } else {
                    callback.onSuccess(new AdapterMessage(list.get(0)));
                }
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    /**
     * 取 startMessage 之前（为 null 时从最新开始）的 pageSize 条消息，按时间从旧到新。
     * syncSeconds 为需要从服务端补拉的时长，消息都在本机时不用补拉。
     */
    public void loadMoreOldMsgFromDB(String conversationId, AdapterMessage startMessage, int pageSize, long syncSeconds,
                                     final AdapterValueCallback<List<AdapterMessage>> callback) {
        // conversationId is passed straight to the one-to-one history call as the peer account.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(conversationId, pageSize,
                startMessage == null ? null : startMessage.getSDKMsg(), new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> list) {
                        List<AdapterMessage> messages = new ArrayList<>();
                        // Walks the SDK page from its end so the result runs oldest to newest.
                        // Because call signals are filtered out, fewer than pageSize messages can
                        // come back even when older ones exist.
                        for (int i = list.size() - 1; i >= 0; i--) {
                            AdapterMessage message = new AdapterMessage(list.get(i));
                            // call signals are the call kit's; the chat history leaves them out
                            if (!EaseMsgUtils.CALL_MSG_INFO.equals(message.getStringAttribute(EaseMsgUtils.CALL_MSG_TYPE, null))) {
                                messages.add(message);
                            }
                        }
                        callback.onSuccess(messages);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callback.onError(code, desc);
                    }
                });
    }

    /** 和某个账号的最近 count 条消息，按时间从旧到新 */
    public void loadMsgFromDbByUserId(String userId, int count, AdapterValueCallback<List<AdapterMessage>> callback) {
        // A null start message means the page begins at the newest message.
        loadMoreOldMsgFromDB(userId, null, count, 0, callback);
    }

    // ================= 已读 =================

    public void markAllMessagesAsRead(String conversationId) {
        // The id is used as the peer account, and with no callback the outcome is not reported.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(conversationId, null);
    }

    // ================= 删除 =================

    public void deleteMsg(AdapterMessage message, AdapterCallBack callBack) {
        deleteMsgs(Collections.singletonList(message), callBack);
    }

    /** 删除消息，成功后通知 onMessageDelete */
    public void deleteMsgs(final List<AdapterMessage> messages, final AdapterCallBack callBack) {
        // Unwraps each message to its SDK object; the SDK deletes the whole batch in one call.
        List<V2TIMMessage> list = new ArrayList<>();
        for (AdapterMessage message : messages) {
            list.add(message.getSDKMsg());
        }
        V2TIMManager.getMessageManager().deleteMessages(list, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // Listeners receive the caller's original wrapper list.
                for (AdapterMessageListener listener : messageListeners) {
                    listener.onMessageDelete(messages);
                }
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError(code, desc);
                }
            }
        });
    }

    /** 按 id 删除一条消息（如对方撤回） */
    public void deleteMsgByID(String msgId) {
        // Looks the message up by id, then deletes it. A lookup failure is only logged, and the
        // delete's own result is ignored.
        getMessage(msgId, new AdapterValueCallback<AdapterMessage>() {
            @Override
            public void onSuccess(AdapterMessage value) {
                deleteMsg(value, null);
            }

            @Override
            public void onError(int error, String errorMsg) {
                AdapterLog.w(TAG, "delete " + error + " " + errorMsg);
            }
        });
    }

    /** 删除会话；deleteMessages 为 false 时只从会话列表移除，聊天记录保留 */
    public void deleteConversation(String conversationId, boolean deleteMessages, AdapterCallBack callBack) {
        deleteConversations(Collections.singletonList(conversationId), deleteMessages, callBack);
    }

    public void deleteConversations(List<String> conversationIds, final boolean deleteMessages, final AdapterCallBack callBack) {
        // Ids go through the same resolution, so a group id present in the conversation list is
        // deleted as a group conversation.
        resolveConversationIds(conversationIds, new AdapterValueCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> ids) {
                V2TIMManager.getConversationManager().deleteConversationList(ids, deleteMessages,
                        new V2TIMValueCallback<List<V2TIMConversationOperationResult>>() {
                            @Override
                            public void onSuccess(List<V2TIMConversationOperationResult> results) {
                                // Per-conversation results are not checked; success means the SDK
                                // call as a whole succeeded.
                                if (callBack != null) {
                                    callBack.onSuccess();
                                }
                            }

                            @Override
                            public void onError(int code, String desc) {
                                if (callBack != null) {
                                    callBack.onError(code, desc);
                                }
                            }
                        });
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError(code, desc);
                }
            }
        });
    }

    // ================= 群组（直播间） =================

    public void enterGroup(String groupId, final AdapterCallBack callBack) {
        V2TIMManager.getInstance().joinGroup(groupId, null, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError(code, desc);
                }
            }
        });
    }

    public void quitGroup(String groupId) {
        // No callback is given, so the outcome of leaving the group is not reported.
        V2TIMManager.getInstance().quitGroup(groupId, null);
    }

    private static List<AdapterConversation> wrap(List<V2TIMConversation> list) {
        List<AdapterConversation> result = new ArrayList<>();
        for (V2TIMConversation conversation : list) {
            // The wrapper's id comes from idOf, so it is the peer account or group id, not the SDK
            // conversation id.
            result.add(new AdapterConversation(idOf(conversation), conversation));
        }
        return result;
    }

    /** 会话 id：单聊为对方账号，群聊为群组 id */
    private static String idOf(V2TIMConversation conversation) {
        return conversation.getType() == V2TIMConversation.V2TIM_GROUP
                ? conversation.getGroupID() : conversation.getUserID();
    }
}
