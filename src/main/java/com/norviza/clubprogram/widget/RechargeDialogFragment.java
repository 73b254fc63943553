/*
 * Shows a recharge dialog where the user picks a diamond package and a payment channel, then
 * starts the payment. onViewCreated registers on EventBus and asks the presenter to load data. The
 * presenter answers through showSummary, which stores three kinds of template, fills the grid with
 * one cell per regular template and picks the first selection. The shared field selectedIndex
 * records the choice: -2 is the invite-privilege card, -1 the first-charge card, and 0 or more a
 * grid position. Confirm sends a pay request, startPay launches the chosen payment SDK, and
 * onEvent reacts to the result. A Timer posts one message a second to countDownHandler, and
 * onDestroy stops both.
 */
package com.norviza.clubprogram.widget;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.recharge.RechargeData;
import com.norviza.clubprogram.entiy.recharge.RechargeSummaryBean;
import com.norviza.clubprogram.entiy.recharge.RechargeTemplate;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import com.norviza.clubprogram.event.RechargeEvent;
import event.UserInfoRefreshEvent;

import recharge.RechargePresenter;
import recharge.RechargeView;

import com.norviza.clubprogram.utils.payment.alipay.AliPayUtil;
import com.norviza.clubprogram.utils.payment.wxpay.WxPay;

import app.util.ClubUtil;
import app.util.TextLengthUtils;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Gets its view fields and click wiring from RechargeDialogFragment_ViewBinding, which routes the
 * clicks of seven views to onClick.
 */
public class RechargeDialogFragment extends BaseMvpDialogFragment<RechargePresenter> implements RechargeView,
        View.OnClickListener {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.grid_layout_recharge)
    GridLayout gridLayoutRecharge;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subheading)
    TextView tvSubheading;
    @BindView(R.id.tv_asset)
    TextView tvAsset;
    @BindView(R.id.ll_asset)
    LinearLayout llAsset;
    @BindView(R.id.layout_ali_pay)
    FrameLayout aliPayBtn;
    @BindView(R.id.layout_wechat_pay)
    FrameLayout wechatPayBtn;
    @BindView(R.id.tv_old_price)
    TextView oldPriceTv;
    @BindView(R.id.tv_new_price)
    TextView newPriceTv;
    @BindView(R.id.layout_first_charge)
    FrameLayout firstChargeLayout;
    @BindView(R.id.tv_price_first_charge)
    TextView priceFirstChargeTv;
    @BindView(R.id.tv_count_down)
    TextView countDownTv;
    @BindView(R.id.img_alipay_select)
    ImageView alipaySelectImg;
    @BindView(R.id.img_wechat_select)
    ImageView wechatSelectImg;
    @BindView(R.id.view_bind_discount)
    FrameLayout viewBindDiscount;
    @BindView(R.id.tv_bind_diamond_number)
    TextView tvBindDiamondNumber;
    @BindView(R.id.tv_bind_old_price)
    TextView tvOldBindPrice;
    @BindView(R.id.tv_bind_new_price)
    TextView tvNewBindPrice;
    @BindView(R.id.checkbox)
    CheckBox agreementCheckBox;


    private final String tag = "RechargeDialogFragment";
    /**
     * Message code shared by the timer task and the handler; onDestroy uses it to drop ticks that
     * are still queued.
     */
    private final int countDownWhat = 1;
    private String timeArg;
    /**
     * Read once when the fragment is constructed; showSummary and the confirm button use it for
     * the register time, user id and token.
     */
    private UserInfo userInfo = MyApplication.getInstance().getUserInfo();
    /**
     * "1" sends startPay down the Alipay path and any other value down the WeChat path; the WeChat
     * button sets "2".
     */
    private String payType = "1";
    /**
     * -2 means the invite-privilege card, -1 the first-charge card, and 0 or more the position of
     * a grid cell, which is also an index into templates.
     */
    private int selectedIndex = 0;
    private List<RechargeTemplate> templates = new ArrayList<>();
    /**
     * The timer thread only posts messages, and the handler changes the views. A Timer cannot
     * schedule new tasks once it has been cancelled.
     */
    final Timer timer = new Timer();

    /**
     * Milliseconds since the epoch, parsed from the user's creation time; it stays 0 if parsing
     * fails.
     */
    private long registerTime = 0;
    /**
     * 24 hours: 24 × 60 × 60 × 1000 = 86,400,000 ms, counted from registerTime.
     */
    private long firstChargeWindow = 24 * 60 * 60 * 1000;
    private RechargeTemplate firstChargeTemplate;
    private RechargeTemplate invitePrivilegeTemplate;
    @SuppressLint("HandlerLeak")
    private final Handler countDownHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == countDownWhat) {
                // For example, a user registered 23 hours ago has 86,400,000 − 82,800,000 =
                // 3,600,000 ms left.
                long timeLong = firstChargeWindow - (System.currentTimeMillis() - registerTime);
                if (timeLong < 0) {
                    firstChargeLayout.setVisibility(View.GONE);
                    timer.cancel();
                    // The selection moves only if the expiring first-charge card was the one
                    // selected. It goes to the invite card if there is one, otherwise to the first
                    // grid cell.
                    if (selectedIndex == -1) {
                        if (invitePrivilegeTemplate != null) {
                            selectedIndex = -2;
                            viewBindDiscount.setSelected(true);
                        } else {
                            selectedIndex = 0;
                            setFirstItemSelected(true);
                        }
                    }
                } else {
                    // For example, 3,725,000 ms gives s = 3725, hour 1, minute 2, second 5, shown
                    // as "01:02:05".
                    long s = timeLong / 1000;
                    long second = s % 60;
                    long minute = s / 60 % 60;
                    long hour = s / 3600;
                    // unbind sets this field to null, so a tick that arrives after the views are
                    // gone is skipped.
                    if (countDownTv != null) {
                        countDownTv.setText(new Formatter().format("%02d:%02d:%02d", hour, minute, second).toString());
                    }
                }
            }
        }
    };

    /**
     * Holds per-template values while a grid cell is being built; nothing outside showSummary uses
     * it.
     */
    private static class RechargeOption {
        int diamondCount;
        String money;
    }

    private View.OnClickListener itemClickListener = view -> onGridItemClick(view);

    /**
     * The value is stored under "time" and read in onViewCreated; null, empty or "0" keeps the
     * default title.
     */
    public static RechargeDialogFragment newInstance(String time) {
        Bundle bundle = new Bundle();
        RechargeDialogFragment rechargeDialogFragment = new RechargeDialogFragment();
        bundle.putString("time", time);
        rechargeDialogFragment.setArguments(bundle);
        return rechargeDialogFragment;
    }

    @Override
    protected RechargePresenter createPresenter() {
        return new RechargePresenter();
    }

    @Override
    public void onRechargeError(String scode) {

    }

    @Override
    public void showSummary(RechargeSummaryBean summary) {
        applySummary(summary);
        for (RechargeTemplate rechargeTemplate : templates) {
            RechargeOption rechargeOption = new RechargeOption();
            // Adds the bonus to the total, and the cell text below subtracts it again. For
            // example, diamond 100 and plus 20 give 120, and the cell shows 100 next to a bonus
            // label for 20.
            rechargeOption.diamondCount = rechargeTemplate.getDiamond() + rechargeTemplate.getPlusDiamond();
            rechargeOption.money = rechargeTemplate.getMoney();
            // Inflating without attaching and then calling addView keeps grid cells in list order,
            // so a child position equals its template index.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_recharge, gridLayoutRecharge, false);
            TextView diamondCountTv = itemView.findViewById(R.id.tv_diamond_number);
            TextView moneyNumberTv = itemView.findViewById(R.id.tv_money_number);
            TextView plusTv = itemView.findViewById(R.id.tv_plus_diamond);
            if (rechargeTemplate.getPlusDiamond() > 0) {
                plusTv.setVisibility(View.VISIBLE);
                plusTv.setText("多送" + rechargeTemplate.getPlusDiamond() + "钻石");
            } else {
                // INVISIBLE rather than GONE keeps the label's space, so cells with and without a
                // bonus stay the same height.
                plusTv.setVisibility(View.INVISIBLE);
            }
            diamondCountTv.setText(String.valueOf(rechargeOption.diamondCount - rechargeTemplate.getPlusDiamond()));
            moneyNumberTv.setText(String.format("￥ %s", rechargeOption.money));
            gridLayoutRecharge.addView(itemView);
            itemView.setOnClickListener(itemClickListener);
        }

        if (firstChargeTemplate != null) {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // If parsing fails, registerTime stays 0, the elapsed time far exceeds the window,
                // and the first-charge card is hidden.
                registerTime = dateFormat.parse(userInfo.getGmtCreate()).getTime();
            } catch (ParseException e) {
                Log.e(tag, new StringBuilder().append("register time parse failed, Time:").append(userInfo.getGmtCreate()).toString(), e);
            }

            // Within the window, the card is shown and selected and the countdown starts. The
            // immediate message fills the countdown text before the timer's first tick.
            if (System.currentTimeMillis() - registerTime <= firstChargeWindow) {
                firstChargeLayout.setVisibility(View.VISIBLE);
                oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                oldPriceTv.setText("原价¥" + firstChargeTemplate.getUnderlinedPrice());
                newPriceTv.setText("现价¥" + firstChargeTemplate.getMoney());
                priceFirstChargeTv.setText(firstChargeTemplate.getDiamond() + "");
                firstChargeLayout.setSelected(true);
                countDownHandler.sendEmptyMessage(countDownWhat);
                selectedIndex = -1;
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        countDownHandler.sendEmptyMessage(countDownWhat);
                    }
                }, 0, 1000);
            } else {
                firstChargeLayout.setVisibility(View.GONE);
                setFirstItemSelected(true);
                selectedIndex = 0;
            }
        } else {
            firstChargeLayout.setVisibility(View.GONE);
            setFirstItemSelected(true);
            selectedIndex = 0;
        }

        // When an invite-privilege template exists, it wins over the first-charge card: the invite
        // card becomes the selection and both other selection marks are cleared.
        if (invitePrivilegeTemplate != null) {
            viewBindDiscount.setVisibility(View.VISIBLE);
            tvOldBindPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvOldBindPrice.setText("原价¥" + invitePrivilegeTemplate.getUnderlinedPrice());
            tvNewBindPrice.setText("现价¥" + invitePrivilegeTemplate.getMoney());
            tvBindDiamondNumber.setText(invitePrivilegeTemplate.getDiamond() + "");
            viewBindDiscount.setSelected(true);
            firstChargeLayout.setSelected(false);
            selectedIndex = -2;
            setFirstItemSelected(false);
        } else {
            viewBindDiscount.setVisibility(View.GONE);
            // Without an invite card, a first-charge selection made above is kept; otherwise the
            // first grid cell is selected.
            if (selectedIndex != -1) {
                setFirstItemSelected(true);
                selectedIndex = 0;
            }
        }
    }

    private void setFirstItemSelected(boolean selected) {
        // getChildAt returns null for an empty grid, so nothing is marked when there are no
        // regular templates.
        View firstItem = gridLayoutRecharge.getChildAt(0);
        if (firstItem != null) {
            firstItem.setSelected(selected);
        }
    }

    /**
     * 根据款项归纳充值选项
     */
    private void applySummary(RechargeSummaryBean rechargeSummaryBean) {
        firstChargeTemplate = rechargeSummaryBean.getFirstPay();
        invitePrivilegeTemplate = rechargeSummaryBean.getInvitePrivilegePay();
        // Replaces the list that showSummary iterates and onClick indexes into; the null checks in
        // onClick guard the case where getList returns null.
        templates = rechargeSummaryBean.getList();
    }

    /**
     * 开始支付
     */
    @Override
    public void startPay(RechargeData rechargeData) {

        // 3秒后发送刷新事件
        new Handler().postDelayed(new Runnable() {
            public void run() {
                EventBus.getDefault().post(new UserInfoRefreshEvent());
            }
        }, 3000);

        if ("1".equals(payType)) {
            AliPayUtil.pay(getActivity(), rechargeData.getAliPayOrderStr());
        } else if (ClubUtil.isWeixinInstalled(context)) {
            boolean result = WxPay.pay(context, rechargeData);
            if (!result) {
                showToast("初始化失败");
            }
        } else {
            showToast("未安装微信");
        }
    }

    /**
     * 选择充值项
     */
    private void onGridItemClick(View view) {
        selectRechargeItem(view);
    }

    private void selectRechargeItem(View view) {
        firstChargeLayout.setSelected(false);
        viewBindDiscount.setSelected(false);
        // Marks only the clicked cell, clears the two special cards and stores the cell's child
        // position as selectedIndex.
        for (int i = 0; i < gridLayoutRecharge.getChildCount(); i++) {
            View countView = gridLayoutRecharge.getChildAt(i);
            countView.setSelected(view == countView);
            if (view == countView) {
                selectedIndex = i;
            }
        }
    }

    /**
     * 处理点击事件
     */
    @OnClick({R.id.iv_close, R.id.layout_ali_pay, R.id.layout_wechat_pay, R.id.tv_confirm, R.id.tv_pay_agreement, R.id.layout_first_charge, R.id.view_bind_discount})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.layout_first_charge:
                selectedIndex = -1;
                for (int i = 0; i < gridLayoutRecharge.getChildCount(); i++) {
                    View countView = gridLayoutRecharge.getChildAt(i);
                    countView.setSelected(false);
                }
                viewBindDiscount.setSelected(false);
                firstChargeLayout.setSelected(true);
                //选择首次充值选项
                break;
            case R.id.view_bind_discount:
                selectedIndex = -2;
                for (int i = 0; i < gridLayoutRecharge.getChildCount(); i++) {
                    View countView = gridLayoutRecharge.getChildAt(i);
                    countView.setSelected(false);
                }
                viewBindDiscount.setSelected(true);
                firstChargeLayout.setSelected(false);
                break;
            case R.id.layout_ali_pay:
                // The channel toggles do nothing until at least one regular template has loaded.
                if (templates == null) {
                    return;
                }
                if (templates.size() == 0) {
                    return;
                }
                payType = "1";
                alipaySelectImg.setSelected(true);
                wechatSelectImg.setSelected(false);
                break;
            case R.id.layout_wechat_pay:
                if (templates == null) {
                    return;
                }
                if (templates.size() == 0) {
                    return;
                }
                payType = "2";
                alipaySelectImg.setSelected(false);
                wechatSelectImg.setSelected(true);
                break;
            case R.id.tv_confirm:
                // No request is sent until the agreement box is checked.
                if (!agreementCheckBox.isChecked()) {
                    showToast("请先阅读并同意");
                    return;
                }
                // When wxPayMethod is 4 and WeChat is chosen, no pay request is made. A
                // customer-service chat opens only if its ID is not blank, and the method returns
                // either way.
                if (MyApplication.getInstance().getVersionData().getWxPayMethod() == 4 && "2".equals(payType)) {
                    if (!TextLengthUtils.isBlankText(MyApplication.getInstance().getVersionData().getWxPayCustomerServiceId())) {
                        ChatActivity.startCustomerChat(getActivity(), MyApplication.getInstance().getVersionData().getWxPayCustomerServiceId());
                    }
                    return;
                }
                // Turns selectedIndex into a template id: the two special templates for -2 and -1,
                // otherwise the grid position indexes templates.
                if (selectedIndex == -2) {
                    presenter.sendPayRequest(userInfo.getUserId(), userInfo.getToken(), invitePrivilegeTemplate.getPayTemplateId(), payType);
                } else if (selectedIndex == -1) {
                    presenter.sendPayRequest(userInfo.getUserId(), userInfo.getToken(), firstChargeTemplate.getPayTemplateId(), payType);
                } else {
                    if (templates == null) {
                        return;
                    }
                    if (templates.size() == 0) {
                        return;
                    }
                    if (templates.get(selectedIndex) != null) {
                        presenter.sendPayRequest(userInfo.getUserId(), userInfo.getToken(), templates.get(selectedIndex).getPayTemplateId(), payType);
                    }
                }
                break;
            case R.id.tv_pay_agreement:
                WebviewActivity.start(getActivity(), "https://app.example/background/recharge-agreement.html");
                break;

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the dialog window supplies the layout.
        return inflater.inflate(R.layout.dialog_fragment_recharge, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check is needed because onViewCreated can return before registering.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // Cancelling the timer and removing queued ticks keeps the handler from touching views
        // after destruction.
        timer.cancel();
        countDownHandler.removeMessages(countDownWhat);
    }

    @Subscribe
    public void onEvent(RechargeEvent event) {
        // Success shows a toast and closes the dialog; failure only shows a toast, so the user can
        // try again.
        if ("ACTION_PAY_RESULT_BROADCAST_SUCCESS".equals(event.getAction())) {
            showToast("充值成功");
            dismiss();
        } else if ("ACTION_PAY_RESULT_BROADCAST_FAIL".equals(event.getAction())) {
            showToast("充值取消");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When getSex returns 2, the dialog closes before it registers on EventBus or loads data.
        if (MyApplication.getInstance().getUserInfo().getSex() == 2) {
            dismiss();
            return;
        }
        EventBus.getDefault().register(this);
        presenter.loadRechargeData();
        tvAsset.setText(MyApplication.getInstance().getUserInfo().getAssetDiamond());
        if ("1".equals(payType)) {
            alipaySelectImg.setSelected(true);
            wechatSelectImg.setSelected(false);
        } else {
            alipaySelectImg.setSelected(false);
            wechatSelectImg.setSelected(true);
        }
        // The WeChat button is shown only when wxPayMethod is 1 or 4.
        if (MyApplication.getInstance().getVersionData().getWxPayMethod() == 1 ||
                MyApplication.getInstance().getVersionData().getWxPayMethod() == 4) {
            wechatPayBtn.setVisibility(View.VISIBLE);
        } else {
            wechatPayBtn.setVisibility(View.GONE);
        }
        // timeArg is assigned inside the condition. A non-empty value other than "0" changes the
        // title, adds top padding to the asset row and shows the per-minute rate in the
        // subheading.
        if (getArguments() != null && !TextUtils.isEmpty(timeArg = getArguments().getString("time")) && !"0".equals(timeArg)) {
            tvSubheading.setVisibility(View.VISIBLE);
            tvTitle.setText(Html.fromHtml("余额还可通话<font color=\"#FF335E\">2</font>分钟"));
            llAsset.setPadding(0, (int) context.getResources().getDimension(R.dimen.dimen_17), 0, 0);
            tvSubheading.setText(String.format("（续上缘份继续畅聊，当前通话 %s 钻石/分钟）", timeArg));
        }
    }
}
