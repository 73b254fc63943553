/*
 * A static helper shared by the SMS and one-click login screens, so both finish sign-in the same
 * way. It runs on the caller's thread up to the chat login. The chat callbacks switch to the main
 * thread with runOnUiThread before they touch the activity.
 */
package com.norviza.clubprogram.view.login.activity;

import android.content.Intent;

import com.daltelix.AdapterCallBack;
import com.daltelix.chat.AdapterClient;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.view.MainActivity;

import app.chat.ConversationCache;
import im.ImInitializer;

/**
 * Where a sign-in leads. An unregistered number (isUserExist "0") goes on to
 * PerfectInformationActivity with the mobile and code the server hands back; an account is
 * stored, signed in to chat as "co.user." + userId (then the chat set-up runs again, as after a
 * registration), and the main screen opens on a new task.
 */
final class LoginSuccessHandler {

    private LoginSuccessHandler() {
    }

    static void onLoginSuccess(final BaseActivity activity, UserData userData) {
        // The server's "0" means the number has no account. Nothing is stored, and the method
        // returns right after starting the registration screen.
        if ("0".equals(userData.getIsUserExist())) {
            Intent intent = new Intent(activity, PerfectInformationActivity.class);
            intent.putExtra("mobile", userData.getRegisterMobile());
            intent.putExtra("code", userData.getRegisterCode());
            activity.startActivity(intent);
            return;
        }
        // The account is stored before the chat login starts, so it stays stored even if the chat
        // login fails.
        MyApplication.getInstance().updateUserData(userData);
        activity.showProgress("正在登录...");
        ConversationCache.getInstance().setNickname(userData.getUserInfo().getNickname());
        AdapterClient.getInstance().login("co.user." + userData.getUserInfo().getUserId(),
                userData.getUserInfo().getUserSig(), new AdapterCallBack() {
                    @Override
                    public void onSuccess() {
                        // The cache is cleared before it is reloaded, so the reload starts from an
                        // empty cache.
                        ConversationCache.getInstance().clearCache();
                        ConversationCache.getInstance().reload();
                        ImInitializer.getInstance().init(MyApplication.getInstance());
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.dismissProgress();
                                // The app-wide login flag is set only here, after the chat login
                                // succeeds.
                                MyApplication.getInstance().setLogin(true);
                                // CLEAR_TASK together with NEW_TASK removes the login screens from
                                // the back stack, so pressing back on the main screen does not
                                // return to them.
                                activity.startActivity(new Intent(activity, MainActivity.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String error) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.dismissProgress();
                                // The chat login's error code and text are not shown; the user
                                // sees a fixed retry message.
                                activity.showToast("登录失败，请重试");
                            }
                        });
                    }

                    // Progress updates from the chat login are ignored.
                    @Override
                    public void onProgress(int progress, String status) {
                    }
                });
    }
}
