/*
 * Shows the user's guard on/off setting and lets the user toggle it. refreshGuardStatus draws the
 * switch and status text from the saved user data. A tap flips them at once and asks the presenter
 * to update. The presenter answers through onStatusUpdated or onStatusLoaded, which write the
 * status into the saved user data and redraw.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import app.presenter3.ItemStatusPresenter;
import app.presenter3.ItemStatusView;

import app.util.TitleBarController;

/**
 * 守护设置页面
 */
public class GuardSettingActivity extends BaseMvpActivity<ItemStatusPresenter> implements ItemStatusView {

    @BindView(R.id.switch_close_guard)
    ImageView videoChatSwitch;

    @BindView(R.id.layout_guard_close)
    RelativeLayout videoChatLayout;

    @BindView(R.id.tv_guard_status)
    TextView videoChatStatusTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guard_setting;
    }

    @Override
    protected void initData() {
        super.initData();
        new TitleBarController(this)
                .setTitle("守护设置");
    }

    @Override
    protected void initView() {
        // Captured once for the click handler, which reads its guard flag at tap time to choose
        // the branch.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        refreshGuardStatus();
        videoChatSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userInfo.getIsGuardOpen() == 1){
                    // The view is switched before the response arrives, and onStatusUpdated later
                    // redraws it from the status it receives.
                    presenter.updateStatus(0,1);
                    videoChatSwitch.setImageResource(R.mipmap.icon_switch_off);
                    videoChatStatusTv.setText("守护功能已关闭");
                }else {
                    presenter.updateStatus(1,0);
                    videoChatSwitch.setImageResource(R.mipmap.icon_switch_on);
                    videoChatStatusTv.setText("守护功能已开启");
                }
            }
        });
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onStatusUpdated(int status, String msg) {
        showToast(msg);
        // The status from the response is saved into the user data first, so refreshGuardStatus,
        // which reads that data, shows it.
        UserData userData = MyApplication.getInstance().getAllUserData();
        userData.getUserInfo().setIsGuardOpen(status);
        MyApplication.getInstance().saveUserData(userData);
        refreshGuardStatus();
    }

    @Override
    protected ItemStatusPresenter createPresenter() {
        return new ItemStatusPresenter();
    }

    @Override
    public void onStatusLoaded(int status) {
        // Follows the same save-then-redraw path as onStatusUpdated, but without the toast.
        UserData userData = MyApplication.getInstance().getAllUserData();
        userData.getUserInfo().setIsGuardOpen(status);
        MyApplication.getInstance().saveUserData(userData);
        refreshGuardStatus();
    }

    private void refreshGuardStatus() {
        // Only the value 1 counts as on, and any other value shows the off state.
        if (MyApplication.getInstance().getUserInfo().getIsGuardOpen() == 1){
            videoChatStatusTv.setText("守护功能已开启");
            videoChatSwitch.setImageResource(R.mipmap.icon_switch_on);
        }else {
            videoChatStatusTv.setText("守护功能已关闭");
            videoChatSwitch.setImageResource(R.mipmap.icon_switch_off);
        }
    }
}
