/*
 * Shows the local chat conversations whose last message type is "1", taken from the shared
 * conversation cache, filtered and sorted on each refresh. A refresh runs on resume, on
 * pull-to-refresh and after any delete; pull-to-refresh is enabled only while the list sits at its
 * top. Deleting one row or all rows calls the chat client with ids prefixed "co.user.", then
 * removes the bare ids from the cache whether the remote call succeeds or fails. The conversations
 * field is the list last shown, and lastCount is its size, used to spot a shrink and show a
 * one-time tip.
 */
package com.norviza.clubprogram.view.club.activity;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.honey.online.R;
import com.daltelix.AdapterCallBack;
import com.daltelix.chat.AdapterClient;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.easemob.widget.EaseConversationList;
import com.norviza.clubprogram.entiy.LocalConversationBean;

import app.chat.ConversationCache;

import app.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.yj.videoshow.widgets.CommonWarningDialog;
import dialog.NoChooseWarningDialog;

public class OrderReplyListActivity extends BaseActivity {

    @BindView(R.id.list)
    EaseConversationList conversationListView;

    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    @BindView(R.id.img_clean)
    ImageView cleanImg;

    @BindView(R.id.img_back)
    ImageView backImg;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Size of the list at the previous refresh; it starts at 0, so the first refresh can never
     * show the tip.
     */
    private int lastCount = 0;

    /**
     * Replaced wholesale on every refresh; clear-all builds its id list from it, so it must match
     * what the list view shows.
     */
    private List<LocalConversationBean> conversations = new ArrayList<>();

    /**
     * Takes the bare id and adds the "co.user." prefix for the client, e.g. "42" becomes
     * "co.user.42". Success and error both drop the bare id from the cache and refresh, so the row
     * disappears locally even when the remote delete fails. An exception thrown by the call itself
     * is only printed and leaves the cache untouched.
     */
    private void deleteConversation(final String userId) {
        String userKey = "co.user." + (userId);
        try {
            AdapterClient.getInstance().chatManager().deleteConversation(userKey, true, new AdapterCallBack() {
                @Override
                public void onSuccess() {
                    ConversationCache.getInstance().removeConversation(userId);
                    refreshConversations();
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, String error) {
                    showToast(error);
                    ConversationCache.getInstance().removeConversation(userId);
                    refreshConversations();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses the prefixing done for the client, so "co.user.42" removes cache entry "42";
     * String.replace strips every occurrence, not only a leading one.
     */
    private void removeLocalConversations(List<String> ids) {
        for (String id : ids) {
            ConversationCache.getInstance().removeConversation(id.replace("co.user.", ""));
        }
    }


    /**
     * The tip shows only when a previous count exists and the new one is smaller, e.g. 5 then 3,
     * and only while the "orderReplyTip" preference is unset. Setting the preference right after
     * showing it means it appears once.
     */
    private void refreshConversations() {
        List<LocalConversationBean> list = filterConversations(ConversationCache.getInstance().getConversations(false));
        if (lastCount > 0 && list.size() < lastCount) {//有删除
            if (!PreferencesHelper.getBoolean("orderReplyTip")) {
                NoChooseWarningDialog dialog = new NoChooseWarningDialog(this,null , "回复接单消息后，消息在消息列表显示。");
                dialog.show();
                PreferencesHelper.putBoolean("orderReplyTip",true);
            }
        }
        lastCount = list.size();
        // The cache read is synchronous, so the spinner can stop here for pull-to-refresh and for
        // every other caller alike.
        swipeLayout.setRefreshing(false);
        if (list.size() > 0) {
            layoutNoData.setVisibility(View.GONE);
        } else {
            layoutNoData.setVisibility(View.VISIBLE);
        }
        conversations = list;
        conversationListView.refresh(list);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_reply_list;
    }

    @Override
    protected void initView() {

        // Registers the list for context menus, so a long press reaches onCreateContextMenu and
        // then onContextItemSelected.
        registerForContextMenu(conversationListView);
        conversationListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The child is only checked when firstVisibleItem is 0, where that adapter
                // position and the child index are the same. Pull-to-refresh stays on only when
                // the first row is flush with the top, or no child exists. Otherwise a downward
                // drag inside the list would start a refresh.
                View childView = view.getChildAt(firstVisibleItem);
                if (firstVisibleItem == 0 && (childView == null || childView.getTop() == 0)) {
                    swipeLayout.setEnabled(true);
                } else {
                    swipeLayout.setEnabled(false);
                }
            }
        });

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshConversations();
            }
        });

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

        cleanImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWarningDialog dlg = new CommonWarningDialog(OrderReplyListActivity.this, new CommonWarningDialog.OnWarningActionListener() {
                    @Override
                    public void onConfirm() {
                        // Ids are built from the last shown list with the same prefix as single
                        // deletes. Both callbacks dismiss the progress, strip the prefix, clear
                        // the cache and refresh, so a failed remote delete still empties the list
                        // locally.
                        showProgress("删除中");
                        List<String> ids = new ArrayList<>();
                        for (LocalConversationBean c : conversations) {
                            ids.add("co.user." + c.getConversationId());
                        }
                        AdapterClient.getInstance().chatManager().deleteConversations(ids, true, new AdapterCallBack() {
                            @Override
                            public void onSuccess() {
                                dismissProgress();
                                removeLocalConversations(ids);
                                refreshConversations();
                            }

                            @Override
                            public void onProgress(int progress, String status) {
                            }

                            @Override
                            public void onError(int code, String error) {
                                dismissProgress();
                                removeLocalConversations(ids);
                                refreshConversations();
                            }
                        });
                    }

                    @Override
                    public void cancel() {

                    }
                }, "确定删除所有召唤回复信息吗？");
                dlg.setConfirmLabel("确认");
                dlg.show();
            }
        });

    }

    @Override
    protected void initData() {
        // Clicking the "admin" row opens the system notification screen. Clicking the signed-in
        // user's own id does nothing. Any other id opens the chat with that user.
        conversationListView.init();
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LocalConversationBean user = conversationListView.getItem(position);
                String userId = user.getConversationId();
                if (userId.equals("admin")) {
                    startActivity(new Intent(OrderReplyListActivity.this, SystemNotificationActivity.class));
                } else if (!(userId.equals(AdapterClient.getInstance().getCurrentUser()))) {
                    ChatActivity.start(OrderReplyListActivity.this,userId);
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }





    /**
     * 过滤会话列表
     */
    protected List<LocalConversationBean> filterConversations(List<LocalConversationBean> conversationList) {
        // A null input gives an empty list. The sex check runs per item, so a user whose sex value
        // is 2 always gets an empty result. Collections.sort orders the rows by the bean's own
        // compareTo.
        if (conversationList == null) {
            return new ArrayList<>();
        }
        List<LocalConversationBean> result = new ArrayList<>();

        for (int i = 0; i < conversationList.size(); i++) {
            LocalConversationBean conversation = conversationList.get(i);
            if (MyApplication.getInstance().getUserInfo().getSex() != 2) {
                if ("1".equals(conversation.getLastMsgType())) {
                    result.add(conversation);
                }
            }
        }

        Collections.sort(result);

        return result;
    }

    @Override
    public boolean onContextItemSelected(@NonNull MenuItem item) {
        // The row is found by the adapter position of the long-pressed item. A missing row, or any
        // menu id other than delete, still returns true, so the selection is treated as handled.
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        LocalConversationBean conversation = conversationListView.getItem(menuInfo.position);
        if (conversation == null) {
            return true;
        }

        switch (item.getItemId()) {
            case R.id.delete_conversation:
                deleteConversation(conversation.getConversationId());
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        getMenuInflater().inflate(R.menu.only_delete_message, menu);
    }

    @Override
    protected void onResume() {
        // Refreshing on every resume picks up cache changes made in screens opened from this list.
        super.onResume();
        refreshConversations();
    }
}
