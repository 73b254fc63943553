/*
 * Hosts PubChatFragment for one chat partner, passing the whole launch extras (userId and chatType
 * 1) as fragment arguments. The static field current points to the live instance and is cleared on
 * destroy only if it still points here. While resumed, the id with "co.user." stripped is set as
 * ClubUtil's cached key and reported to the chat helper as an open chat. onPause clears that key.
 */
package com.norviza.clubprogram.view.club.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.WindowManager;

import com.honey.online.R;
import com.daltelix.util.AdapterUtils;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.club.fragment.PubChatFragment;

import app.chat.ChatMessageHandler;

import app.util.TextLengthUtils;
import app.util.ClubUtil;

/**
 * 对话
 */
public class  PubChatActivity extends BaseActivity {

   String userId;

    private PubChatFragment chatFragment;

    /**
     * Blank ids are ignored, so no intent is started and no empty chat screen opens.
     */
    public static void start(Activity activity, String userId) {
        if (TextLengthUtils.isBlankText(userId)) {
            return;
        }
        Intent intent = new Intent(activity, PubChatActivity.class);
        intent.putExtra("chatType", 1);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {
        current = this;
        if(getIntent().getExtras() == null) {//防止空聊天界面
            finish();
            return;
        }
        // Extras missing means no partner id, so the screen closes before any fragment is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        userId = getIntent().getExtras().getString("userId");
        chatFragment = new PubChatFragment();
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onBackPressed() {
        // Back is delegated to the fragment. When this is the only activity in the task,
        // MainActivity is started as well, so the user still lands on a screen.
        chatFragment.exitIfAllowed();
        if (AdapterUtils.isSingleActivity(this)) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        // The check stops an older instance being destroyed from clearing current when a newer
        // instance has already replaced it.
        if (current == this) {
            current = null;
        }
        chatFragment = null;
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent for the same partner keeps this screen. A different partner closes it and
        // starts a fresh one, so each instance only ever shows one chat.
        String _userId = intent.getStringExtra("userId");

        if(userId.equals(_userId)){
            super.onNewIntent(intent);
        }else{
            finish();
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ClubUtil.setCachedKey(null);
    }


    public static PubChatActivity current;

    @Override
    protected void onResume() {
        super.onResume();
        ClubUtil.setCachedKey(userId.replace("co.user.",""));
        try {
            // The stripped id must parse as a long, e.g. "co.user.42" gives 42. A non-numeric id
            // only prints the error, and the cached key set above stays in place.
            ChatMessageHandler.getInstance().getChatHelper().onChatOpened(Long.parseLong(userId.replace("co.user.","")));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
