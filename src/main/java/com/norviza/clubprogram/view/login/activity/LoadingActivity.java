/*
 * Startup screen that prepares chat state, asks first-time users to confirm a dialog before
 * starting location, SDK and local-store work, and runs the presenter's version check. When
 * onVersionLoaded reports success, a logged-in user is routed after a short pause on a background
 * thread to MainActivity or, for other user types, to WidthDrawUserLoginActivity, while a
 * logged-out user goes to the one-click login screen. A failed version check or user load shows a
 * non-cancelable network dialog whose button repeats the check.
 */
package com.norviza.clubprogram.view.login.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.honey.online.R;
import com.daltelix.chat.AdapterClient;
import com.daltelix.util.AdapterUtils;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.club.activity.VideoCallActivity;
import com.norviza.clubprogram.view.club.activity.VoiceCallActivity;
import com.norviza.clubprogram.view.login.dialog.PersonalDialogFragment;

import app.chat.ChatMessageHandler;
import app.chat.ConversationCache;
import sdk.SdkInitializer;
import log.DebugLog;
import com.norviza.clubprogram.presenter.MainContract;
import com.norviza.clubprogram.presenter.MainPresenter;
import app.util.ClubUtil;

public class LoadingActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View {
    /**
     * Kept and reused across network errors; each call still creates and shows a new dialog from
     * it.
     */
    private AlertDialog.Builder dialogBuilder;

    /**
     * Runs on the thread started by navigateInBackground, so the sleep does not block the UI and
     * progress dismissal is posted with runOnUiThread. Only user type 1 goes toward the main
     * screen.
     */
    private void navigateAfterLoading() {
        if (MyApplication.getInstance().getUserInfo().getType() == 1) {
            long st = System.currentTimeMillis();
            // st is taken just before, so the elapsed time is about 0 and time is about 1000,
            // which gives a pause of roughly one second.
            long time = 1000 - (System.currentTimeMillis() - st);
            if (time > 0) {
                try {
                    Thread.sleep(time);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Read before dismissing progress, to decide below whether the main screen may be
            // opened.
            String topActivity = AdapterUtils.getTopActivityName(AdapterClient.getInstance().getContext());
            runOnUiThread(new DismissProgressRunnable(this));
            // don't open the main screen over a running voice or video call
            if (topActivity == null || !topActivity.equals(VoiceCallActivity.class.getName())
                    && !topActivity.equals(VideoCallActivity.class.getName())) {
                startActivity(new Intent(this, MainActivity.class));
            }
        } else {
            runOnUiThread(new WithdrawnUserRunnable(this));
            startActivity(new Intent(this, WidthDrawUserLoginActivity.class));
        }
        // Both branches finish the loading screen, even when the main screen is skipped during a
        // call.
        finish();
    }

    private void showNetworkError() {
        // Skipped while the activity is finishing, so no dialog is attached to a closing screen.
        if (!isFinishing()) {
            if (dialogBuilder == null) {
                dialogBuilder = new AlertDialog.Builder(this);
            }
            dialogBuilder.setTitle("提示");
            dialogBuilder.setMessage("网络错误，请检查网络～");
            dialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    presenter.checkVersion();
                }
            });
            // Not cancelable, so the only way out is the OK button, which repeats the version
            // check.
            dialogBuilder.setCancelable(false);
            dialogBuilder.create().show();
        }
    }

    @Override
    public void onVersionFailed() {
        showNetworkError();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    protected void initWindow() {
        super.initWindow();
    }

    @Override
    protected void initData() {
        // The conversation cache is given the main looper before the chat helper, if one exists,
        // is initialised.
        ConversationCache.getInstance().attachLooper(getMainLooper());
        if (ChatMessageHandler.getInstance().getChatHelper() != null) {
            ChatMessageHandler.getInstance().getChatHelper().init();
        }
        // On first launch the version check, location refresh, SDK init and local-store load all
        // wait for the confirm of a dialog that cannot be cancelled; later launches check the
        // version at once.
        if (!ClubUtil.isNotFirstIn()) {
            PersonalDialogFragment fragment = new PersonalDialogFragment();
            fragment.show(getSupportFragmentManager(), "PersonalDialogFragment");
            fragment.setOnConfirmListener(new PersonalDialogFragment.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    MyApplication.getInstance().refreshLocation();
                    presenter.checkVersion();
                    SdkInitializer.init(MyApplication.getInstance());
                    MyApplication.getInstance().getLocalStore().load();
                }
            });
            fragment.setCancelable(false);
        } else {
            presenter.checkVersion();
        }
        DebugLog.log("11111");

        // Skipped on first launch, where the confirm callback loads the store instead.
        if (ClubUtil.isNotFirstIn()) {
            MyApplication.getInstance().getLocalStore().load();
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public void showServiceUrl(String url) {

    }

    @Override
    public void onProfileReady() {

    }

    /**
     * Moves navigateAfterLoading off the UI thread because it sleeps.
     */
    public void navigateInBackground() {
        new Thread(this::navigateAfterLoading).start();
    }

    @Override
    public void onUserLoadFailed() {
        showNetworkError();
    }

    @Override
    public void showUserData(boolean first, UserData userData) {

    }

    @Override
    public void showVerifyFailed(String toast) {

    }

    @Override
    public void onVerifySuccess() {

    }

    @Override
    public void onTokenExpired() {
    }

    @Override
    public void onRelationCount(int count) {
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Logged-out users skip the pause and go straight to the one-click login screen, with anim_no
     * used for both transition directions.
     */
    @Override
    public void onVersionLoaded() {
        if (MyApplication.getInstance().isLoggedIn()) {
            navigateInBackground();
        } else {
            startActivity(new Intent(this, PreOneClickLoginActivity.class));
            overridePendingTransition(R.anim.anim_no, R.anim.anim_no);
            finish();
        }
    }
}
