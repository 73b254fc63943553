package app.chat;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.daltelix.AdapterCallBack;
import com.daltelix.chat.AdapterClient;
import com.daltelix.chat.AdapterConversation;
import com.daltelix.chat.AdapterMessage;
import com.daltelix.easeui.EaseConstant;
import com.daltelix.wrapper.AdapterConversationListener;
import com.daltelix.wrapper.AdapterValueCallback;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.LocalConversationBean;
import com.norviza.clubprogram.entiy.club.MemberData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import event.ConversationRefreshEvent;
import f9.ChatDataStore;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天的本地缓存：会话列表、用户信息、备注、邀请消息和未读数。
 * 数据存放在 ChatDataStore（见 ChatFacade），这里按页面需要读写。
 */
public class ConversationCache extends ChatFacade {
    private static volatile ConversationCache instance;

    private final ChatDataStore store;
    private Handler handler;

    // 未读数：会话消息、通知、系统消息
    private int unreadCount = 0;
    private int messageUnreadCount = 0;
    private int noticeUnreadCount = 0;
    private int systemUnreadCount = 0;

    private ConversationCache(Context context) {
        super(context);
        store = new ChatDataStore(context);
    }

    public static ConversationCache getInstance() {
        if (instance == null) {
            synchronized (ConversationCache.class) {
                if (instance == null) {
                    instance = new ConversationCache(MyApplication.getInstance().getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** 回调切到这个 Looper 所在线程 */
    public void attachLooper(Looper looper) {
        handler = new Handler(looper);
    }

    /** 当前聊天账号，为 null 表示已退出，清空缓存 */
    public void setCurrentUser(String userId) {
        if (userId == null) {
            clearCache();
        }
    }

    /** 自己在聊天里显示的昵称 */
    public void setNickname(String nickname) {
        saveConfig("nickname", nickname);
    }

    // ================= 用户信息 =================

    public Map<String, MemberData> getMembers() {
        return getMemberMap();
    }

    public Map<String, MemberData> getMemberCache() {
        return getMemberMap();
    }

    public void addMember(MemberData member) {
        saveMember(member);
    }

    public void putMember(MemberData member) {
        saveMember(member);
    }

    public void putMember(MemberData member, String avatarFrame) {
        member.setAvatarFrame(avatarFrame);
        saveMember(member);
    }

    public void cacheMember(MemberData member, String avatarFrame) {
        putMember(member, avatarFrame);
    }

    public void saveMember(MemberData member, String avatarFrame, int nicknameChangeColor) {
        member.setAvatarFrame(avatarFrame);
        member.setNicknameChangeColor(nicknameChangeColor);
        saveMember(member);
    }

    public void updateMember(MemberData member, String avatarFrame, int nicknameChangeColor) {
        saveMember(member, avatarFrame, nicknameChangeColor);
    }

    public void removeMember(String userId) {
        store.removeMember(userId);
    }

    public void remove(String userId) {
        removeMember(userId);
    }

    public void removeFromCache(String userId) {
        removeMember(userId);
    }

    /** 亲密度变化 */
    public void updateIntimacy(String userId, int intimacy) {
        MemberData member = getMemberMap().get(userId);
        if (member != null) {
            member.setIntimacy(intimacy);
            saveMember(member);
        }
    }

    // ================= 备注 =================

    public void saveRemark(String userId, String remark) {
        saveStringPair("remark_" + userId, TextUtils.isEmpty(remark) ? null : remark);
    }

    public void updateRemark(String userId, String remark) {
        saveRemark(userId, remark);
    }

    /** 本地备注名，没有时为 null */
    public String getAlias(String userId) {
        return getStringValue("remark_" + userId);
    }

    public String getCachedNickname(String userId) {
        return getAlias(userId);
    }

    // ================= 邀请消息 =================

    public void setInviteMessageId(String userId, String messageId) {
        saveStringPair("invite_" + userId, messageId);
    }

    public void updateMessageId(String userId, String messageId) {
        setInviteMessageId(userId, messageId);
    }

    public String getInviteMessageId(String userId) {
        return getStringValue("invite_" + userId);
    }

    public String getConversationId(String userId) {
        return getInviteMessageId(userId);
    }

    public void removeChatState(String userId) {
        saveStringPair("invite_" + userId, null);
    }

    // ================= 会话 =================

    /**
     * @param reload 为 true 时先重新读取本地数据
     */
    public List<LocalConversationBean> getConversations(boolean reload) {
        if (reload) {
            loadConversations();
        }
        return getConversations();
    }

    /** 置顶的在前，其余按最后更新时间倒序 */
    public List<LocalConversationBean> getSortedConversations(boolean reload) {
        List<LocalConversationBean> list = new ArrayList<>(getConversations(reload));
        Collections.sort(list);
        return list;
    }

    public boolean hasConversation(String conversationId) {
        for (LocalConversationBean bean : getConversations()) {
            String id = bean.getConversationId();
            if (id != null && (id.equals(conversationId) || id.equals("co.user." + conversationId))) {
                return true;
            }
        }
        return false;
    }

    public void deleteConversation(String conversationId) {
        store.removeConversation(conversationId);
        refreshUnread();
    }

    public void removeConversation(String conversationId) {
        deleteConversation(conversationId);
    }

    public void removeMessages(String conversationId) {
        clearHistory(conversationId);
        refreshUnread();
    }

    public void markConversationRead(AdapterConversation conversation) {
        refreshUnread();
    }

    /** 登录后同步会话：按聊天 SDK 的会话更新本地会话列表 */
    public void syncConversations() {
        AdapterClient.getInstance().chatManager().getAllConversations(new AdapterValueCallback<List<AdapterConversation>>() {
            @Override
            public void onSuccess(List<AdapterConversation> value) {
                updateConversations(value);
            }

            @Override
            public void onError(int error, String errorMsg) {
                loadConversations();
            }
        });
    }

    public void loadConversations() {
        refreshUnread();
    }

    public void reload() {
        loadConversations();
    }

    /** 登录后开始接收会话变化，并先同步一次 */
    public void registerListeners() {
        if (conversationListener == null) {
            conversationListener = new AdapterConversationListener() {
                @Override
                public void onConversationChanged(List<AdapterConversation> conversations) {
                    updateConversations(conversations);
                }

                @Override
                public void onTotalUnreadCountChanged(long count) {
                }
            };
            AdapterClient.getInstance().chatManager().addConversationEventListener(conversationListener);
        }
        syncConversations();
    }

    // ================= 会话内容（来自聊天 SDK） =================

    /** 系统通知单独显示，系统指令不显示 */
    private static final String SYSTEM_MESSAGE = "system_message";
    private static final String SYSTEM_CMD = "system_cmd";

    private AdapterConversationListener conversationListener;

    /**
     * 用 SDK 的会话更新本地会话：最后一条消息的显示文字、时间、未读数，是否召唤回复（lastMsgType "1"），
     * 女生收到未回复的消息。系统通知的未读数单独记。更新后通知会话页面刷新。
     */
    void updateConversations(List<AdapterConversation> conversations) {
        String me = AdapterClient.getInstance().getCurrentUser();
        for (AdapterConversation conversation : conversations) {
            if (conversation.isGroup()) {
                continue;
            }
            String id = conversation.conversationId().replace("co.user.", "");
            AdapterMessage last = conversation.getLastMessage();
            if (SYSTEM_MESSAGE.equals(id)) {
                systemUnreadCount = conversation.getUnreadMsgCount();
                continue;
            }
            if (SYSTEM_CMD.equals(id) || last == null || (me != null && me.replace("co.user.", "").equals(id))) {
                continue;
            }
            LocalConversationBean bean = findConversation(id);
            if (bean == null) {
                bean = new LocalConversationBean();
                bean.setConversationId(id);
            }
            bean.setUnreadCount(conversation.getUnreadMsgCount());
            bean.setLastUpdateTime(last.getMsgTime());
            bean.setMsgShow(ConversationText.of(last));
            bean.setLastMsgType(TextUtils.isEmpty(last.getStringAttribute("chat_order_content", ""))
                    && TextUtils.isEmpty(last.getLocalStringAttribute("chat_order_content", "")) ? "0" : "1");
            boolean received = last.direct() == AdapterMessage.Direct.RECEIVE;
            bean.setIsGirlNoReply(received && MyApplication.getInstance().getUserInfo().getSex() == 2);
            String userInfo = last.getStringAttribute(EaseConstant.MESSAGE_USERINFO, "");
            if (received && !TextUtils.isEmpty(userInfo)) {
                bean.setUserInfo(userInfo);
            }
            saveConversation(bean, false);
        }
        refreshUnread();
        EventBus.getDefault().post(new ConversationRefreshEvent());
    }

    private LocalConversationBean findConversation(String id) {
        for (LocalConversationBean bean : getConversations()) {
            if (id.equals(bean.getConversationId())) {
                return bean;
            }
        }
        return null;
    }

    /** 清空内存里的未读数和用户信息 */
    public void clearCache() {
        store.clearMembers();
        unreadCount = 0;
        messageUnreadCount = 0;
        noticeUnreadCount = 0;
        systemUnreadCount = 0;
    }

    // ================= 未读数 =================

    /** 按本地会话重新统计未读消息数 */
    public void refreshUnread() {
        int count = 0;
        for (LocalConversationBean bean : getConversations()) {
            count += bean.getUnreadCount();
        }
        messageUnreadCount = count;
        unreadCount = messageUnreadCount + noticeUnreadCount + systemUnreadCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setMessageUnreadCount(int count) {
        messageUnreadCount = count;
    }

    public void setNoticeUnreadCount(int count) {
        noticeUnreadCount = count;
    }

    public void setSystemUnreadCount(int count) {
        systemUnreadCount = count;
    }

    public int getSystemUnreadCount() {
        return systemUnreadCount;
    }

    public int getNoticeUnreadCount() {
        return noticeUnreadCount;
    }

    // ================= 退出 =================

    public void logout(final AdapterCallBack callBack) {
        logoutIm(callBack);
    }

    /** 清掉本地缓存并退出聊天账号，完成后回调 */
    public void logoutIm(final AdapterCallBack callBack) {
        clearCache();
        AdapterClient.getInstance().logout(new AdapterCallBack() {
            @Override
            public void onSuccess() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                    }
                });
            }

            @Override
            public void onError(final int code, final String message) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onError(code, message);
                        }
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    private void post(Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
        } else {
            runnable.run();
        }
    }

    // ================= 定位 =================

    /** 记下最近一次的位置（需要定位权限） */
    public void requestLocation(Context context) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    saveConfig("latitude", String.valueOf(location.getLatitude()));
                    saveConfig("longitude", String.valueOf(location.getLongitude()));
                    return;
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
