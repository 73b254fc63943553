/*
 * Dialog fragment for a heartbeat challenge: it loads up to nine challenges into a 3×3 grid, asks
 * the presenter to draw one for the target user, and animates a highlight around the grid until it
 * stops on the drawn item. The challenge list comes through showChallengeList. A play tap triggers
 * presenter.drawChallenge, whose result arrives in onChallengeDrawn or showDrawError.
 * onChallengeDrawn sends the result into chat and starts the spin. The spin hands over to
 * flashItem, which clears spinning and opens the result dialog. The drawing and spinning flags
 * together stop overlapping draws, and onDismiss cancels any pending animation step.
 */
package com.norviza.clubprogram.view.microphone;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.club.HeartBeatChallengeBean;
import com.norviza.clubprogram.widget.HeartbeatChallengeItemView;

import app.chat.ChatMessageHelper;

import java.util.List;
import java.util.Objects;

import app.presenter.HeartbeatChallengePresenter;
import app.presenter.HeartbeatChallengeView;

import dialog.NoChooseWarningDialog;

import app.dialog.HeartbeatChallengeRuleDialog;

import app.util.PreferencesHelper;

public class HeartbeatChallengeFragment extends BaseMvpDialogFragment<HeartbeatChallengePresenter> implements HeartbeatChallengeView {
    @BindView(R.id.tv_btn_play)
    TextView tvBtnPlay;
    @BindView(R.id.item1)
    HeartbeatChallengeItemView item1;
    @BindView(R.id.item2)
    HeartbeatChallengeItemView item2;
    @BindView(R.id.item3)
    HeartbeatChallengeItemView item3;
    @BindView(R.id.item4)
    HeartbeatChallengeItemView item4;
    @BindView(R.id.item5)
    HeartbeatChallengeItemView item5;
    @BindView(R.id.item6)
    HeartbeatChallengeItemView item6;
    @BindView(R.id.item7)
    HeartbeatChallengeItemView item7;
    @BindView(R.id.item8)
    HeartbeatChallengeItemView item8;
    @BindView(R.id.item9)
    HeartbeatChallengeItemView item9;
    /**
     * uiHandler drives the spin and delayHandler the flash. Both are cleared in onDismiss.
     */
    private Handler uiHandler = new Handler();
    /**
     * highlightIndex is the grid position currently lit during a spin, from 0 to itemViews.length
     * - 1.
     */
    private int highlightIndex = 0;
    /**
     * spinDelayMs is the wait between spin steps. It starts at 300, drops by 20 per step to 100,
     * and then rises again.
     */
    private long spinDelayMs = 300;
    private boolean accelerating = true;
    private boolean spinning = false; //转盘是否正在转动
    private boolean drawing = false;
    HeartbeatChallengeItemView[] itemViews; //转盘的九宫格
    List<HeartBeatChallengeBean> challengeBeans; //所有的挑战
    private long targetUserId;
    /**
     * A null activityId means a free challenge. Otherwise the list is loaded for that activity.
     */
    private Long activityId = null;
    HeartBeatChallengeBean selectedBean; // 转盘转动之后获取到的挑战
    private Handler delayHandler = new Handler();
    public HeartbeatChallengeFragment(){}
    /**
     * targetUserId must be a decimal string, because Long.parseLong throws on anything else. An
     * activityId of 0 is stored as null, meaning no activity.
     */
    public static HeartbeatChallengeFragment newInstance(String targetUserId,Long activityId){
        Bundle args = new Bundle();
        HeartbeatChallengeFragment fragment = new HeartbeatChallengeFragment();
        fragment.targetUserId = Long.parseLong(targetUserId);
        fragment.activityId = activityId;
        if(activityId == 0L){
            fragment.activityId = null;
        }
        // The ids are also written to the arguments, so onViewCreated can read them back after the
        // fragment is recreated. activityId is stored only when present.
        args.putLong("targetUserId", fragment.targetUserId);
        if (fragment.activityId != null) {
            args.putLong("activityId", fragment.activityId);
        }
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * The rule text is shown in a dialog whose confirm does nothing. It appears on the first play
     * tap instead of a draw.
     */
    public void showRuleDialog(){
        if(getContext() == null){return;}
        new NoChooseWarningDialog(getContext(), new NoChooseWarningDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
            }
        }, "1. 开启心动挑战玩法，请先询问对方是否方便完成转盘任务；\n" +
                "\n" +
                "2.如对方无法完成某项任务，双方自行协商更换任务。", 1).

                show();
    }

    @Override
    public void onChallengeDrawn(HeartBeatChallengeBean challenge) {
        // Clearing drawing here, before the spin starts, is safe because spinning becomes true at
        // once and keeps blocking new draws.
        drawing = false;
        selectedBean = challenge;
        //根据抽中的挑战类型找到对应下标，开启转盘动画
        int finalIndex = 0;
        // Only the first nine challenges can be landed on. If no type matches, finalIndex stays 0
        // and the spin stops on the first cell.
        for (int i = 0; i < challengeBeans.size() && i < itemViews.length; i++) {
            if (challengeBeans.get(i).getChallengeTypeId() == challenge.getChallengeTypeId()) {
                finalIndex = i;
                break;
            }
        }
        startSpin(finalIndex);
        // The result is posted to the target user's chat topic right away, before the animation
        // finishes.
        ChatMessageHelper.post("co.user." + targetUserId, selectedBean);
    }

    @Override
    public void showChallengeList(List<HeartBeatChallengeBean> list) {
        // A null or empty list leaves the grid unbound and only shows a toast. With fewer than
        // nine challenges, the remaining cells keep their layout defaults.
        challengeBeans = list;
        if (challengeBeans == null || challengeBeans.isEmpty()) {
            showToast("暂无心动挑战");
            return;
        }
        for (int i = 0; i < itemViews.length; i++) {
            if (i < challengeBeans.size()) {
                HeartBeatChallengeBean challenge = challengeBeans.get(i);
                itemViews[i].bindItem(challenge.getName(), challenge.getIcon());
            }
        }
    }

    @Override
    public void showDrawError(String message) {
        // Resetting drawing lets the user tap play again after a failed draw. A null message falls
        // back to a generic failure text.
        drawing = false;
        if (message == null) {
            message = "心动挑战失败，请稍后再试";
        }
        showToast(message);
    }

    @Override
    protected HeartbeatChallengePresenter createPresenter() {
        return new HeartbeatChallengePresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_heartbeat_challenge, null);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Removing every pending runnable stops the spin and the flash from updating views or
        // opening the result dialog after the dialog is gone.
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Objects.requireNonNull(dialog);
        Window window = dialog.getWindow();
        // The window fills the screen with a transparent background and no decor padding, sits at
        // the bottom and slides in with the translate animation.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.dialog_translate_animation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels,
                window.getContext().getResources().getDisplayMetrics().heightPixels);
        window.setGravity(Gravity.BOTTOM);
    }

    @OnClick({R.id.view_root, R.id.img_cancel,R.id.btn_play,R.id.img_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A tap on the root view behind the panel and a tap on the cancel icon both close the
            // dialog.
            case R.id.view_root:
                dismiss();
                break;
            case R.id.img_cancel:
                dismiss();
                break;
            case R.id.img_rule: //点击查看规则
                HeartbeatChallengeRuleDialog heartbeatChallengeRuleDialog = new HeartbeatChallengeRuleDialog(getContext());
                heartbeatChallengeRuleDialog.show();
                break;
            case R.id.btn_play:  //点击抽奖
                // The tip flag is 0 until it is first set. The first play tap therefore shows the
                // rules and sets the flag to 1, and only later taps start a draw.
                if(PreferencesHelper.getInt("HeartbeatChallengeTip") == 0){
                    PreferencesHelper.putInt("HeartbeatChallengeTip", 1);
                    showRuleDialog();
                }else{
                    // drawing stays true during the request and spinning through both spin and
                    // flash, so no second draw can start until the result dialog shows.
                    if (spinning || drawing) {
                        showToast("正在进行抽取！");
                        return;
                    }
                    drawing = true;
                    presenter.drawChallenge(targetUserId);
                }


                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments written by newInstance are read again here, so the ids are correct even
        // after the fragment is recreated by the system.
        Bundle args = getArguments();
        if (args != null) {
            targetUserId = args.getLong("targetUserId");
            activityId = args.containsKey("activityId") ? Long.valueOf(args.getLong("activityId")) : null;
        }
        // Only the price label depends on the user's sex. This code charges nothing itself.
        if (MyApplication.getInstance().getUserInfo().getSex() == 2) {
            tvBtnPlay.setText("免费");
        } else {
            tvBtnPlay.setText("3钻石/次");
        }
        // The array order sets both the path the highlight travels and the match with
        // challengeBeans by index: cell i shows challenge i.
        itemViews = new HeartbeatChallengeItemView[]{
                item1, item2, item3,
                item4, item5,item6,
                item7, item8,item9
        };
        for (HeartbeatChallengeItemView itemView : itemViews) {
            itemView.setBgLightVisible(false);
        }
        if (activityId != null) {
            //按活动挑战获取列表
            presenter.getChallengeList(activityId);
        } else {
            //自由挑战获取列表
            presenter.getChallengeList(null);
        }
    }

    private void showPickedChallengeDialog() {
        // selectedBean is set in onChallengeDrawn before the spin starts, so it is available here.
        // Confirming the result dialog closes this fragment as well.
        if(getContext() == null){return;}
        new NoChooseWarningDialog(getContext(), new NoChooseWarningDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                //点击确定按钮后 弹窗消失
                dismiss();
            }
        }, "抽到" + selectedBean.getName() + "挑战，请双方先完成该挑战，20秒后可再次开启挑战", 1).
        show();
    }

    /**
     * The spin always restarts at index 0 with a 300 ms delay. Trace: the delay reaches 100 after
     * ten steps and then grows by 20 per step. It is back at 300 on step 21, which lights index 2,
     * so finalIndex 2 stops there and finalIndex 1 stops on step 29.
     */
    public void startSpin(int finalIndex) {
        if (spinning) return;
        spinning = true;
        spinDelayMs = 300;
        accelerating = true;
        for (HeartbeatChallengeItemView itemView : itemViews) {
            itemView.setBgLightVisible(false);
        }
        highlightIndex = 0;
        Runnable spinRunnable = new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < itemViews.length; i++) {
                    itemViews[i].setBgLightVisible(i == highlightIndex);
                }
                // Stopping requires the target cell, the slowing phase and a delay of at least
                // 300, so the highlight always makes at least two laps. The return ends the chain,
                // and spinning stays true until the flash ends.
                if (highlightIndex == finalIndex && !accelerating && spinDelayMs >= 300) {
                    // 到达中奖项并减速足够慢时停下并闪动
                    itemViews[finalIndex].setBgLightVisible(true);
                    flashItem(itemViews[finalIndex], 3); // 闪动3次
                    return;
                }
                // The index wraps with modulo 9, so the highlight loops around the grid in array
                // order.
                highlightIndex = (highlightIndex + 1) % itemViews.length;
                if (accelerating) {
                    spinDelayMs -= 20;
                    if (spinDelayMs <= 100) {
                        accelerating = false;
                    }
                } else {
                    spinDelayMs += 20;
                }
                uiHandler.postDelayed(this, spinDelayMs);
            }
        };
        uiHandler.post(spinRunnable);
    }

    /**
     * The flash makes times × 2 toggles 300 ms apart, starting lit. With times 3 that is on, off,
     * on, off, on, off, then steady on. Only then is spinning cleared and the result dialog
     * opened.
     */
    private void flashItem(HeartbeatChallengeItemView item, int times) {
        Runnable flashRunnable = new Runnable() {
            // The count and showBg state live inside this runnable, so each call to flashItem
            // starts its own flash sequence.
            int count = 0;
            boolean showBg = true;
            @Override
            public void run() {
                if (count >= times * 2) {
                    // 恢复常亮
                    item.setBgLightVisible(true);
                    spinning = false;
                    //在这里弹窗提示 请双方先完成该挑战，20秒后可再次开启挑战
                    showPickedChallengeDialog();
                    return;
                }
                item.setBgLightVisible(showBg);
                showBg = !showBg;
                count++;
                delayHandler.postDelayed(this, 300); // 闪动频率
            }
        };
        delayHandler.post(flashRunnable);
    }


}
