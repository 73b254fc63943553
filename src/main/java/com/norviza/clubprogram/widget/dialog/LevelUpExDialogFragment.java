/*
 * Shows the state of a level-two trial card read from the application's ext info. Status 1 offers
 * to use the card, status 2 starts a one-second Timer that refreshes a countdown to the expiry
 * time, and any other status shows greyed-out disabled styling. The action button calls the
 * presenter's upgrade only while the status is 1 and otherwise dismisses. When the countdown
 * reaches zero, the code sets status 3, posts LevelUpCardExpiredEvent and dismisses. The back key
 * is swallowed, and the Timer is cancelled when the view is destroyed.
 */
package com.norviza.clubprogram.widget.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;

import java.util.Formatter;
import java.util.Timer;
import java.util.TimerTask;

import event.LevelUpCardExpiredEvent;

import app.presenter3.UpgradeView;
import app.presenter3.UpgradePresenter;


import org.greenrobot.eventbus.EventBus;

public class LevelUpExDialogFragment extends BaseMvpDialogFragment<UpgradePresenter> implements UpgradeView {
    /**
     * These views are filled by LevelUpExDialogFragment_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.tv_action)
    TextView actionTv;
    @BindView(R.id.tv_time_content)
    TextView timeContentTv;
    @BindView(R.id.view_content)
    FrameLayout contentView;
    @BindView(R.id.tv_level_two_title)
    TextView levelTwoTitleTv;
    @BindView(R.id.tv_level_two_detail_one)
    TextView levelTwoDetailOneTv;
    @BindView(R.id.tv_level_two_detail_two)
    TextView levelTwoDetailTwoTv;
    /**
     * A java.util.Timer runs its tasks on its own background thread, so the scheduled task below
     * switches to the UI thread before touching any view.
     */
    final Timer countdownTimer = new Timer();

    @Override
    protected boolean isShowLoading() {
        return false;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected UpgradePresenter createPresenter() {
        return new UpgradePresenter();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_level_up, null);
    }

    /**
     * Dismisses only on success. onUpgradeFailed shows the message and leaves the dialog open.
     */
    @Override
    public void onUpgradeSuccess() {
        showToast("升级成功");
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the periodic task so that refreshCountdown no longer runs against views that have
        // been destroyed.
        countdownTimer.cancel();
    }

    private void refreshCountdown() {
        // If the status has left 2 while counting, for example after an upgrade, the countdown
        // stops and the card shows as disabled.
        if (MyApplication.getInstance().getExtInfo().getLevelUpCardStatus() != 2) {
            showCardDisabled();
            countdownTimer.cancel();
            return;
        }
        long delta = (MyApplication.getInstance().getExtInfo().getLevelUpCardExpiredAt() - System.currentTimeMillis());
        if (delta <= 0) {
            MyApplication.getInstance().getExtInfo().setLevelUpCardStatus(3);
            EventBus.getDefault().post(new LevelUpCardExpiredEvent());
            showCardDisabled();
            countdownTimer.cancel();
            dismiss();
        } else {
            // The remainder is converted from milliseconds to whole seconds. For 3,725,000 ms that
            // is 3725 s, giving 5 seconds, 62 % 60 = 2 minutes and 1 hour, shown as 01:02:05.
            // Hours do not wrap, so 72 hours shows as 72:00:00.
            delta = delta / 1000;
            long second = delta % 60;
            long miniute = delta / 60 % 60;
            long h = delta / 3600;
            Formatter f = new Formatter();
            f.format("%02d:%02d:%02d", h, miniute, second);
            timeContentTv.setText("使用时间：" + f.toString());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The status is read again on each branch here and in the click handler. The click handler
        // reads it when the button is tapped, not when the dialog was created.
        if (MyApplication.getInstance().getExtInfo().getLevelUpCardStatus() == 1) {
            actionTv.setText("使用2级体验卡");
            timeContentTv.setText("使用时间：72小时内有效");
        } else if (MyApplication.getInstance().getExtInfo().getLevelUpCardStatus() == 2) {
            actionTv.setText("2级体验卡生效中");
            // A delay of 0 makes the first refresh run at once, and later refreshes follow every
            // 1000 ms.
            countdownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshCountdown();
                        }
                    });
                }
            }, 0, 1000);
        } else {
            showCardDisabled();
        }
        actionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getInstance().getExtInfo().getLevelUpCardStatus() == 1) {
                    mPresenter.upgrade();
                } else {
                    dismiss();
                }
            }
        });
        // Returning true for every back-key event, both down and up, keeps the back key from
        // closing the dialog.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Puts all the text into the grey disabled style and a zeroed time. Both the expiry path and
     * the non-2 status path use this.
     */
    private void showCardDisabled() {
        contentView.setBackgroundResource(R.mipmap.bg_level_up_content_disable);
        levelTwoTitleTv.setTextColor(Color.parseColor("#999999"));
        levelTwoDetailOneTv.setTextColor(Color.parseColor("#999999"));
        levelTwoDetailTwoTv.setTextColor(Color.parseColor("#999999"));
        timeContentTv.setTextColor(Color.parseColor("#999999"));
        timeContentTv.setText("使用时间：00:00:00");
        actionTv.setText("2级体验卡已失效");
    }

    @Override
    public void onUpgradeFailed(String msg) {
        showToast(msg);
    }
}
