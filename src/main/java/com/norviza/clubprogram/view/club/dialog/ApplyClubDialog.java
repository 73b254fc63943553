/*
 * Shows a join-club dialog whose content and action depend on the signed-in user's sex, read from
 * MyApplication. When sex is 1, it shows a VIP progress bar and an Alipay/WeChat choice, and the
 * apply button asks the presenter to open a recharge. rechargeSuccess then starts the chosen
 * payment, and the payment result arrives later as a RechargeEvent on EventBus, which posts a
 * RechargeToJoinClubEvent and closes the dialog. For any other sex the payment views are hidden,
 * and the apply button only notifies ApplyClubDialogClick and dismisses. EventBus registration
 * happens in onViewCreated and is undone in onDestroy.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.recharge.RechargeData;
import com.norviza.clubprogram.entiy.recharge.RechargeTemplate;
import com.norviza.clubprogram.event.RechargeEvent;
import com.norviza.clubprogram.event.RechargeToJoinClubEvent;
import com.norviza.clubprogram.presenter.recharge.RechargeContract;
import com.norviza.clubprogram.presenter.recharge.RechargePresenter;
import com.norviza.clubprogram.utils.CommonUtil;
import app.util.ImageLoader;
import com.norviza.clubprogram.utils.payment.alipay.AliPayUtil;
import com.norviza.clubprogram.utils.payment.wxpay.WxPay;
import com.norviza.clubprogram.widget.RoundImageView;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ApplyClubDialog extends BaseMvpDialogFragment<RechargePresenter> implements RechargeContract.View, View.OnClickListener {

    @BindView(R.id.iv_introduction)
    ImageView ivIntroduction;
    @BindView(R.id.iv_video_avatar)
    RoundImageView ivVideoAvatar;
    @BindView(R.id.tv_vip_step)
    TextView tvVipStep;
    @BindView(R.id.progress_vip)
    ProgressBar progressVip;
    @BindView(R.id.ll_vip)
    LinearLayout llVip;
    @BindView(R.id.tv_ali_pay)
    TextView tvAliPay;
    @BindView(R.id.tv_wechat_pay)
    TextView tvWechatPay;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.tv_apply)
    TextView tvApply;

    /**
     * 支付方式，1支付宝，2微信
     */
    private String payType = "1";
    /**
     * 充值钻石数，在onViewCreated中计算
     */
    private String rankNeedDiamond;
    /**
     * Read from the arguments in onViewCreated. user_id decides whether the payment-success event
     * carries a diamond amount.
     */
    private String user_id;
    private String club_id;


    /**
     * Callback for the apply button when the user's sex is not 1. It is invoked only if a listener
     * was set, just before the dialog dismisses.
     */
    public interface ApplyClubDialogClick {
        void onApplyClick();
    }

    private ApplyClubDialogClick applyClubDialogClick;

    public void setApplyClubDialogClick(ApplyClubDialogClick applyClubDialogClick) {
        this.applyClubDialogClick = applyClubDialogClick;
    }

    public static ApplyClubDialog newInstance(String userId,String clubId) {
        Bundle args = new Bundle();
        ApplyClubDialog applyClubDialog = new ApplyClubDialog();
        applyClubDialog.setArguments(args);
        args.putString("user_id",userId);
        args.putString("club_id",clubId);
        return applyClubDialog;
    }

    /**
     * Creates the dialog without a club id, so club_id reads back as null and rechargeOpen
     * receives null for it.
     */
    public static ApplyClubDialog newInstance(String userId) {
        Bundle args = new Bundle();
        ApplyClubDialog applyClubDialog = new ApplyClubDialog();
        applyClubDialog.setArguments(args);
        args.putString("user_id",userId);
        return applyClubDialog;
    }

    @Override
    public void setTemplateList(List<RechargeTemplate> rechargeTemplateList) {

    }

    /**
     * Called once the presenter has created the order. It re-enables the apply button that onClick
     * disabled, then hands the order data to Alipay or WeChat according to payType; a payType
     * other than "1" or "2" starts no payment.
     */
    @Override
    public void rechargeSuccess(RechargeData rechargeData) {
        tvApply.setEnabled(true);
        switch (payType) {
            case "1":
                AliPayUtil.pay(mActivity, rechargeData.getAliPayOrderStr());
                break;
            case "2":
                // WeChat pay goes ahead only if the WeChat app package is installed; otherwise a
                // toast is shown and no payment starts.
                if (CommonUtil.isAvilible(mActivity, "com.tencent.mm")) {
                    WxPay.wspay(mActivity, rechargeData);
                } else {
                    showToast("未安装微信");
                }
                break;
        }
    }

    /**
     * Re-enables the apply button so the user can retry after the presenter reports an error.
     */
    @Override
    public void rechargeFail(String msg) {
        tvApply.setEnabled(true);
        showToast(msg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_club_apply, container, false);
    }

    @Override
    protected RechargePresenter getPresenter() {
        return new RechargePresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here so onEvent can receive payment results while the dialog is shown.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            user_id = getArguments().getString("user_id");
            club_id = getArguments().getString("club_id");
        }
        UserInfo userData = MyApplication.getInstance().getUserData();
        if (userData.getSex() == 1) {
            ivIntroduction.setImageResource(R.mipmap.club_icon_club_jurisdiction_man_top_text);
            llVip.setVisibility(View.VISIBLE);
            llPay.setVisibility(View.VISIBLE);
            tvApply.setText("直接加入俱乐部");
            ImageLoader.showImage(ivVideoAvatar, userData.getAvatar());
            // The gap is 198 minus 0, which is 198. intValue is 198 and floatValue 198.0 is not
            // greater, so there is no rounding up. rankNeedDiamond becomes 11 × 198 = 2178, and
            // the text shows 198 and 2178. The floor of 1 keeps the amount positive if the gap is
            // zero or less.
            BigDecimal bigDecimal = new BigDecimal(198).subtract(new BigDecimal(0f));
            //如果有小数点，那么接下来的思想就是入一法（只要有小数不管大小都入1）
            int gapDiamond = bigDecimal.intValue();
            if (bigDecimal.floatValue() > bigDecimal.intValue()) {
                gapDiamond += 1;
            }
            if (gapDiamond < 1) {
                gapDiamond = 1;
            }
            rankNeedDiamond = String.valueOf(11 * gapDiamond);
            progressVip.setMax(198);
            progressVip.setProgress((int) 0f);
            tvVipStep.setText(String.format("您距离VIP2还需￥%s，直充获得%s钻石", gapDiamond, rankNeedDiamond));
        } else {
            ivIntroduction.setImageResource(R.mipmap.club_icon_club_jurisdiction_girl_top_text);
            llVip.setVisibility(View.GONE);
            llPay.setVisibility(View.GONE);
            tvApply.setText("申请加入俱乐部");
        }
        // Alipay starts selected, matching the default payType of "1".
        tvAliPay.setSelected(true);
        tvWechatPay.setSelected(false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check avoids unregistering a dialog that was never registered because onViewCreated
        // did not run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEvent(RechargeEvent event) {
        // Only the success action triggers joining; any other action leaves the dialog open.
        if ("ACTION_PAY_RESULT_BROADCAST_SUCCESS".equals(event.getAction())) {
            RechargeToJoinClubEvent rechargeToJoinClubEvent = new RechargeToJoinClubEvent(user_id);
            if (user_id != null) {
                // The posted diamond value is rankNeedDiamond times 0.1; for example, 2178 × 0.1
                // gives "217.8". rankNeedDiamond is assigned only in the sex-1 branch of
                // onViewCreated.
                rechargeToJoinClubEvent.setDiamond(new BigDecimal(rankNeedDiamond).multiply(new BigDecimal("0.1")).toString());
            }
            EventBus.getDefault().post(rechargeToJoinClubEvent);
            dismiss();
        }
    }

    @OnClick({R.id.iv_introduction, R.id.tv_ali_pay, R.id.tv_wechat_pay, R.id.tv_apply})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_introduction:
                dismiss();
                break;
            case R.id.tv_ali_pay:
            case R.id.tv_wechat_pay:
                // Both pay views share this case. payType and the selected states are set
                // together, so exactly one option is selected and it matches payType.
                if (v == tvAliPay) {
                    payType = "1";
                } else if (v == tvWechatPay) {
                    payType = "2";
                }
                tvAliPay.setSelected(v == tvAliPay);
                tvWechatPay.setSelected(v == tvWechatPay);
                break;
            case R.id.tv_apply:
                // Disabled to block repeat submissions. On the sex-1 path, rechargeSuccess or
                // rechargeFail turns it back on; the other path dismisses the dialog.
                tvApply.setEnabled(false);
                if (MyApplication.getInstance().getUserData().getSex() == 1) {
                    //男 提交即加入（充值）俱乐部
                    mPresenter.rechargeOpen(rankNeedDiamond, payType,user_id,club_id);
                } else {
                    //女 申请加入俱乐部
                    if (applyClubDialogClick != null) {
                        applyClubDialogClick.onApplyClick();
                    }
                    dismiss();
                }
                break;
        }
    }
}
