/*
 * Runs a daily sign-in dialog. It lays out up to nine prize items, asks SignPresenter for the sign
 * data and for a sign-in, and plays a roulette over the items that ends on the prize the presenter
 * returns. Control runs from onViewCreated through loadSignData to showSignInfo, which fills the
 * items and the sign button. A sign-in tap goes through signIn to showSignShop, which finds the
 * prize's index and calls startRoulette; the spin then hands off to blinkItem, which finally calls
 * showSignSuccessDialog. The signing flag is shared by these steps and blocks a second sign-in or
 * spin until the blink ends. Both handlers are drained on dismiss.
 */
package com.norviza.clubprogram.view.microphone;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.SignInfoBean;
import com.norviza.clubprogram.entiy.SignRewardInfoBean;
import com.norviza.clubprogram.entiy.SignShopListBean;
import com.norviza.clubprogram.widget.LuckyCheckoutItemView;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.presenter.SignPresenter;
import app.presenter.SignView;

import app.util.PreferencesHelper;

import dialog.MyRewardDialog;
import dialog.SignRuleDialog;
import dialog.SignSuccessDialog;

public class LuckyCheckoutFragment extends BaseMvpDialogFragment<SignPresenter> implements SignView {
    @BindView(R.id.tv_sign_day)
    TextView tvSignDay;
    @BindView(R.id.tv_sign_in)
    TextView tvSignIn;
    @BindView(R.id.item1)
    LuckyCheckoutItemView item1;
    @BindView(R.id.item2)
    LuckyCheckoutItemView item2;
    @BindView(R.id.item3)
    LuckyCheckoutItemView item3;
    @BindView(R.id.item4)
    LuckyCheckoutItemView item4;
    @BindView(R.id.item5)
    LuckyCheckoutItemView item5;
    @BindView(R.id.item6)
    LuckyCheckoutItemView item6;
    @BindView(R.id.item7)
    LuckyCheckoutItemView item7;
    @BindView(R.id.item8)
    LuckyCheckoutItemView item8;
    @BindView(R.id.item9)
    LuckyCheckoutItemView item9;
    /**
     * Holds the items in grid order item1 to item9; index i shows shop-list entry i and is also
     * the position the roulette highlights.
     */
    LuckyCheckoutItemView[] itemViews;
    /**
     * The last sign data from the presenter, possibly null; after a sign-in, showSignShop updates
     * its signed flag and day count locally.
     */
    private SignInfoBean signInfo;
    private SignShopListBean selectedShop; // 本次抽中的
    /**
     * Both handlers use the looper of the thread that constructs the fragment; spin frames are
     * posted here and blink frames on blinkHandler.
     */
    private Handler animHandler = new Handler();
    private int currentIndex = 0;
    /**
     * Milliseconds before the next spin frame; it drops by 20 down to 100, then climbs back by 20
     * per frame.
     */
    private long frameDelay = 300; // 初始慢
    /**
     * True while frameDelay is still shrinking; the spin may stop only after this turns false.
     */
    private boolean accelerating = true;
    /**
     * True from the start of a spin until the blink finishes; meanwhile it rejects new sign-in
     * taps and new spins.
     */
    private boolean signing = false;

    public static LuckyCheckoutFragment newInstance() {
        LuckyCheckoutFragment fragment = new LuckyCheckoutFragment();
        return fragment;
    }

    @Override
    protected SignPresenter createPresenter() {
        return new SignPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_lucky_checkout, null);
        return view;
    }

    private Handler blinkHandler = new Handler();

    /**
     * Dropping the pending callbacks stops the spin and the blink once the dialog closes, so
     * neither one touches views or opens the success dialog afterwards.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // 清理闪烁任务
        if (blinkHandler != null) {
            blinkHandler.removeCallbacksAndMessages(null);
        }
        animHandler.removeCallbacksAndMessages(null);
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * One handler serves the four views bound in the matching view binding, and it dispatches on
     * the clicked view's id.
     */
    @OnClick({R.id.img_cancel, R.id.tv_rule, R.id.tv_sign_in, R.id.tv_my_reward})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_cancel:
                //关闭
                dismiss();
                break;
            case R.id.tv_rule:
                if (getContext() == null) {
                    return;
                }
                SignRuleDialog dialog = new SignRuleDialog(getContext());
                dialog.show();
                break;
            case R.id.tv_sign_in:
                if (signing) {
                    showToast("正在进行签到！");
                    return;
                }
                // signInfo is null until the sign data arrives, so such a tap still goes to the
                // presenter; only a known signed-today value of 1 is refused locally.
                if (signInfo != null && signInfo.getTodaySigned() == 1) {
                    showToast("今日已签到！");
                    return;
                }
                //签到
                presenter.signIn();
                break;
            case R.id.tv_my_reward:
                if (getContext() == null) {
                    return;
                }
                presenter.openMyReward();
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The array is built here because the item fields are bound only once the view exists;
        // every item starts unhighlighted.
        itemViews = new LuckyCheckoutItemView[]{
                item1, item2, item3,
                item4, item5, item6,
                item7, item8, item9
        };
        for (LuckyCheckoutItemView item : itemViews) {
            item.setHighlighted(false);
        }

        //加载签到数据
        presenter.loadSignData();
    }

    /**
     * Moves a single highlight through itemViews in array order and stops on targetIndex; a call
     * made while signing is true is ignored. Worked example: frameDelay goes 300, 280 and so on,
     * and reaches 100 after ten frames, which turns acceleration off. Ten more frames bring it
     * back to 300, so frame 21 is the first that may stop, with currentIndex 20 % 9 = 2. A target
     * of 2 stops there. Any other target keeps spinning with delays of 320, 340 and so on until
     * its index comes up; for example, target 0 stops on frame 28.
     */
    public void startRoulette(final int targetIndex) {
        if (signing) {
            return;
        }
        signing = true;
        frameDelay = 300; // 初始慢
        accelerating = true;

        // 重置所有item高亮
        for (LuckyCheckoutItemView item : itemViews) {
            item.setHighlighted(false);
        }
        currentIndex = 0;

        final Runnable spinRunnable = new Runnable() {
            @Override
            public void run() {
                // 只高亮当前项
                for (int i = 0; i < itemViews.length; i++) {
                    itemViews[i].setHighlighted(i == currentIndex);
                }
                // 停止条件：到达目标并切换过且速度已经慢下来了
                if (currentIndex == targetIndex && !accelerating && frameDelay >= 300) {
                    itemViews[targetIndex].setHighlighted(true);
                    blinkItem(itemViews[targetIndex], 3);
                    return;
                }

                // 下一个索引
                currentIndex = (currentIndex + 1) % itemViews.length;

                // 动画速度控制
                if (accelerating) {
                    frameDelay -= 20;
                    if (frameDelay <= 100) {
                        accelerating = false;
                    }
                } else {
                    frameDelay += 20; // 减速阶段缓慢增大延时
                }

                // Reposting this same runnable is what keeps the spin going; returning without a
                // post ends it.
                animHandler.postDelayed(this, frameDelay);
            }
        };

        animHandler.post(spinRunnable);
    }

    // 高亮闪烁 times 次（亮-灭算作一次）
    private void blinkItem(final LuckyCheckoutItemView item, final int times) {
        final Runnable r = new Runnable() {
            // count and on live inside the anonymous runnable, so each blinkItem call keeps its
            // own progress.
            int count = 0;
            boolean on = true;

            @Override
            public void run() {
                if (count >= times * 2) {
                    item.setHighlighted(true); // 停留在亮的状态
                    signing = false;
                    showSignSuccessDialog();
                    return;
                }
                item.setHighlighted(on);
                on = !on;
                count++;
                blinkHandler.postDelayed(this, 300);
            }
        };
        blinkHandler.post(r);
    }

    private void showSignSuccessDialog() {
        if (getContext() == null) {
            return;
        }
        // By the time this runs, showSignShop has already added one to the continuous day count,
        // so the dialog gets the updated value.
        SignSuccessDialog dialog = new SignSuccessDialog(getContext(), selectedShop, signInfo.getContinuousSignDays());
        dialog.show();
    }

    @Override
    public void showSignInfo(SignInfoBean signInfo) {
        // The value is stored before the null check, so a null result also wipes the earlier data
        // and lifts the local signed-today check.
        this.signInfo = signInfo;
        if (signInfo == null) {
            showToast("暂无签到任务");
            return;
        }
        List<SignShopListBean> list = signInfo.getShopList();
        if (list == null || list.isEmpty()) {
            showToast("暂无签到任务");
            return;
        }
        // Fills at most nine items. A shorter list leaves the remaining items as they were, and
        // list entries beyond nine are not shown.
        for (int i = 0; i < itemViews.length; i++) {
            if (i < list.size()) {
                SignShopListBean shopListBean = list.get(i);
                itemViews[i].setInfo(shopListBean);
            } else {
                break;
            }
        }
        tvSignDay.setText(String.valueOf(signInfo.getContinuousSignDays()));
        if (signInfo.getTodaySigned() == 1) {
            tvSignIn.setAlpha(0.4F);
            tvSignIn.setText("已签到");
        } else {
            tvSignIn.setAlpha(1F);
            tvSignIn.setText("签到");
        }
        long curDate = new Date().getTime();
        // Each time sign data is shown, records the current epoch milliseconds under the user id
        // followed by "showSign".
        PreferencesHelper.putLong(MyApplication.getInstance().getUserInfo().getUserId() + "showSign", curDate);
    }

    @Override
    public void showSignShop(SignShopListBean signShop) {
        // The prize can be placed only once sign data is present, because its index comes from
        // signInfo's shop list.
        if (this.signInfo == null || signShop == null) {
            return;
        }
        selectedShop = signShop;
        // If no shop in the list has the returned id, index stays 0 and the roulette stops on the
        // first item.
        int index = 0;
        for (int i = 0; i < signInfo.getShopList().size(); i++) {
            if (signInfo.getShopList().get(i).getSignShopId() == selectedShop.getSignShopId()) {
                index = i;
                break;
            }
        }
        // The spin runs asynchronously, so the sign button and the day count below update at once,
        // while it is still spinning.
        startRoulette(index);
        signInfo.setTodaySigned(1);
        tvSignIn.setAlpha(0.4F);
        tvSignIn.setText("已签到");
        signInfo.setContinuousSignDays(signInfo.getContinuousSignDays() + 1);
        tvSignDay.setText(String.valueOf(signInfo.getContinuousSignDays()));
    }

    @Override
    public void showSignError(String message) {
        showToast(message);
    }

    @Override
    public void showShopError(String message) {
        showToast(message);
    }

    @Override
    public void showSignRewards(List<SignRewardInfoBean> signRewards) {
        new MyRewardDialog(getContext(), signRewards).show();
    }

    @Override
    public void showRewardError(String message) {
        showToast(message);
    }
}
