/*
 * Settings screen. refreshViews fills in the cache size, the update notice, the version text and
 * which of two sex-dependent rows is visible. The single annotated onClick routes each listed row
 * to another screen, a web page, an update check, cache clearing, unregistering or logout. Cache
 * clearing runs on a background thread and reports back through cacheHandler, which updates the
 * size label and ends the progress. Logout ends the user session if one exists, then logs out of
 * the conversation cache, and restarts the task at the login screen only on success.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.honey.online.R;
import com.daltelix.AdapterCallBack;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.login.activity.PreOneClickLoginActivity;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;

import app.chat.ConversationCache;

import app.util.CacheUtils;
import app.util.ClubUtil;
import app.util.TitleBarController;

import session.UserSession;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.tv_clear_cache)
    TextView tvClearCache;
    @BindView(R.id.tv_new_version_notice)
    TextView tvNewVersionNotice;
    @BindView(R.id.tv_update_version)
    TextView tvUpdateVersion;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    /**
     * Created on the main thread at construction, so handleMessage runs there and can touch views.
     * arg1 == 1 marks a finished cache clear, and any other message is ignored, as is any
     * message arriving after the activity is destroyed.
     */
    private boolean destroyed;
    Handler cacheHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 1 && !destroyed) {
                try {
                    // Shows the size as refreshViews does. A failed size read leaves the
                    // old text, but the progress is still dismissed and success is still shown.
                    tvCacheSize.setText(CacheUtils.getCacheSize(SettingActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismissProgress();
                showToast("清除成功");
            }
        }
    };
    @BindView(R.id.tv_teen_refund)
    TextView teenRefundTv;
    @BindView(R.id.tv_guide_setting)
    TextView guideSettingTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        new TitleBarController(this).setTitle("设置");
    }

    @Override
    protected void refreshViews() {
        // A failed size read is logged and leaves the label as it was, instead of setting it to
        // null.
        String cacheSize = null;
        try {
            cacheSize = CacheUtils.getCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cacheSize != null) {
            tvCacheSize.setText(cacheSize);
        }

        // The update notice is changed only when version data is loaded; otherwise it keeps the
        // visibility from the layout.
        if (MyApplication.getInstance().getVersionData() != null) {
            if (ClubUtil.hasNewAppVersion(this)) {
                tvNewVersionNotice.setVisibility(View.VISIBLE);
            } else {
                tvNewVersionNotice.setVisibility(View.GONE);
            }
        }

        tvUpdateVersion.setText(String.format("版本[%s]", ClubUtil.getVersionName(this)));

        // A sex value of 1 shows the refund row and hides guide settings, and any other value does
        // the opposite. User info must already be loaded here.
        if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
            teenRefundTv.setVisibility(View.VISIBLE);
            guideSettingTv.setVisibility(View.GONE);
        } else {
            teenRefundTv.setVisibility(View.GONE);
            guideSettingTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.tv_logout, R.id.tv_push_setting, R.id.tv_unregister, R.id.layout_clear_cache,
            R.id.tv_call_setting, R.id.layout_about, R.id.tv_user_agreement, R.id.tv_user_secret,
            R.id.tv_my_blacklist, R.id.tv_teen_model, R.id.layout_about_web, R.id.layout_collected_info,
            R.id.tv_guide_setting, R.id.tv_teen_refund, R.id.layout_third_party_info})
    public void onClick(View view) {
        // A case runs only if its id is also listed in the @OnClick annotation above.
        switch (view.getId()) {
            case R.id.tv_teen_refund:
                startActivity(new Intent(this, TeenRefundWarningActivity.class));
                break;
            case R.id.layout_third_party_info:
                WebviewActivity.start(this, "https://portal.example/background/sdk-list.html");
                break;
            case R.id.layout_collected_info:
                WebviewActivity.start(this, "https://portal.example/background/share-list.html");
                break;
            case R.id.tv_teen_model:
                UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                // The teen-mode page gets the current user id and token inserted by String.format
                // as query parameters.
                String url = String.format("%s?user_id=%s&token=%s",
                        "https://portal.example/background/teen-model", userInfo.getUserId(), userInfo.getToken());
                WebviewActivity.start(this, url);
                break;
            case R.id.tv_user_agreement:
                WebviewActivity.start(this, "https://portal.example/background/user-agreement");
                break;
            case R.id.tv_user_secret:
                WebviewActivity.start(this, "https://portal.example/background/user-secret");
                break;
            case R.id.layout_about_web:
                String aboutUrl = "https://portal.example/background/about.html";
                WebviewActivity.start(this, aboutUrl);
                break;
            case R.id.layout_about:
                // The update flow starts only when version data exists and is newer; the data is
                // serialized to JSON with Gson for the update library. In every other case the tap
                // does nothing.
                if (MyApplication.getInstance().getVersionData() != null) {
                    if (ClubUtil.hasNewAppVersion(this)) {
                        com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils.getInstance()
                                .checkUpdate(new Gson().toJson(MyApplication.getInstance().getVersionData()));
                    }
                }
                break;
            case R.id.tv_call_setting:
                startActivity(new Intent(this, CallSettingActivity.class));
                break;
            case R.id.layout_clear_cache:
                // The progress shown here is dismissed by cacheHandler once the background clear
                // posts its message.
                showProgress("正在清除...");
                clearCache();
                break;
            case R.id.tv_unregister:
                openUnregister();
                break;
            case R.id.tv_logout:
                logout();
                break;
            case R.id.tv_push_setting:
                startActivity(new Intent(this, PushSettingActivity.class));
                break;
            case R.id.tv_my_blacklist:
                startActivity(new Intent(this, MyBlackListActivity.class));
                break;
            case R.id.tv_guide_setting:
                startActivity(new Intent(this, GuardSettingActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Obtains the message first, clears the cache off the main thread, then sets arg1 to 1 so
     * handleMessage recognizes it. The thread is not tied to the activity lifecycle, so the
     * destroyed flag is what keeps a late result away from the views.
     */
    private void clearCache() {
        Runnable clearCacheTask = new Runnable() {
            @Override
            public void run() {
                Message msg = cacheHandler.obtainMessage();
                CacheUtils.clearCache(SettingActivity.this);
                msg.arg1 = 1;
                cacheHandler.sendMessage(msg);
            }
        };
        new Thread(clearCacheTask).start();
    }


    /**
     * The progress stays up until the conversation cache reports back. Both callbacks switch to
     * the UI thread with runOnUiThread before touching views.
     */
    private void logout() {
        showProgress("正在退出");
        if (UserSession.getInstance().isLoggedIn()) {
            UserSession.getInstance().logout();
        }
        ConversationCache.getInstance().logout(new AdapterCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        Intent intent = new Intent(SettingActivity.this, PreOneClickLoginActivity.class);
                        // NEW_TASK together with CLEAR_TASK drops the existing back stack, so Back
                        // cannot return to settings after logout.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(int status, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        // On failure the user stays on this screen, although the session logout
                        // above has already run.
                        showToast("退出失败，请重试");
                    }
                });
            }

            @Override
            public void onProgress(int progress, String msg) {

            }
        });
    }

    private void openUnregister() {
        startActivity(new Intent(this, UnregisterWarningActivity.class));
    }

    @Override
    protected void onDestroy() {
        // destroyed is set before super.onDestroy, and removeCallbacksAndMessages(null) drops
        // every message already queued on this handler. A message the clear thread sends after
        // this still arrives, and the destroyed check in handleMessage then ignores it.
        destroyed = true;
        if (cacheHandler != null) {
            cacheHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
