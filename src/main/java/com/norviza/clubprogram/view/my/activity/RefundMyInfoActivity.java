/*
 * Shows a limited profile page with refund-related actions. It displays the user's avatar, ID,
 * name and a badge, and links to the refund status page, a support chat and logout. On open it
 * signs in to the chat service and prepares the conversation cache. When started with the "auto"
 * extra, it opens RefundStatusActivity directly and skips the chat login. Logout ends the chat
 * session and restarts at PreOneClickLoginActivity in a fresh task.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.honey.online.R;
import com.daltelix.AdapterCallBack;
import com.daltelix.chat.AdapterClient;
import com.daltelix.util.AdapterLog;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.login.activity.PreOneClickLoginActivity;
import com.norviza.clubprogram.widget.AvatarFrameView;

import app.chat.ConversationCache;

import app.util.ClubUtil;

public class RefundMyInfoActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vip_level)
    ImageView tvVipLevel;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.view_avatar)
    AvatarFrameView avatarFrameView;
    @BindView(R.id.tv_refund_service)
    TextView tvService;
    @BindView(R.id.tv_refund_status)
    TextView tvStatus;
    @BindView(R.id.tv_refund_logout)
    TextView tvLogout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_my_info;
    }

    /**
     * Fills the profile from MyApplication's cached UserInfo; nothing is fetched here.
     */
    @Override
    protected void setupWindow() {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();

        avatarFrameView.setAvatar(userInfo.getAvatar(), userInfo.getAvatarFrame(), userInfo.getSex(), userInfo.getVip());
        tvId.setText(String.format("ID:%s", userInfo.getUniqueCode()));

        tvName.setText(userInfo.getNickname());

        // Sex 1 shows the VIP badge unless ClubUtil.isYingyongbaoVersionMatch returns true, which
        // leaves the image as the layout set it; other users get the charm-level icon.
        if (userInfo.getSex() == 1) {
            if (!ClubUtil.isYingyongbaoVersionMatch(this)) {
                tvVipLevel.setImageResource(ClubUtil.getVipBadgeIcon(userInfo.getVip()));
            }
        } else {
            tvVipLevel.setImageResource(ClubUtil.getCharmIcon(userInfo.getCharmLevel()));
        }


        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logout();
            }
        });
        tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RefundMyInfoActivity.this, RefundStatusActivity.class);
                startActivity(intent);
            }
        });
        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a chat with the fixed id "co.user.3", which uses the same "co.user."
                // prefix that initData builds the login id from.
                ChatActivity.startChat(RefundMyInfoActivity.this, "co.user.3");
            }
        });

    }

    @Override
    protected void initData() {
        // With auto true, the status page opens on top and this page stays beneath it, but the
        // chat login below is skipped.
        boolean auto = getIntent().getBooleanExtra("auto", false);
        if (auto) {//直接进入退款状态页
            startActivity(new Intent(this, RefundStatusActivity.class));
            return;
        }
        // The chat login id is "co.user." plus the user id, so user 42 logs in as "co.user.42",
        // signed with the stored user signature.
        AdapterClient.getInstance().login("co.user." + MyApplication.getInstance().getUserInfo().getUserId(),
                MyApplication.getInstance().getUserInfo().getUserSig(), new AdapterCallBack() {
                    @Override
                    public void onSuccess() {
                        AdapterLog.i("RefundMyInfoActivity", "Main Login ok");
                        // Only after a successful login is the login flag set and the conversation
                        // cache synced, loaded, counted and subscribed, in that order.
                        MyApplication.getInstance().setLogin(true);
                        ConversationCache.getInstance().syncConversations();
                        ConversationCache.getInstance().loadConversations();
                        ConversationCache.getInstance().refreshUnread();
                        ConversationCache.getInstance().registerListeners();
                        //请求通知状态
                        AdapterClient.getInstance().pushManager().getPushConfig((noDisturbOn) -> {
                            // Stores the inverse of no-disturb, the same way
                            // PushSettingActivity.isNoDisturbOn does.
                            MyApplication.getInstance().setInLoginFlow(!noDisturbOn);
                        });
                    }

                    @Override
                    public void onError(int i, String s) {
                        // A failed login is only logged; no retry is made and the page stays as it
                        // is.
                        AdapterLog.e("RefundMyInfoActivity", "Main Login error=" + s);
                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
    }

    @Override
    protected void initListeners() {
    }

    private void logout() {
        showProgress("正在退出");
        ConversationCache.getInstance().logoutIm(new AdapterCallBack() {
            @Override
            public void onSuccess() {
                // Both logout callbacks switch to the UI thread before touching the progress
                // dialog or starting activities.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        Intent intent = new Intent(RefundMyInfoActivity.this, PreOneClickLoginActivity.class);
                        //清空任务栈后进入登录页
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        // On failure the user stays on this page and can tap logout again.
                        showToast("退出失败，请重试");
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }
}
