/*
 * Shows the user's one-to-one chat conversations from the EMClient chat manager, newest last
 * message first, with a no-data layout when none remain. Every reload goes through refresh, which
 * posts MSG_REFRESH to a Handler only if one is not already queued, so bursts of requests collapse
 * into one reload. Conversation updates, resume, unhide and fetched user details all call refresh.
 * Peers with no saved contact cause a presenter user-detail request; userDetailSuccess saves the
 * result as a contact and refreshes again. Connection events show or hide an error banner, and
 * certain disconnect codes set isConflict, which is saved with the instance state and stops
 * refreshes.
 */
package com.norviza.clubprogram.view.club.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMConversationListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.fragment.EaseFragment;
import com.norviza.clubprogram.easemob.DemoHelper;
import com.norviza.clubprogram.easemob.widget.EaseConversationList;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.presenter.home.UserDetailContract;
import com.norviza.clubprogram.presenter.home.UserDetailPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class EaseConversationListFragment extends EaseFragment<UserDetailPresenter> implements UserDetailContract.View {

    /**
     * The same list instance is handed to conversationListView.init, so the MSG_REFRESH branch
     * refills it in place rather than replacing it.
     */
    protected List<EMConversation> conversationList = new ArrayList<EMConversation>();
    protected EaseConversationList conversationListView;
    protected FrameLayout errorItemContainer;

    /**
     * Set by the account-level disconnect codes; while true, unhiding does not refresh, and it is
     * written to the saved state.
     */
    protected boolean isConflict;

    /**
     * Mirrors the last onHiddenChanged value so onResume skips reloading a hidden fragment.
     */
    protected boolean hidden;

    /**
     * Kept apart from what values 0 and 1, which the handler uses for disconnect and connect.
     */
    private static final int MSG_REFRESH = 2;


    /**
     * Any conversation update triggers a coalesced reload; read receipts are ignored.
     */
    protected EMConversationListener convListener = new EMConversationListener() {

        @Override
        public void onCoversationUpdate() {
            refresh();
        }

        @Override
        public void onConversationRead(String from, String to) {
        }
    };

    private DemoHelper demoHelper;
    private View layoutNodata;


    protected EMConnectionListener connectionListener = new EMConnectionListener() {

        @Override
        public void onDisconnected(int error) {
            // these error codes mean the account was removed, kicked or restricted
            if (error == 207
                    ||
                    error == 206
                    ||
                    error == 305
                    ||
                    error == 216
                    ||
                    error == 217) {

                // For these codes the banner is left unchanged; every other code posts message 0
                // so the banner is shown on the handler's thread.
                isConflict = true;
            } else {
                handler.sendEmptyMessage(0);
            }
        }

        @Override
        public void onConnected() {
            // UI work is not done in the callback itself; it is posted as message 1 to the
            // handler's thread.
            handler.sendEmptyMessage(1);
        }

    };

    /**
     * Created with no explicit Looper, so it runs messages on the thread that constructs the
     * fragment; the view updates below depend on that being the UI thread.
     */
    protected Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    onConnectionDisconnected();
                    break;
                case 1:
                    onConnectionConnected();
                    break;

                case MSG_REFRESH:
                    // Clearing and refilling the shared list, then calling
                    // conversationListView.refresh, keeps the view's data reference valid.
                    conversationList.clear();
                    conversationList.addAll(loadConversationList());
                    conversationListView.refresh();
                    break;
                default:
                    break;
            }
        }
    };
    private EaseConversationListItemClickListener listItemClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_conversation_list, container, false);
    }

    @Override
    protected UserDetailPresenter getPresenter() {
        return new UserDetailPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // When restoring after a conflict, super is not called, so none of the base class's
        // activity-created work runs for this instance.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false)) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initView() {
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // conversationListView, errorItemContainer and layoutNodata must be found before
        // setUpView, because setUpView loads the list and the loader sets layoutNodata's
        // visibility.
        conversationListView = getView().findViewById(R.id.list);
        errorItemContainer =  getView().findViewById(R.id.fl_error_item);
        layoutNodata = getView().findViewById(R.id.layout_no_data);
    }

    @Override
    protected void setUpView() {
        conversationList.addAll(loadConversationList());
        conversationListView.init(conversationList);
        // Registered here and removed in onDestroy, so each created fragment adds exactly one
        // listener.
        EMClient.getInstance().addConnectionListener(connectionListener);

        if(listItemClickListener != null){
            conversationListView.setOnItemClickListener((adapterView, view, i, l) -> {
                // The clicked row is resolved by position through the list view, not through
                // conversationList directly.
                EMConversation conversation = conversationListView.getItem(i);
                listItemClickListener.onListItemClicked(conversation);
            });
        }
    }

    protected void onConnectionConnected() {
        errorItemContainer.setVisibility(View.GONE);
    }

    protected void onConnectionDisconnected() {
        errorItemContainer.setVisibility(View.VISIBLE);
    }



    public void refresh() {
        // Example: three updates arriving before the handler runs queue one MSG_REFRESH, which
        // gives one reload.
        if (!handler.hasMessages(MSG_REFRESH)) {
            handler.sendEmptyMessage(MSG_REFRESH);
        }
    }


        /**
         * Keeps only Chat-type conversations that have at least one message and are not "admin",
         * and pairs each with its last message time. It also sets the no-data layout's visibility,
         * so it must run on the UI thread. For a peer missing from the contact list it requests
         * user details on every call until that contact is saved.
         */
        protected List<EMConversation> loadConversationList() {
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // The map is locked while it is iterated, so code that locks the same map cannot change it
        // mid-loop.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    if (conversation.getType() == EMConversation.EMConversationType.Chat) {
                        // The id prefix is stripped to get the contact key, e.g. "co.user.42"
                        // becomes "42".
                        String username = conversation.conversationId().replace("co.user.","");

                        // 获取用户信息
                        if (DemoHelper.getInstance().getContactList().get(username) == null && !conversation.conversationId().equals("admin"))
                            mPresenter.getUserDetail(username);

                        if (!conversation.conversationId().equals("admin")){
                            // The time is read once into the pair, so the sort compares a fixed
                            // snapshot instead of calling getLastMessage repeatedly.
                            sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                        }
                    }
                }
            }
        }
        // If sorting throws, the error is printed and the list is kept in map iteration order.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        layoutNodata.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        return list;
    }

    /**
     * sort conversations according time stamp of last message
     *
     * @param conversationList
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // Orders by time descending: last-message times 100, 300 and 200 sort to 300, 200, 100.
        // Equal times return 0, and Collections.sort is stable, so ties keep their order.
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // A conflicted fragment is not reloaded when shown again.
        if (!hidden && !isConflict) {
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the addConnectionListener call in setUpView.
        EMClient.getInstance().removeConnectionListener(connectionListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (isConflict) {
            // Only true is written; on restore a missing key reads as false.
            outState.putBoolean("isConflict", true);
        }
    }

    /**
     * 查看联系人信息
     * @param userInfo
     *
     */
    @Override
    public void userDetailSuccess(UserData userInfo) {
        // A null response or one without user info is ignored. Otherwise a MemberData is built
        // from the user's id, nickname, avatar, sex, charm value and vip, saved as a contact, and
        // the list is refreshed so the row can use it.
        if (userInfo != null && userInfo.getUserInfo() != null) {
            UserInfo currentUser = userInfo.getUserInfo();
            MemberData member = new MemberData(currentUser.getUserId(), currentUser.getNickname(), currentUser.getAvatar(), currentUser.getSex(), currentUser.getCharmValue(), currentUser.getVip());
            DemoHelper.getInstance().saveContact(member);
            refresh();
        }
    }


    /**
     * For a known contact it only refreshes. Otherwise it fetches details, and userDetailSuccess
     * refreshes once they arrive.
     */
    public void getUserByUserId(String userId) {
        if (DemoHelper.getInstance().getContactList().get(userId) == null) {
            mPresenter.getUserDetail(userId);
        } else {
            refresh();
        }
    }

    /**
     * Set before the fragment's view is set up: setUpView installs the row click handler only when
     * a listener is there.
     */
    public void setConversationListItemClickListener(EaseConversationListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    //    消息列表列表点击事件的接口
    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

}
