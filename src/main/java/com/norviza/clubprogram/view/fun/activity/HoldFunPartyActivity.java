/*
 * A form for publishing a party, or for inviting one member when the intent's chatType is 1. The
 * user picks a bar through FunPartyChooseAddressActivity, a date through a date dialog, a member
 * count from 1 to 20, and a diamond reward from fixed or custom amounts. diamondCount holds the
 * per-member figure, and tvConsumeDiamondCount shows it multiplied by the member count. Submitting
 * goes to the presenter. On success the spent total is posted as a DiamondEvent and the party is
 * returned to the caller; a balance error leads to a recharge dialog.
 */
package com.norviza.clubprogram.view.fun.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.club.HoldPartyData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.event.DiamondEvent;
import com.norviza.clubprogram.presenter.club.HoldFunPartyContract;
import com.norviza.clubprogram.presenter.club.HoldFunPartyPresenter;
import com.norviza.clubprogram.utils.CommonUtil;
import com.norviza.clubprogram.utils.DisplayUtil;
import app.util.TitleBarController;
import com.norviza.clubprogram.view.fun.dialog.HoldPartyBalanceNotEnoughDialogFragment;
import com.norviza.clubprogram.view.fun.dialog.HoldPartyCustomRedPackageDialogFragment;
import com.norviza.clubprogram.view.my.dialog.EditChooseDateDialogFragment;
import com.norviza.clubprogram.view.my.dialog.SelectListDialogFragment;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class HoldFunPartyActivity extends BaseMvpActivity<HoldFunPartyPresenter>
        implements HoldFunPartyContract.View, View.OnClickListener, EditChooseDateDialogFragment.IChooseDateListener,
        HoldPartyCustomRedPackageDialogFragment.OnCustomDiamondChangeListener,
        HoldPartyBalanceNotEnoughDialogFragment.IBalanceNotEnoughListener,
        SelectListDialogFragment.IChooseOptionListener {

    @BindView(R.id.ll_party_members)
    RelativeLayout llPartyMembers;
    @BindView(R.id.tv_party_address)
    TextView tvPartyAddress;
    @BindView(R.id.tv_party_members)
    TextView tvPartyMembers;
    @BindView(R.id.tv_party_time)
    TextView tvPartyTime;
    @BindView(R.id.fl_red_package)
    FlexboxLayout flRedPackage;
    @BindView(R.id.tv_consume_diamond_count)
    TextView tvConsumeDiamondCount;
    @BindView(R.id.tv_hold_party)
    TextView tvHoldParty;

    /**
     * Per-member diamond figure, already scaled by setDiamondCount. Totals multiply it by the
     * number in tvPartyMembers.
     */
    private int diamondCount;
    /**
     * dateFormat shows month/day for display and for the result extra. dateFormatSubmit gives
     * year, month and day without separators for the presenter.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd");
    private SimpleDateFormat dateFormatSubmit = new SimpleDateFormat("yyyyMMdd");
    /**
     * Null until a bar is picked, so submitting earlier passes null to the presenter.
     */
    private String barId;
    private String barIcon;
    private String barName;
    private HoldPartyCustomRedPackageDialogFragment customRedPackageDialogFragment;
    /**
     * Holds the custom-amount item only. The loop in initView declares a local of the same name
     * for the fixed items.
     */
    ViewGroup redPackageItemView;
    private Date selectPartyDate = new Date();
    TextView tvCustomDiamondCount;
    private int chatType;
    private MemberData memberData;

    /**
     * 设置钻石数量
     */
    public void setDiamondCount(int count) {
        // A choice of 2000 gives diamondCount 24000, and with "3" members the label reads "X
        // 72000". parseInt throws NumberFormatException when the members text is not a number.
        diamondCount = count * 12;
        int memberCount = Integer.parseInt(tvPartyMembers.getText().toString());
        tvConsumeDiamondCount.setText(String.format("X %d", diamondCount * memberCount));
    }

    @Override
    protected HoldFunPartyPresenter getPresenter() {
        return new HoldFunPartyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hold_fun_party;
    }

    @Override
    protected void initView() {
        super.initView();
        int screenWidth = DisplayUtil.getScreenWidth(this);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) flRedPackage.getLayoutParams();
        // With a 1080-pixel screen and 30-pixel margins, each fixed item gets (1080 - 30 - 30) / 3
        // = 340, and the custom item gets 680.
        int itemWidth = (screenWidth - layoutParams.leftMargin - layoutParams.rightMargin) / 3;
        for (int numberInt : new int[]{1000, 2000, 3000, 5000}) {
            ViewGroup redPackageItemView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_hold_fun_party_red_package_number, flRedPackage, false);
            TextView tvRedPackageNumber = redPackageItemView.findViewById(R.id.tv_red_package_number);
            tvRedPackageNumber.setText(String.format("X%d", numberInt));
            redPackageItemView.setTag(numberInt);
            redPackageItemView.getLayoutParams().width = itemWidth;
            redPackageItemView.setOnClickListener(this);
            flRedPackage.addView(redPackageItemView);
        }

        redPackageItemView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_hold_fun_party_red_package_custom_number, flRedPackage, false);
        tvCustomDiamondCount = redPackageItemView.findViewById(R.id.tv_red_package_custom_number);
        // The custom item has no tag until onDiamondChange sets one, so selecting it before then
        // leaves diamondCount unchanged.
        redPackageItemView.getLayoutParams().width = itemWidth * 2;
        redPackageItemView.setOnClickListener(this);
        flRedPackage.addView(redPackageItemView);

        // The first item's tag of 1000 yields diamondCount 12000, the same value the next line
        // assigns.
        selectRedPackageItem(flRedPackage.getChildAt(0));
        diamondCount = 12000;
    }

    @Override
    protected void initData() {
        TitleBarController titleBar = new TitleBarController(this);
        chatType = getIntent().getIntExtra("chatType", 0);
        // chatType 1 needs a MemberData extra under "targetUser". The members row is hidden and
        // keeps "1", so every total equals diamondCount.
        if (chatType == 1) {
            memberData = (MemberData) getIntent().getSerializableExtra("targetUser");
            titleBar.setTitle("邀请" + memberData.getNickname() + "参加聚会");
            llPartyMembers.setVisibility(View.GONE);
        } else {
            titleBar.setTitle("发布娱乐聚会");
            llPartyMembers.setVisibility(View.VISIBLE);
        }
        refreshPartyTime();
        tvPartyMembers.setText("1");
    }

    @Override
    protected void onClick() {

    }

    @OnClick({R.id.ll_party_address, R.id.ll_party_time, R.id.ll_party_members, R.id.tv_hold_party})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_hold_party:
                String partyTime = dateFormatSubmit.format(selectPartyDate);
                // The private path sends the per-member amount and the invited user's id. The
                // public path also sends the parsed member count.
                if (chatType == 1) {
                    mPresenter.holdPrivateFunParty(barId, partyTime, diamondCount, memberData.getUserId());
                } else {
                    int memberCount = Integer.parseInt(tvPartyMembers.getText().toString());
                    mPresenter.holdFunParty(barId, partyTime, memberCount, diamondCount);
                }
                break;

            // Red package items reach these cases through the listener set in initView, by their
            // root view ids.
            case R.id.ll_red_package_custom_number:
                selectRedPackageItem(v);
                // Kept in a field so onDiamondChange can dismiss it once a valid amount arrives.
                customRedPackageDialogFragment = new HoldPartyCustomRedPackageDialogFragment();
                customRedPackageDialogFragment.setDiamondChangeListener(this);
                customRedPackageDialogFragment.show(getSupportFragmentManager(), "HoldPartyCustomRedPackageDialogFragment");
                break;

            case R.id.ll_red_package_number:
                selectRedPackageItem(v);
                break;

            case R.id.ll_party_time:
                EditChooseDateDialogFragment editChooseDateDialogFragment = new EditChooseDateDialogFragment(false);
                // Opens on the current date, not on selectPartyDate. The callback registered next
                // delivers the choice to onDateChange.
                Calendar selectedDate = Calendar.getInstance();
                editChooseDateDialogFragment.setSelectedDate(selectedDate);
                editChooseDateDialogFragment.show(getSupportFragmentManager(), "EditChooseDateDialogFragment");
                editChooseDateDialogFragment.setDateChangeCallBack(this);
                break;

            case R.id.ll_party_address:
                startActivityForResult(new Intent(this, FunPartyChooseAddressActivity.class), 100);
                break;
            case R.id.ll_party_members:
                String[] array = new String[20];
                for (int i = 0; i < array.length; ++i) {
                    array[i] = String.valueOf(i + 1);
                }
                showOptionDialogFragment(tvPartyMembers, array, "请选择人数");
                break;
        }
    }

    private void selectRedPackageItem(View selectView) {
        for (int i = 0; i < flRedPackage.getChildCount(); ++i) {
            View itemView = flRedPackage.getChildAt(i);
            itemView.setSelected(itemView == selectView);
            // The check runs for each child, so a tagged selectView calls setDiamondCount once per
            // item with the same value each time.
            if (selectView.getTag() != null) {
                setDiamondCount((Integer) selectView.getTag());
            }
        }
    }

    private void showOptionDialogFragment(TextView triggerView, String[] contents, String title) {
        SelectListDialogFragment selectListDialogFragment = new SelectListDialogFragment(contents, title);
        selectListDialogFragment.setChooseOptionListener(this);
        selectListDialogFragment.show(getSupportFragmentManager(), title);
    }

    @Override
    public void onHoldFunPartySuccess(HoldPartyData data) {
        int memberCount = Integer.parseInt(tvPartyMembers.getText().toString());
        // For a private invite the members text stays "1", so cost equals diamondCount.
        String cost = String.valueOf(memberCount * diamondCount);
        DiamondEvent event = new DiamondEvent(2, cost);
        EventBus.getDefault().post(event);
        CommonUtil.updateDiamond(event);
        Intent intent = new Intent();
        intent.putExtra("partyData", data);
        intent.putExtra("barName", barName);
        intent.putExtra("barIcon", barIcon);        //bar图标
        intent.putExtra("partyDate", dateFormat.format(selectPartyDate));
        // partyAward is the per-member amount, not the total held in cost.
        intent.putExtra("partyAward", String.valueOf(diamondCount));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onHoldFunPartyFailed(String error) {
        // Only errors containing 余额不足 open the balance dialog, which receives the total for all
        // members. Any other error is shown as a toast.
        if (error.contains("余额不足")) {
            int memberCount = Integer.parseInt(tvPartyMembers.getText().toString());
            HoldPartyBalanceNotEnoughDialogFragment fragment = HoldPartyBalanceNotEnoughDialogFragment.newInstance(String.valueOf(diamondCount * memberCount));
            fragment.setBalanceNotEnoughListener(this);
            fragment.show(getSupportFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
        } else {
            showToast(error);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the address picker started in onClick. A cancelled pick keeps
        // the previous bar.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            barId = data.getStringExtra("barId");
            barName = data.getStringExtra("barName");
            tvPartyAddress.setText(barName);
            barIcon = data.getStringExtra("barIcon");
        }
    }

    @Override
    public void onDateChange(Date date) {
        selectPartyDate = date;
        refreshPartyTime();
    }

    private void refreshPartyTime() {
        String time = dateFormat.format(selectPartyDate);
        tvPartyTime.setText(time);
    }

    @Override
    public void onDiamondChange(int changeDiamond) {
        // An amount under 1000 keeps the dialog open. A valid amount becomes the custom item's
        // tag, so later taps on that item reapply it.
        if (changeDiamond < 1000) {
            showToast("钻戒不能少于1000");
            return;
        }
        customRedPackageDialogFragment.dismiss();

        redPackageItemView.setTag(changeDiamond);
        Drawable drawable = getResources().getDrawable(R.mipmap.club_icon_club_apply_gift);
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set to its
        // intrinsic size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tvCustomDiamondCount.setCompoundDrawables(drawable, null, null, null);
        tvCustomDiamondCount.setText(String.format("X%d", changeDiamond));

        // A custom 1500 gives diamondCount 18000.
        setDiamondCount(changeDiamond);
    }

    @Override
    public void onRechargeBalanceNotEnough() {
        RechargeDialogFragment rechargeDialogFragment = new RechargeDialogFragment();
        rechargeDialogFragment.show(getSupportFragmentManager(), "RechargeDialogFragment");
    }

    @Override
    public void onChooseOption(String option) {
        tvPartyMembers.setText(option);
        int memberCount = Integer.parseInt(option);
        // With diamondCount 12000 and option "5", the label reads "X 60000".
        tvConsumeDiamondCount.setText(String.format("X %d", diamondCount * memberCount));
    }
}
