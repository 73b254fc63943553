/*
 * Shows the local chat conversations that belong to one forwarding platform, chosen by the
 * "platformId" intent extra, and lets the user open them, delete one, or bulk-clear those not from
 * friends. Most refreshes (onResume, pull-to-refresh, single deletes and ConversationRefreshEvent
 * posts) go through refreshData, which queues message 2 on refreshHandler. The handler allows at
 * most one reload per refreshInterval. loadConversations reads the conversation cache, keeps the
 * ids inside the platform's id range, sorts them and stores the result in conversations. The clear
 * button asks for confirmation and then calls presenter.loadFriends. showFriendIds then deletes
 * every shown conversation whose id is not a friend id, both on the chat client (ids prefixed
 * "co.user.") and in the local cache.
 */
package com.norviza.clubprogram.view.club.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.honey.online.R;
import com.daltelix.AdapterCallBack;
import com.daltelix.chat.AdapterClient;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.easemob.widget.EaseConversationList;
import com.norviza.clubprogram.entiy.LocalConversationBean;
import com.norviza.clubprogram.entiy.my.ForwardPlatformBean;

import app.chat.ConversationCache;

import event.ConversationRefreshEvent;


import app.presenter.FriendListPresenter;
import app.presenter.FriendListView;

import com.yj.videoshow.widgets.CommonWarningDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ForwardPlatformMsgListActivity extends BaseMvpActivity<FriendListPresenter> implements FriendListView {

    @BindView(R.id.list)
    EaseConversationList conversationListView;            //会话列表
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.img_back)
    ImageView backImg;
    @BindView(R.id.img_clean)
    ImageView cleanImg;

    /**
     * Time in milliseconds of the last reload done by refreshHandler; it starts at 0, so the first
     * refresh always runs at once.
     */
    private long lastRefreshTime = 0;
    /**
     * Minimum gap in milliseconds between two reloads; also the delay used to retry a refresh that
     * arrived too early.
     */
    private long refreshInterval = 500;
    /**
     * Set in initViews from the intent extra; if no platform matches, it stays null and the
     * activity finishes.
     */
    private ForwardPlatformBean platform = null;
    /**
     * Last filtered, sorted list handed to the view; showFriendIds compares exactly this list
     * against the friend ids.
     */
    private List<LocalConversationBean> conversations = new ArrayList<>();      //所有会话

    /**
     * Created with no looper argument, so it is bound to the thread that constructs the activity;
     * only message 2 is handled.
     */
    protected Handler refreshHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // After unbind the views are null, so a late message does nothing.
            if(conversationListView == null){
                return;
            }
            if (msg.what == 2) {        //2表示刷新
                long refreshTime = System.currentTimeMillis();
                // Example: last reload at t=1000; a message at 1300 fails 1300 >= 1500, so a retry
                // is posted for about 1800, which then reloads; a message at 1600 reloads at once.
                if (refreshTime >= lastRefreshTime + refreshInterval) {
                    lastRefreshTime = refreshTime;
                    if(swipeLayout.isRefreshing()){
                        swipeLayout.setRefreshing(false);
                    }
                    loadConversations();
                }else if(!refreshHandler.hasMessages(2)){
                    refreshHandler.sendEmptyMessageDelayed(2, refreshInterval);
                }
            }
        }
    };

    /**
     * Deletes the conversation on the chat client under the "co.user." prefixed id, then removes
     * the cache entry by the bare id and schedules a refresh. Error and success take the same
     * path, so the local list is cleaned either way.
     */
    private void deleteUserConversation(final String conversationId) {
        String id = "co.user." + conversationId;

        try {
            AdapterClient.getInstance().chatManager().deleteConversation(id, true, new AdapterCallBack() {
                @Override
                public void onSuccess() {
                    ConversationCache.getInstance().deleteConversation(conversationId);
                    refreshData();
                }

                @Override
                public void onError(int i, String s) {
                    ConversationCache.getInstance().deleteConversation(conversationId);
                    refreshData();
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        }catch (Exception e){
            // If starting the delete throws, the exception is only printed, and the cache and list
            // stay unchanged.
            e.printStackTrace();
        }
    }


    /**
     * 删除本地会话基本信息
     * @param list 会话id的集合
     */
    private void clearLocalConversations(List<String> list){
        // Ids arrive with the "co.user." prefix added in showFriendIds; it is stripped because
        // this class calls the cache with bare ids.
        for(String s : list){
            ConversationCache.getInstance().deleteConversation(s.replace("co.user.", ""));
        }
    }

    /**
     * The filtered result replaces conversations and the list contents, and the empty-state view
     * is shown only when no conversation passes the filter.
     */
    private void loadConversations(){
        List<LocalConversationBean> list = ConversationCache.getInstance().getConversations(false);
        list = filterPlatformConversations(list);
        // Stops the pull-to-refresh spinner, which also covers the direct calls from the
        // showFriendIds callbacks that bypass refreshHandler.
        swipeLayout.setRefreshing(false);
        if(list != null && list.size() > 0){
            layoutNoData.setVisibility(View.GONE);
        }else{
            layoutNoData.setVisibility(View.VISIBLE);
        }
        conversations = list;
        conversationListView.refresh(list);
    }

    @Override
    public void showError(String msg) {
        dismissProgress();
        showToast(msg);
    }

    @Override
    public void showFriendIds(List<String> msg) {
        // Example: shown ids 101, 102, 103 and friend ids [102] give ["co.user.101",
        // "co.user.103"]. The list is final because the callback below uses it.
        final List<String> list = new ArrayList<>();
        for(LocalConversationBean bean : conversations){
            if(!msg.contains(bean.getConversationId())){
                list.add("co.user." + bean.getConversationId());
            }
        }
        // Nothing to delete, so this only hides the progress shown by the confirm handler.
        if(list.isEmpty()){
            dismissProgress();
            return;
        }
        // Both outcomes clear the cache entries and reload, so the screen no longer shows those
        // conversations whatever the server returned.
        AdapterClient.getInstance().chatManager().deleteConversations(list, true, new AdapterCallBack() {
            @Override
            public void onSuccess() {
                dismissProgress();
                clearLocalConversations(list);
                loadConversations();
            }

            @Override
            public void onError(int i, String s) {
                dismissProgress();
                clearLocalConversations(list);
                loadConversations();
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forward_platform_msg_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Paired with the unregister in onDestroy; ConversationRefreshEvent posts then reach
        // onEvent on the main thread.
        EventBus.getDefault().register(this);
        // A long press on a row opens the delete-only menu built in onCreateContextMenu.
        registerForContextMenu(conversationListView);
        // A missing extra gives 0, which matches only a platform whose id is 0.
        long platformId = getIntent().getLongExtra("platformId", 0);
        List<ForwardPlatformBean> platformBeans = MyApplication.getInstance().getForwardPlatforms();
        for(ForwardPlatformBean bean : platformBeans){
            if(bean.getPlatformId() == platformId){
                platform = bean;
                break;
            }
        }

        // Without a platform there is no id range to filter by, so the screen closes and the
        // listeners below are never set.
        if(platform == null){
            finish();
            return;
        }
        titleTv.setText(platform.getPlatformName()+"平台消息");
        conversationListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //判断scroll顶部，不可上划
                View firstView = absListView.getChildAt(firstVisibleItem);
                // Swipe-to-refresh is enabled only while the first row is at the top, so pulling
                // down in the middle of the list scrolls instead of refreshing.
                if (firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0)){
                    swipeLayout.setEnabled(true);
                } else {
                    //向上滑动
                    swipeLayout.setEnabled(false);
                }
            }
        });
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        cleanImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(platform == null){
                    return;
                }
                CommonWarningDialog warningDialog = new CommonWarningDialog(ForwardPlatformMsgListActivity.this,
                        new CommonWarningDialog.OnWarningActionListener() {
                            @Override
                            public void onConfirm() {
                                // The progress stays visible until showError or showFriendIds
                                // hides it.
                                showProgress("删除中");
                                presenter.loadFriends(platform.getPlatformId());
                            }

                            @Override
                            public void cancel() {

                            }
                        },"非好友关系的消息记录，将会被清空，请谨慎使用。该功能可以减少手机存储的占用，并满足强迫症用户的喜好");
                warningDialog.setConfirmLabel("确认");
                warningDialog.show();
            }
        });
    }

    @Override
    protected void initListeners() {
        conversationListView.init();
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id "admin" opens the system notification screen; the current user's own id
                // opens nothing; any other id opens a chat that carries the platform id.
                String userNo = conversationListView.getItem(position).getConversationId();
                if(userNo.equals("admin")){
                    startActivity(new Intent(ForwardPlatformMsgListActivity.this, SystemNotificationActivity.class));
                }else if(!userNo.equals(AdapterClient.getInstance().getCurrentUser())){
                    ChatActivity.start(ForwardPlatformMsgListActivity.this, userNo,platform.getPlatformId());
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Never returns null; null input gives an empty list. Each id is parsed as a long and kept
     * when it lies in the inclusive range getLongIdBase..getLongIdBaseMax. Example: with a range
     * of 1000..1999, ids 1000 and 1999 are kept and 2000 is dropped. The kept items are sorted by
     * LocalConversationBean's natural order.
     */
    protected List<LocalConversationBean> filterPlatformConversations(List<LocalConversationBean> list){
        if(list == null){
            return new ArrayList<LocalConversationBean>();
        }
        List<LocalConversationBean> results = new ArrayList<>();
        for(LocalConversationBean conversation : list){
            //只保留ID在平台BaseId与BaseIdMax之间的会话
            if(Long.valueOf(conversation.getConversationId()) >= platform.getLongIdBase()
                    && Long.valueOf(conversation.getConversationId()) <= platform.getLongIdBaseMax()){
                results.add(conversation);
            }
        }
        Collections.sort(results);
        return results;
    }


    @Override
    protected FriendListPresenter createPresenter() {
        return new FriendListPresenter();
    }
    /**
     * Posts message 2 at once unless one is already queued; the handler then applies the throttle.
     */
    public void refreshData(){
        if (!refreshHandler.hasMessages(2)) {
            refreshHandler.sendEmptyMessage(2);
        }
    }

    @Override
    public boolean onContextItemSelected(@NonNull MenuItem item) {
        // The menu info gives the position of the long-pressed row. A null item leaves nothing to
        // act on, and the event is reported as handled in every case.
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        LocalConversationBean conversation = conversationListView.getItem(menuInfo.position);
        if(conversation == null){
            return true;
        }
        if (item.getItemId() == R.id.delete_conversation) {
            deleteUserConversation(conversation.getConversationId());
        }
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.only_delete_message, menu);
    }

    @Override
    protected void onDestroy() {
        // Pending refresh messages are dropped so that no reload runs after destruction.
        refreshHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)     //刷新界面
    public void onEvent(ConversationRefreshEvent event) {
        refreshData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData loads nothing, so the first list load comes from this call.
        refreshData();
    }
}
