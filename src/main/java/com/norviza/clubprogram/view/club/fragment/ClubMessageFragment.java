/*
 * Drives the message tab. Each resume reloads conversations, friends and live rooms through
 * ChatListPresenter, which answers through the ChatListView callbacks showConversations,
 * showFriendIds, showLiveList and showError. showConversations rebuilds the list from the full
 * conversation set each time, folding some conversations into grouped rows and moving unread
 * counts onto the entry badges. EventBus events either reload conversations or ask
 * ConversationCache to sync. initView registers for events and sets the list and refresh
 * listeners; onDestroyView undoes that registration and removes the presenter's conversation
 * listener.
 */
package com.norviza.clubprogram.view.club.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.easemob.widget.EaseConversationList;
import com.norviza.clubprogram.entiy.LiveInfoData;
import com.norviza.clubprogram.entiy.LocalConversationBean;
import com.norviza.clubprogram.entiy.my.ForwardPlatformBean;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.club.activity.ForwardPlatformMsgListActivity;
import com.norviza.clubprogram.view.club.activity.OrderReplyListActivity;
import com.norviza.clubprogram.view.club.activity.SystemNotificationActivity;
import com.norviza.clubprogram.view.community.activity.InteractActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.chat.ConversationCache;
import app.presenter.ChatListPresenter;
import app.presenter.ChatListView;
import app.util.ImageLoader;
import app.util.PreferencesHelper;
import event.ConversationRefreshEvent;
import k9.ChatListRefreshEvent;
import k9.ConversationsUpdatedEvent;

/**
 * 消息页（主页的消息标签）：召唤回复、互动通知、系统通知、官方客服的入口，推荐的直播，
 * 以及会话列表。召唤回复的会话（男生）合成一行“召唤回复”，代收平台的会话按平台各合成一行。
 */
public class ClubMessageFragment extends BaseMvpFragment<ChatListPresenter> implements ChatListView {
    /** 官方客服 */
    private static final String SERVICE_USER_ID = "3";
    /**
     * Preference key set once the user hides the notification banner; while it is true the banner
     * stays hidden even if notifications are off.
     */
    private static final String KEY_HIDE_OPEN_NOTICE = "hide_open_notice";

    TextView tvOpenNotice;
    ImageView imNoticeHide;
    LinearLayout layoutOpenNotice;
    EaseConversationList conversationListView;
    TextView tvOrderUnreadNumber;
    LinearLayout layoutContainer;
    RelativeLayout layoutOrder;
    TextView tvInteractUnreadNumber;
    TextView tvSystemUnreadNumber;
    TextView tvServiceUnreadNumber;
    SwipeRefreshLayout swipeLayout;
    ImageView ivOrder;
    RelativeLayout layoutInteract;
    LinearLayout layoutNoData;
    RelativeLayout layoutService;
    FrameLayout layoutEnterLive;
    ImageView imgLiveCover;
    TextView tvLiveName;
    ImageView imgLiveLevel;
    TextView tvLivePrice;
    TextView tvLiveIntroduce;
    TextView tvLiveCountTime;

    /**
     * The first live from the latest non-empty list; a later empty list only hides the entry and
     * leaves this value in place.
     */
    private LiveInfoData recommendedLive;
    /**
     * Set when the user closes the live entry; it is an instance field, not a preference, so
     * unlike the hidden banner it lasts only as long as this fragment object.
     */
    private boolean liveEntryClosed;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_club_message;
    }

    @Override
    protected ChatListPresenter createPresenter() {
        return new ChatListPresenter();
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroyView, so each created view pairs with one
        // registration; EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        conversationListView.init();
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items come from the list's own rows, which include the grouped rows, so a
                // grouped row opens through its own id in openConversation.
                LocalConversationBean conversation = conversationListView.getItem(position);
                if (conversation != null) {
                    openConversation(conversation.getConversationId());
                }
            }
        });
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh loads friends with isRefresh true; showFriendIds then stops the
                // spinner, syncs the cache and reloads conversations.
                presenter.loadFriends(true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is rechecked on every resume because the user may come back from the system
        // notification settings that tv_open_notice opens.
        updateOpenNotice();
        // Every resume reloads all three sources; loadConversations gets false, true at every call
        // in this class.
        presenter.loadConversations(false, true);
        presenter.loadFriends(false);
        presenter.loadLiveList();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Undoes the registration from initView and detaches the presenter's conversation listener
        // before the view is torn down.
        presenter.removeConversationListener();
        super.onDestroyView();
    }

    /** 点会话：召唤回复、代收平台、系统通知各有自己的列表，其余进入聊天 */
    private void openConversation(String conversationId) {
        // These ids match the ones showConversations gives its grouped rows: "order" for the
        // single order row and "forward" plus a platform id for each platform row; "admin" opens
        // system notifications.
        if ("order".equals(conversationId)) {
            startActivity(new Intent(activity, OrderReplyListActivity.class));
        } else if (conversationId.startsWith("forward")) {
            Intent intent = new Intent(activity, ForwardPlatformMsgListActivity.class);
            // Strips the seven-character "forward" prefix: "forward12" gives platform id 12.
            intent.putExtra("platformId", Long.parseLong(conversationId.substring(7)));
            startActivity(intent);
        } else if ("admin".equals(conversationId)) {
            startActivity(new Intent(activity, SystemNotificationActivity.class));
        } else {
            // Any other id is a chat partner, opened with the "co.user." prefix added.
            ChatActivity.start(activity, "co.user." + conversationId);
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_open_notice) {
            // Opens this app's page in the system notification settings, where the user can turn
            // on the notifications the banner asks for.
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            startActivity(intent);
        } else if (id == R.id.im_notice_hide) {
            // Stored in preferences, so the banner also stays hidden on later resumes and in later
            // sessions.
            PreferencesHelper.putBoolean(KEY_HIDE_OPEN_NOTICE, true);
            layoutOpenNotice.setVisibility(View.GONE);
        } else if (id == R.id.layout_order) {
            // Clears the stored order count that showConversations adds to the badge; the unread
            // count summed from conversations is not changed here.
            PreferencesHelper.putInt("OrderUnreadCount", 0);
            startActivity(new Intent(activity, OrderReplyListActivity.class));
        } else if (id == R.id.layout_interact) {
            // Zeroes the interaction count in the cache before opening the list; the badge shows
            // the new value on the next showConversations.
            ConversationCache.getInstance().setNoticeUnreadCount(0);
            startActivity(new Intent(activity, InteractActivity.class));
        } else if (id == R.id.tv_system) {
            startActivity(new Intent(activity, SystemNotificationActivity.class));
        } else if (id == R.id.tv_service) {
            ChatActivity.startChat(activity, "co.user." + SERVICE_USER_ID);
        } else if (id == R.id.layout_enter_live) {
            // Only a shown live with an id can be opened; the target activity is addressed by its
            // class name string through ComponentName.
            if (recommendedLive != null && recommendedLive.getid() != null) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(activity, "com.yj.videoshow.business.livshowguest.LiveShowGuestActivity"));
                intent.putExtra("liveStreamId", recommendedLive.getid().longValue());
                startActivity(intent);
            }
        } else if (id == R.id.img_close_live_enter) {
            // Hides the entry for the rest of this fragment's life, because showLiveList checks
            // this flag first.
            liveEntryClosed = true;
            layoutEnterLive.setVisibility(View.GONE);
        }
    }

    private void updateOpenNotice() {
        // The banner hides if notifications are enabled or the banner was dismissed. Example:
        // notifications off and never dismissed gives VISIBLE.
        boolean enabled = NotificationManagerCompat.from(activity).areNotificationsEnabled();
        layoutOpenNotice.setVisibility(enabled || PreferencesHelper.getBoolean(KEY_HIDE_OPEN_NOTICE) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showFriendIds(List<String> ids, boolean isRefresh) {
        swipeLayout.setRefreshing(false);
        if (isRefresh) {
            // Only a pull-to-refresh syncs the cache first; in both cases the conversations are
            // then reloaded.
            ConversationCache.getInstance().syncConversations();
        }
        presenter.loadConversations(false, true);
    }

    @Override
    public void showLiveList(List<LiveInfoData> data) {
        // A closed entry or a null or empty list hides the entry; otherwise only the first live in
        // the list is used.
        if (liveEntryClosed || data == null || data.isEmpty()) {
            layoutEnterLive.setVisibility(View.GONE);
            return;
        }
        recommendedLive = data.get(0);
        layoutEnterLive.setVisibility(View.VISIBLE);
        ImageLoader.loadUrl(imgLiveCover, recommendedLive.getCoverImage());
        tvLiveName.setText(recommendedLive.getNickname());
        tvLivePrice.setText(recommendedLive.getTicketPrice() + "钻");
        tvLiveIntroduce.setText(recommendedLive.getTitle());
    }

    /**
     * 召唤回复（男生）和代收平台的会话合并成一行，官方客服的未读数显示在入口上
     */
    @Override
    public void showConversations(List<LocalConversationBean> conversations) {
        swipeLayout.setRefreshing(false);
        // Any sex value other than 2 counts as male here, including 0.
        boolean male = MyApplication.getInstance().getUserInfo().getSex() != 2;
        List<ForwardPlatformBean> platforms = MyApplication.getInstance().getForwardPlatforms();
        LocalConversationBean order = null;
        // LinkedHashMap keeps one row per platform in first-seen order, though the sort below sets
        // the final order.
        Map<Long, LocalConversationBean> forwards = new LinkedHashMap<>();
        List<LocalConversationBean> result = new ArrayList<>();
        int serviceUnread = 0;
        int orderUnread = 0;
        for (LocalConversationBean conversation : conversations) {
            String id = conversation.getConversationId();
            // Checked first, so the service conversation never shows in the list or in a group;
            // only its unread count is kept, and a later match would overwrite it.
            if (SERVICE_USER_ID.equals(id)) {
                serviceUnread = conversation.getUnreadCount();
                continue;
            }
            // For male users, a last message of type "1" puts the conversation into the single
            // "order" row; this check runs before the platform check, so such a conversation never
            // lands in a platform row.
            if (male && "1".equals(conversation.getLastMsgType())) {
                order = merge(order, "order", conversation);
                orderUnread += conversation.getUnreadCount();
                continue;
            }
            // Other conversations whose numeric id falls in a platform's range join that
            // platform's row; the rest stay as their own rows.
            ForwardPlatformBean platform = platformOf(platforms, id);
            if (platform != null) {
                forwards.put(platform.getPlatformId(), merge(forwards.get(platform.getPlatformId()),
                        "forward" + platform.getPlatformId(), conversation));
                continue;
            }
            result.add(conversation);
        }
        if (order != null) {
            result.add(order);
        }
        // Grouped rows are appended after the plain ones, then the whole list is sorted by
        // LocalConversationBean's own ordering.
        result.addAll(forwards.values());
        Collections.sort(result);
        conversationListView.refresh(result);
        layoutNoData.setVisibility(result.isEmpty() ? View.VISIBLE : View.GONE);
        // The order badge adds the stored OrderUnreadCount to the unread count summed from grouped
        // conversations; example: 3 unread grouped and 2 stored shows 5.
        showCount(tvOrderUnreadNumber, orderUnread + PreferencesHelper.getInt("OrderUnreadCount"));
        showCount(tvServiceUnreadNumber, serviceUnread);
        // The system and interaction counts come from ConversationCache, not from this
        // conversation list.
        showCount(tvSystemUnreadNumber, ConversationCache.getInstance().getSystemUnreadCount());
        showCount(tvInteractUnreadNumber, ConversationCache.getInstance().getNoticeUnreadCount());
    }

    /**
     * Creates the group with the given id on first use, then adds the conversation's unread count.
     * The shown time and message follow the newest conversation, and because the test is >=, a tie
     * goes to the later conversation in the list. Example: times 100 then 100 keep the second
     * message.
     */
    private static LocalConversationBean merge(LocalConversationBean group, String id, LocalConversationBean conversation) {
        if (group == null) {
            group = new LocalConversationBean();
            group.setConversationId(id);
        }
        group.setUnreadCount(group.getUnreadCount() + conversation.getUnreadCount());
        if (conversation.getLastUpdateTime() >= group.getLastUpdateTime()) {
            group.setLastUpdateTime(conversation.getLastUpdateTime());
            group.setMsgShow(conversation.getMsgShow());
        }
        return group;
    }

    private static ForwardPlatformBean platformOf(List<ForwardPlatformBean> platforms, String id) {
        // Only all-digit ids can match; any other id, a null id or a missing platform list returns
        // null without parsing.
        if (platforms == null || id == null || !id.matches("\\d+")) {
            return null;
        }
        // A digit string too long for a long makes parseLong throw NumberFormatException.
        long value = Long.parseLong(id);
        for (ForwardPlatformBean platform : platforms) {
            // Both ends of each range are inclusive, and the first platform in list order whose
            // range holds the id wins.
            if (value >= platform.getLongIdBase() && value <= platform.getLongIdBaseMax()) {
                return platform;
            }
        }
        return null;
    }

    private static void showCount(TextView view, int count) {
        // Zero or a negative count hides the badge, and counts above 99 show "99+"; for example,
        // 120 shows 99+ and 7 shows 7.
        if (count > 0) {
            view.setText(count > 99 ? "99+" : String.valueOf(count));
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String error) {
        // A failure also stops the refresh spinner, then the message is shown as a toast.
        swipeLayout.setRefreshing(false);
        showToast(error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConversationRefreshEvent event) {
        // Reloads conversations on the main thread whenever a refresh event arrives.
        presenter.loadConversations(false, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatListRefreshEvent event) {
        // This event and ConversationsUpdatedEvent only ask ConversationCache to sync; neither
        // reloads the list here.
        ConversationCache.getInstance().syncConversations();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConversationsUpdatedEvent event) {
        ConversationCache.getInstance().syncConversations();
    }
}
