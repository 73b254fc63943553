/*
 * Shows and edits three notification settings for the logged-in user: the global push switch,
 * whether push messages hide their details, and a per-user order-notification switch. initData
 * requests the push config from the chat push manager, and the answer arrives in isNoDisturbOn.
 * The hide-details toggle goes through HidePushPresenter, which reports back through
 * setHidePushState. The order switch exists only in local preferences. Clicks update the switch
 * images and texts at once, before any callback confirms the change, and both the push click
 * handler and isNoDisturbOn write pushEnabled.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.honey.online.R;
import com.daltelix.chat.AdapterClient;
import com.daltelix.chat.AdapterPushManager;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;

import app.presenter3.HidePushPresenter;
import app.presenter3.HidePushView;

import app.util.PreferencesHelper;
import app.util.TitleBarController;

/**
 * 消息设置页面
 */
public class PushSettingActivity extends BaseMvpActivity<HidePushPresenter>
        implements HidePushView, View.OnClickListener, AdapterPushManager.PushConfigCallback {

    @BindView(R.id.tv_notification_status)
    TextView tvNotificationStatus;

    @BindView(R.id.tv_notification_detail_status)
    TextView tvNotificationDetailStatus;

    @BindView(R.id.switch_hide_push_msg)
    ImageView switchHidePushMsg;

    @BindView(R.id.switch_close_push)
    ImageView switchClosePush;

    @BindView(R.id.layout_order_notification)
    RelativeLayout layoutOrderNotification;

    @BindView(R.id.switch_order_notification)
    ImageView switchOrderNotification;

    /**
     * Mirrors the push switch and starts true until isNoDisturbOn reports otherwise, so a click
     * before the config arrives turns push off.
     */
    private boolean pushEnabled = true;

    /**
     * Redraws the order switch from the preference keyed by user id plus "disableOrderNoti". For
     * example, user id 42 reads key "42disableOrderNoti", so each account keeps its own setting.
     */
    private void refreshOrderNotificationSwitch() {
        boolean disableOrderNotification = PreferencesHelper.getBoolean(MyApplication.getInstance().getUserInfo().getUserId() + "disableOrderNoti");
        if (disableOrderNotification) {//关闭
            switchOrderNotification.setImageResource(R.mipmap.icon_switch_off);
        } else {//开启
            switchOrderNotification.setImageResource(R.mipmap.icon_switch_on);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_setting;
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        new TitleBarController(this).setTitle("消息设置");
    }

    /**
     * Starts the push config request first, then wires the switches and fills the hide-details and
     * order rows from the cached UserInfo; the push row itself is filled later by isNoDisturbOn.
     */
    @Override
    protected void initData() {

        //请求通知状态
        AdapterClient.getInstance().pushManager().getPushConfig(this);

        //关闭推送通知
        switchClosePush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips pushEnabled and the visuals immediately, then asks the push manager to
                // turn no-disturb on (push off) or off (push on). This activity is passed as the
                // argument, and it is also the PushConfigCallback.
                if (pushEnabled) {
                    pushEnabled = false;
                    tvNotificationStatus.setText("消息通知已关闭");
                    switchClosePush.setImageResource(R.mipmap.icon_switch_off);
                    AdapterClient.getInstance().pushManager().enableNoDisturbOn(PushSettingActivity.this);
                } else {
                    pushEnabled = true;
                    tvNotificationStatus.setText("消息通知已开启");
                    switchClosePush.setImageResource(R.mipmap.icon_switch_on);
                    AdapterClient.getInstance().pushManager().disableNoDisturbOn(PushSettingActivity.this);
                }
            }
        });
        //隐私保护
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        // An isHidePush of 1 means details are hidden; any other value, 0 included, shows the
        // switch as on.
        if (userInfo.getIsHidePush() != 1) {
            tvNotificationDetailStatus.setText("通知详情已开启");
            switchHidePushMsg.setImageResource(R.mipmap.icon_switch_on);
        } else {
            tvNotificationDetailStatus.setText("通知详情已关闭");
            switchHidePushMsg.setImageResource(R.mipmap.icon_switch_off);
        }

        // Sex 1 hides the order row entirely, so its switch is neither refreshed nor shown for
        // those users.
        if (userInfo.getSex() == 1) {
            layoutOrderNotification.setVisibility(View.GONE);
        } else {
            layoutOrderNotification.setVisibility(View.VISIBLE);
            refreshOrderNotificationSwitch();
        }

        switchHidePushMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decides from the UserInfo captured above and updates the switch before the
                // presenter answers; the saved value changes only when setHidePushState runs.
                if (userInfo.getIsHidePush() != 1) {
                    presenter.setHidePush(true);
                    switchHidePushMsg.setImageResource(R.mipmap.icon_switch_off);
                    tvNotificationDetailStatus.setText("通知详情已关闭");
                } else {
                    presenter.setHidePush(false);
                    switchHidePushMsg.setImageResource(R.mipmap.icon_switch_on);
                    tvNotificationDetailStatus.setText("通知详情已开启");
                }
            }
        });

        //订单通知开关
        switchOrderNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes the inverse of the stored value, then redraws from the preference rather
                // than from a local flag, so the image matches what was saved.
                boolean disableOrderNotification = PreferencesHelper.getBoolean(MyApplication.getInstance().getUserInfo().getUserId() + "disableOrderNoti");
                if (disableOrderNotification) {//关闭
                    PreferencesHelper.putBoolean(MyApplication.getInstance().getUserInfo().getUserId() + "disableOrderNoti", false);
                } else {//开启
                    PreferencesHelper.putBoolean(MyApplication.getInstance().getUserInfo().getUserId() + "disableOrderNoti", true);
                }
                refreshOrderNotificationSwitch();
            }
        });


    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected HidePushPresenter createPresenter() {
        return new HidePushPresenter();
    }


    /**
     * No-disturb on means push off. The inverse is stored in pushEnabled and
     * MyApplication.setInLoginFlow before any view is touched, so the state is kept even when
     * unbind has already nulled the bound fields.
     */
    @Override
    public void isNoDisturbOn(boolean noDisturbOn) {
        pushEnabled = !noDisturbOn;
        MyApplication.getInstance().setInLoginFlow(!noDisturbOn);
        if (tvNotificationStatus == null) {
            return;
        }
        if (pushEnabled) {
            tvNotificationStatus.setText("消息通知已开启");
            switchClosePush.setImageResource(R.mipmap.icon_switch_on);
        } else {
            tvNotificationStatus.setText("消息通知已关闭");
            switchClosePush.setImageResource(R.mipmap.icon_switch_off);
        }
    }

    @Override
    public void setHidePushState(boolean hidePush) {
        // Saves the result as 1 or 0 on the full UserData so that later reads of getIsHidePush see
        // it.
        UserData userData = MyApplication.getInstance().getAllUserData();
        userData.getUserInfo().setIsHidePush(hidePush ? 1 : 0);
        MyApplication.getInstance().saveUserData(userData);
    }

    @Override
    @OnClick({R.id.tv_power_setting})
    public void onClick(View view) {
        // Reached through the @OnClick binding; only the power-setting text is handled, and it
        // opens a guide page in WebviewActivity.
        if (view.getId() == R.id.tv_power_setting) {
            WebviewActivity.start(this, "https://app.example/background/user-guide");
        }
    }

}
