/*
 * Every public start variant leads into open, which writes userId, from, platformId and chatType,
 * then starts this screen. chatType is 2 with clubData for a club group and 1 otherwise. initView
 * passes the whole extras bundle to ChatFragment as its arguments, so the fragment reads the same
 * keys. A new intent for the same person keeps this screen, a different person reopens it, and
 * back presses go to the fragment first.
 */
package com.norviza.clubprogram.view.club.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.entiy.club.ClubData;
import com.norviza.clubprogram.view.club.fragment.ChatFragment;

import app.util.TextLengthUtils;

/**
 * 一对一聊天：承载 ChatFragment。参数 userId 为对方账号（"co.user." 加用户 id，也可只给 id），
 * from 为进入来源，platformId 为代收平台（0 表示不是代收的会话）。
 */
public class ChatActivity extends BaseActivity {
    /**
     * Kept so onNewIntent can compare it with the next person.
     */
    private String userId;
    private ChatFragment chatFragment;

    public static void start(Activity activity, String userId) {
        start(activity, userId, 0);
    }

    public static void start(Activity activity, String userId, int from) {
        open(activity, userId, from, 0, null);
    }

    /** 代收平台 platformId 的消息 */
    public static void start(Activity activity, String userId, long platformId) {
        open(activity, userId, 0, platformId, null);
    }

    public static void openChatFrom(Activity activity, String userId, int from) {
        start(activity, userId, from);
    }

    public static void startChat(Activity activity, String userId) {
        start(activity, userId);
    }

    public static void startChat(Activity activity, String userId, int from) {
        start(activity, userId, from);
    }

    public static void enterChatActivity(Activity activity, String userId) {
        start(activity, userId);
    }

    /** 社群的群聊，带上社群信息 */
    public static void enterChatActivity(Activity activity, String groupId, ClubData clubData) {
        open(activity, groupId, 0, 0, clubData);
    }

    /** 客服（如微信充值助手） */
    public static void startCustomerChat(Activity activity, String serviceUserId) {
        start(activity, serviceUserId);
    }

    private static void open(Activity activity, String userId, int from, long platformId, ClubData clubData) {
        // A null activity or a blank id is dropped without starting anything.
        if (activity == null || TextLengthUtils.isBlankText(userId)) {
            return;
        }
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("from", from);
        intent.putExtra("platformId", platformId);
        if (clubData != null) {
            // chatType 2 marks a group chat that carries its club; 1 marks a one-to-one chat.
            intent.putExtra("chatType", 2);
            intent.putExtra("clubData", clubData);
        } else {
            intent.putExtra("chatType", 1);
        }
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        // Without a usable id the screen closes before any fragment is added.
        if (extras == null || TextLengthUtils.isBlankText(extras.getString("userId"))) {
            finish();
            return;
        }
        userId = extras.getString("userId");
        chatFragment = new ChatFragment();
        chatFragment.setArguments(extras);
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 同一个人留在当前页，换人则重新打开
        String newUserId = intent.getStringExtra("userId");
        // Applies only once initView has set userId; a null newUserId counts as a different
        // person.
        if (userId != null && !sameUser(userId, newUserId)) {
            finish();
            // Starting again with the new intent builds a fresh fragment for the new person.
            startActivity(intent);
        }
    }

    private static boolean sameUser(String a, String b) {
        // The "co.user." prefix is removed before comparing, so "co.user.42" and "42" match.
        return b != null && a.replace("co.user.", "").equals(b.replace("co.user.", ""));
    }

    @Override
    public void onBackPressed() {
        if (chatFragment != null && chatFragment.isAdded()) {
            // While the fragment is attached it handles back; the activity's default back runs
            // only otherwise.
            chatFragment.handleBack();
        } else {
            super.onBackPressed();
        }
    }
}
