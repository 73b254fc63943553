/*
 * Lets the user turn diamonds into money withdrawn to an Alipay account, either on a default tab
 * or on one of the other platforms chosen in a horizontal tab row. initViews starts loading
 * through WithdrawPresenter, which answers through the WithdrawView callbacks. Those callbacks
 * deliver the bound account, the user data (which in turn requests platform status), per-tab
 * limits and rates, and the withdraw or bind results. Three pieces of state steer each action:
 * selectedPlatformId, where null means the default tab; withdrawInfo from the last load; and the
 * presenter's Alipay-bound flag. An unbound user on the default tab is bound first, and that bind
 * chains straight into the cash-out.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.ForwardPlatformInfoData;
import com.norviza.clubprogram.entiy.ForwardPlatformStatusData;
import com.norviza.clubprogram.entiy.PlatformWithdrawInfoBean;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.my.CertificationData;
import com.norviza.clubprogram.view.club.adapter.ForwardPlatformNormalTabAdapter;

import app.presenter3.WithdrawPresenter;
import app.presenter3.WithdrawView;

import app.util.ClickThrottle;
import app.util.ClubUtil;
import app.util.TitleBarController;

import com.yj.videoshow.widgets.CommonWarningDialog;

import event.AliPayAccountEvent;
import app.event.AvatarChangedEvent;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 提现界面
 */
public class CashOutActivity extends BaseMvpActivity<WithdrawPresenter> implements WithdrawView, View.OnClickListener {

    @BindView(R.id.ll_ali_pay_edit)
    LinearLayout llAliPayEdit;

    @BindView(R.id.ll_ali_pay_info)
    LinearLayout llAliPayInfo;

    @BindView(R.id.et_ali_pay_account_again)
    EditText etAliPayAccountAgain;

    @BindView(R.id.et_ali_pay_account)
    EditText etAliPayAccount;

    @BindView(R.id.tv_ali_pay_account)
    TextView tvAliPayAccount;

    @BindView(R.id.tv_first_withdraw)
    TextView tv_first_withdraw;

    @BindView(R.id.tv_realname)
    TextView tv_realname;

    @BindView(R.id.tv_diamond_rate)
    TextView tv_diamond_rate;

    @BindView(R.id.edit_cash_count)
    EditText editCashCount;

    @BindView(R.id.tv_diamond_number)
    TextView tvDiamondNumber;

    @BindView(R.id.tv_money_number)
    TextView tvMoneyNumber;

    @BindView(R.id.tv_edit_ali_pay)
    TextView tvEditAliPay;

    @BindView(R.id.recycle_tab)
    RecyclerView recycleViewTab;

    /**
     * Tab adapter; when tabs are shown, item 0 is the default entry with a null platform id added
     * in showForwardStatus.
     */
    private ForwardPlatformNormalTabAdapter platformAdapter;

    /**
     * Null selects the default tab. The value is sent as is to loadWithdrawInfo and cashOut, and
     * it decides which Alipay rows are visible.
     */
    private Long selectedPlatformId = null;
    /**
     * Limits and rate from the last load for the selected tab. It is null until the first load
     * answers, and until then the cash-all button and the rate-based labels do nothing.
     */
    private PlatformWithdrawInfoBean withdrawInfo = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_out;
    }

    @Override
    protected void initViews() {
        // Registered here and removed in onDestroy, so AliPayAccountEvent reaches this screen for
        // as long as it exists.
        EventBus.getDefault().register(this);
        TitleBarController controller = new TitleBarController(this);
        controller.setTitle("提现");
        recycleViewTab.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        platformAdapter = new ForwardPlatformNormalTabAdapter(Color.parseColor("#FFFABB74"));
        recycleViewTab.setAdapter(platformAdapter);
        editCashCount.getPaint().setFakeBoldText(true);
        // Every text change recalculates the diamond and money labels, including changes made by
        // setText from code.
        editCashCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateAmountText();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Both loads start together with no tab chosen, so the first withdraw info is for the
        // default tab.
        presenter.refreshAlipayAccount();
        presenter.loadWithdrawInfo(selectedPlatformId);
        platformAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Re-tapping the current tab is ignored, which avoids a reload that would clear
                // the typed amount.
                if(platformAdapter.getSelectedPosition() == position){
                    return;
                }
                ForwardPlatformInfoData data = (ForwardPlatformInfoData) adapter.getItem(position);
                // Other platforms hide both Alipay rows. The default tab shows the stored account
                // if one is bound, or the entry form if not.
                selectedPlatformId = data.getPlatformId();
                if(selectedPlatformId != null){
                    llAliPayEdit.setVisibility(View.GONE);
                    llAliPayInfo.setVisibility(View.GONE);
                }else{
                    if(presenter.getAlipayBound()){
                        llAliPayEdit.setVisibility(View.GONE);
                        llAliPayInfo.setVisibility(View.VISIBLE);
                    }else{
                        llAliPayEdit.setVisibility(View.VISIBLE);
                        llAliPayInfo.setVisibility(View.GONE);
                    }
                }
                // The selection moves before the reload; the reply then replaces withdrawInfo and
                // resets the amount.
                platformAdapter.setSelectedPosition(position);
                presenter.loadWithdrawInfo(selectedPlatformId);
            }
        });
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected WithdrawPresenter createPresenter() {
        return new WithdrawPresenter();
    }

    @Override
    public void showAlipayAccount(String data) {
        // Called by the presenter and by onEvent. It also marks the account as bound, so the next
        // confirm withdraws directly instead of binding.
        tvAliPayAccount.setText(data);
        llAliPayEdit.setVisibility(View.GONE);
        llAliPayInfo.setVisibility(View.VISIBLE);
        presenter.setAlipayBound(true);
    }

    @Override
    public void showForwardStatus(ForwardPlatformStatusData data) {
        // Only status 2 shows the tab row. The default entry with a null id is put in front of the
        // received list, so the first tab matches selectedPlatformId starting as null. Any other
        // status hides the row and leaves the default tab as the only target.
        if(data.getStatus() == 2L){
            recycleViewTab.setVisibility(View.VISIBLE);
            ForwardPlatformInfoData item = new ForwardPlatformInfoData();
            item.setPlatformId(null);
            item.setPlatformName("遇见心动");
            data.getPlatforms().add(0, item);
            platformAdapter.setNewData(data.getPlatforms());
        }else{
            recycleViewTab.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPlatformWithdrawInfo(PlatformWithdrawInfoBean data) {
        if(data == null){
            return;
        }
        // withdrawInfo is set before the amount is cleared, because clearing fires
        // updateAmountText. That call then shows =1元 beside the new rate's diamond count.
        withdrawInfo = data;
        editCashCount.setText("");
        // The tag keeps the whole-diamond part of the balance; intValue truncates, so 88.9 becomes
        // 88.
        editCashCount.setTag(Integer.valueOf(Double.valueOf(data.getAssetDiamond()).intValue()));
        editCashCount.setHint("余额"+data.getAssetDiamond() + "钻石");
        tv_diamond_rate.setText("，"+data.getMinWithdrawAmount()+"元的整数倍提现");
        if(data.getHasFirstWithdrawPrivilege()){
            tv_first_withdraw.setVisibility(View.VISIBLE);
        }else{
            tv_first_withdraw.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUserData(UserData data) {
        // The certified real name is shown as the Alipay name, and only then is platform status
        // requested. The tab row therefore appears only after user data arrives.
        CertificationData certification = data.getCertification();
        tv_realname.setText( "支付宝姓名：" + certification.getRealName());
        presenter.loadForwardStatus();
    }

    @Override
    public void showPlatformError(String msg) {
        showToast(msg);
    }

    @OnClick({R.id.tv_confirm_cash_out,R.id.tv_cash_all,R.id.tv_edit_ali_pay})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A confirmation dialog first warns that pending withdrawals will move to the new
            // account; only confirming opens CheckChangeAliPayActivity.
            case R.id.tv_edit_ali_pay:
                CommonWarningDialog dialog = new CommonWarningDialog(this, new CommonWarningDialog.OnWarningActionListener() {
                    @Override
                    public void onConfirm() {
                        startActivity(new Intent(CashOutActivity.this, CheckChangeAliPayActivity.class));
                    }

                    @Override
                    public void cancel() {

                    }
                }, "修改提现账号后所有已提交待处理的提现会同步修改为新的提现账号到账");
                dialog.setConfirmLabel("确定");
                dialog.show();
                break;
            case R.id.tv_cash_all:
                // Fills in the full withdrawable amount. A null or "0" value means nothing can be
                // withdrawn, so a toast states the minimum in yuan instead. Nothing happens before
                // withdrawInfo has loaded.
                if(withdrawInfo != null){
                    if(withdrawInfo.getWithdrawableDiamond() != null && !"0".equals(withdrawInfo.getWithdrawableDiamond())){
                        editCashCount.setText(withdrawInfo.getWithdrawableDiamond());
                    }else{
                        showToast("提现至少需要"+ withdrawInfo.getMinWithdrawAmount()+"元");
                    }
                }
                break;
            case R.id.tv_confirm_cash_out:
                // A second gate besides the binding's debouncing; a tap that ClickThrottle flags
                // as too fast is dropped.
                if (ClickThrottle.isFastClick()) {
                    break;
                }
                // Only emptiness is checked here, and the raw text goes to the presenter
                // unchanged.
                if (TextUtils.isEmpty(editCashCount.getText().toString())) {
                    showToast("提现钻石数不能为空");
                    break;
                }
                // There are three cases. A bound account withdraws at once. An unbound user on
                // another platform is told to bind on the default tab first. An unbound user on
                // the default tab binds the typed account, passing true so that onAlipayBound
                // continues with the withdrawal.
                if(presenter.getAlipayBound()){
                    presenter.cashOut(editCashCount.getText().toString(), selectedPlatformId);
                } else {
                    if(selectedPlatformId != null){
                        showToast("请先在遇见心动提现页面绑定支付宝");
                    } else {
                        presenter.bindAlipay(etAliPayAccount.getText().toString(), etAliPayAccountAgain.getText().toString(), true);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the typed diamonds and their yuan value, computed as money = diamonds /
     * exchangeToOneYuanDiamond. For example, 250 at 10 diamonds per yuan gives 25.0 before
     * ClubUtil.trimDecimal. An empty box shows the rate itself: =1元 beside the diamonds per yuan.
     */
    private void updateAmountText(){
        String amount = editCashCount.getText().toString();
        if(!TextUtils.isEmpty(amount)){
            tvDiamondNumber.setText(ClubUtil.trimDecimal(amount));
            if(withdrawInfo != null){
                try {
                    double money = Double.parseDouble(amount) / Double.parseDouble(String.valueOf(withdrawInfo.getExchangeToOneYuanDiamond()));
                    tvMoneyNumber.setText(String.format("=%s元", ClubUtil.trimDecimal(String.valueOf(money))));
                } catch (NumberFormatException e) {
                    // A partial number such as "." leaves the money label as it was.
                }
            }
        }else{
            tvMoneyNumber.setText("=1元");
            if(withdrawInfo != null){
                tvDiamondNumber.setText(withdrawInfo.getExchangeToOneYuanDiamond());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Guarded so that unregister runs only for a registered subscriber.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Any poster of AliPayAccountEvent can refresh the shown account and set the bound flag here.
     */
    @Subscribe
    public void onEvent(AliPayAccountEvent event){
        showAlipayAccount(event.getAccount());
    }

    @Override
    public void showWithdrawError(String msg) {
        showToast(msg);
    }

    @Override
    public void onWithdrawSuccess() {
        showToast("提现成功，将在3-5个工作日内到账");
        // AvatarChangedEvent is posted to its subscribers before the screen closes.
        EventBus.getDefault().post(new AvatarChangedEvent());
        onBackPressed();
    }

    @Override
    public void onAlipayBound(String alipayAccount, boolean isAuto) {
        // Only an automatic bind, the one started from confirm, goes on to withdraw. It reads the
        // amount box at that moment rather than when confirm was tapped.
        if(isAuto){
            presenter.cashOut(editCashCount.getText().toString(), selectedPlatformId);
        }
    }
}
