/*
 * Shows the guard relation between the logged-in user and the user named by the "targetId" extra,
 * using guard info that the presenter loads. initViews places the title bar below the status bar,
 * reads the extras and the user, wires the back and gift buttons, and requests the data.
 * showGuardInfo then decides which views to show. A viewer whose sex is 2 and who is looking at
 * her own id sees the avatar pair with guard days and value, but only for a shown, non-anonymous
 * guard. Other viewers see their own guard progress. A viewer who is not yet a guard also gets a
 * button that opens the gift dialog, and the info reloads after a gift is sent.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.GuardInfoData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.microphone.GiftDialogFragment;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import app.presenter3.GuardDetailPresenter;
import app.presenter3.GuardDetailView;

import app.util.ClubUtil;
import app.util.ImageLoader;
import app.util.TextLengthUtils;

public class GuardDetailActivity extends BaseMvpActivity<GuardDetailPresenter> implements GuardDetailView {


    @BindView(R.id.tv_left)
    TextView backTv;
    @BindView(R.id.tv_guard_time)
    TextView guardTimeTv;
    @BindView(R.id.view_avatar)
    LinearLayout avatarView;
    @BindView(R.id.tv_guard_value)
    TextView guardValueTv;
    @BindView(R.id.img_guard_female_avatar)
    ImageView guardFemaleAvatar;
    @BindView(R.id.img_guard_male_avatar)
    ImageView guardMaleAvatar;
    @BindView(R.id.view_guard_tip_1)
    LinearLayout guardTip1View;
    @BindView(R.id.view_guard_tip_2)
    LinearLayout guardTip2View;
    @BindView(R.id.tv_confirm)
    TextView confirmTv;
    @BindView(R.id.tv_guard_rule1)
    TextView guardRule1Tv;

    /**
     * Used both for loading the guard info and as both id arguments of the gift dialog; it is null
     * if the extra is absent.
     */
    private String targetId;
    UserInfo userInfo;
    /**
     * Avatar from the intent; every branch draws it in the female avatar slot.
     */
    private String avatarUrl;

    /**
     * Drops everything from the first dot on and parses the rest as an int: "123.45" becomes "123"
     * and "12.3.4" becomes "12". If parsing fails, for example on "abc" or a number beyond int
     * range, the input is returned unchanged, and null stays null.
     */
    private String formatGuardValue(String value){
        try{
            int v = Integer.parseInt(value.replaceAll("\\..*", ""));
            value = String.valueOf(v);
        }catch (Exception e){
            //无法解析时保留原值
        }
        return value;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guard_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ClubUtil.setStatusBarMode(this, true);  //黑底
        FrameLayout titleLayout = findViewById(R.id.include_title);
        // The title bar gets the dimen_44 height and a top margin equal to the status bar height,
        // so it sits just below the status bar.
        int statusBar = ClubUtil.getStatusBarHeight(this);
        LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        titleParam.setMargins(0, statusBar, 0, 0);
        titleLayout.setLayoutParams(titleParam);

        targetId = getIntent().getStringExtra("targetId");
        avatarUrl = getIntent().getStringExtra("avatar");
        // Read once here; if it is null, showGuardInfo returns without changing any view.
        userInfo = MyApplication.getInstance().getUserInfo();
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GuardDetailActivity.this.finish();
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //赠送守护
                final GiftDialogFragment fragment = GiftDialogFragment.newInstanceWithGuard(targetId, targetId, 1,  false, true);
                fragment.setGiftSendCallback(new GiftDialogFragment.GiftSendCallback() {
                    @Override
                    public void onClose() {
                        // The onClose callback opens the recharge dialog with the argument "0".
                        RechargeDialogFragment.newInstance("0")
                                .show(GuardDetailActivity.this.getSupportFragmentManager(), "RechargeDialogFragment");
                    }

                    @Override
                    public void onSendGift(GiftTemplateData itemBean, int number, GiftSendData data) {
                        // After a gift is sent, the guard info is requested again so the shown
                        // value updates.
                        presenter.loadGuardInfo(targetId);
                    }
                });
                fragment.show(GuardDetailActivity.this.getSupportFragmentManager(), "GiftDialogFragment");
            }
        });
        // Initial request; the result arrives in showGuardInfo.
        presenter.loadGuardInfo(targetId);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected GuardDetailPresenter createPresenter() {
        return new GuardDetailPresenter();
    }

    @Override
    public void showGuardInfo(GuardInfoData data) {
        // Every branch below sets the visibility of the same six views, so a reload leaves nothing
        // over from the earlier state.
        if(userInfo == null){
            return;
        }
        // The threshold in the rule text comes from the loaded data.
        guardRule1Tv.setText("3.守护值显示的是最近30天获得守护值的总和，若大于" + data.getBecomeGuardianValue() + "即可成为女方的心动守护，享受守护特权");
        if (userInfo.getSex() == 2) {   // 自己是女生
            // The guard pair appears only when the viewer is the target, showGuard is 1, a guard
            // user id exists and that guard is not anonymous; otherwise only the rule tips appear.
            if(userInfo.getUserId().equals(targetId) && data.getShowGuard() == 1 && !TextLengthUtils.isEmpty(data.getUserId()) && data.getIsAnonymous() != 1){
                avatarView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(guardFemaleAvatar, avatarUrl);
                ImageLoader.loadImage(guardMaleAvatar, data.getAvatar());
                guardTimeTv.setVisibility(View.VISIBLE);
                guardTimeTv.setText("· 心动守护" + data.getTotalGuardDays() + "天 ·");
                guardValueTv.setVisibility(View.VISIBLE);
                // An empty value shows 0; otherwise only the integer part is shown, so "88.5"
                // shows 88.
                if (TextLengthUtils.isEmpty(data.getGuardValue())) {
                    guardValueTv.setText("守护值：" + 0);
                } else {
                    guardValueTv.setText("守护值：" + formatGuardValue(data.getGuardValue()));
                }
                //规则
                guardTip1View.setVisibility(View.GONE);
                guardTip2View.setVisibility(View.GONE);
                confirmTv.setVisibility(View.GONE);
            }else{
                guardTimeTv.setVisibility(View.GONE);
                guardValueTv.setVisibility(View.GONE);
                avatarView.setVisibility(View.GONE);
                guardTip1View.setVisibility(View.VISIBLE);
                guardTip2View.setVisibility(View.VISIBLE);
                confirmTv.setVisibility(View.GONE);
            }
        } else {
            // For a viewer with any sex value other than 2, only the rule tips appear when
            // showGuard is not 1.
            if(data.getShowGuard() != 1){
                guardTimeTv.setVisibility(View.GONE);
                guardValueTv.setVisibility(View.GONE);
                avatarView.setVisibility(View.GONE);
                guardTip1View.setVisibility(View.VISIBLE);
                guardTip2View.setVisibility(View.VISIBLE);
                confirmTv.setVisibility(View.GONE);
            }else{
                avatarView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(guardFemaleAvatar, avatarUrl);
                // The viewer's avatar is read again from MyApplication, not from the userInfo
                // field.
                ImageLoader.loadImage(guardMaleAvatar, MyApplication.getInstance().getUserInfo().getAvatar());
                // This branch uses the self-prefixed days and value, while the first branch uses
                // the guard's own fields.
                if(data.getSelfIsGuardian() == 1){      //是守护
                    guardTimeTv.setVisibility(View.VISIBLE);
                    guardTimeTv.setText("· 心动守护" + data.getSelfTotalGuardDays() + "天 ·");
                    guardValueTv.setVisibility(View.VISIBLE);
                    if (TextLengthUtils.isEmpty(data.getSelfGuardValue())) {
                        guardValueTv.setText("守护值：" + 0);
                    } else {
                        guardValueTv.setText("守护值：" + formatGuardValue(data.getSelfGuardValue()));
                    }
                    guardTip1View.setVisibility(View.GONE);
                    guardTip2View.setVisibility(View.GONE);
                    confirmTv.setVisibility(View.GONE);
                }else{      //不是守护
                    // The viewer is not yet a guard, so the value still shows, together with the
                    // rules and the confirm button that opens the gift dialog.
                    guardTimeTv.setVisibility(View.GONE);
                    guardValueTv.setVisibility(View.VISIBLE);
                    if (TextLengthUtils.isEmpty(data.getSelfGuardValue())) {
                        guardValueTv.setText("守护值：" + 0);
                    } else {
                        guardValueTv.setText("守护值：" +formatGuardValue(data.getSelfGuardValue()));
                    }
                    //显示激活规则
                    guardTip1View.setVisibility(View.VISIBLE);
                    guardTip2View.setVisibility(View.VISIBLE);
                    confirmTv.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
