/*
 * Hosts PrivateChatFragment under a titled bar and passes chat SDK events to it while the screen
 * is in the foreground. The listener is added in onResume and removed in onPause, so events that
 * arrive while the screen is paused are not handled here. Incoming one-to-one messages make the
 * fragment look up each sender, followed by one refresh. Command messages marked "remove_friend"
 * also refresh the fragment. Every refresh is posted to the UI thread.
 */
package com.norviza.clubprogram.view.club.activity;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.activity.BaseActivity;
import app.util.TitleBarController;
import com.norviza.clubprogram.view.club.fragment.PrivateChatFragment;

import java.util.List;

public class PrivateChatActivity extends BaseActivity {

    private TitleBarController titleBar;

    private PrivateChatFragment privateChatFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        titleBar = new TitleBarController(this);
        titleBar.setTitle("私聊");
        // The reference is kept so the listener callbacks can reach the fragment.
        privateChatFragment = new PrivateChatFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, privateChatFragment)
                .commit();
    }

    @Override
    protected void onClick() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /**
     * Created once with the activity, so the same instance is both registered and removed.
     */
    EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // The flag makes a batch with several chat messages cause only one refresh.
            boolean needRefresh = false;
            for (EMMessage msg : messages) {
                if (msg.getChatType() == EMMessage.ChatType.Chat) {
                    needRefresh = true;
                    if (privateChatFragment != null){
                        // Strips the "co.user." prefix from the sender, e.g. "co.user.42" becomes
                        // "42". This call runs on whatever thread delivers the callback.
                        privateChatFragment.getUserByUserId(msg.getFrom().replace("co.user.", ""));
                    }
                }
            }
            if (needRefresh) {
                refreshUiWithMessage();
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                try {
                    // getStringAttribute throws HyphenateException when the attribute is missing.
                    // The exception is caught for each message, so the rest of the batch is still
                    // checked.
                    if ("remove_friend".equals(message.getStringAttribute("message_type"))) {
                        refreshUiWithMessage();
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    /**
     * Posts the refresh with runOnUiThread, so the fragment updates on the main thread whichever
     * thread delivered the event.
     */
    private void refreshUiWithMessage() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (privateChatFragment != null) {
                    privateChatFragment.refresh();
                }
            }
        });
    }

}
