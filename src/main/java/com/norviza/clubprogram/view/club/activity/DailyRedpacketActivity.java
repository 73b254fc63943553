/*
 * Lets a club's daily red packet be configured. The caller passes the member count, club id,
 * current send hour and daily total through the intent. The screen shows six per-member amount
 * tiles and a send-hour picker, and confirm sends the chosen template and hour to the presenter.
 * initView must read the extras before initData builds the tiles and preselects the one that
 * matches the current total. On success the chosen values go back to the caller as the activity
 * result, and the screen closes.
 */
package com.norviza.clubprogram.view.club.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.club.ClubData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.presenter.club.DailyRedpacketContract;
import com.norviza.clubprogram.presenter.club.DailyRedpacketPresenter;
import com.norviza.clubprogram.utils.DisplayUtil;
import app.util.TitleBarController;
import com.norviza.clubprogram.view.my.dialog.SelectListDialogFragment;

/**
 * 每日红包设置
 */
public class DailyRedpacketActivity extends BaseMvpActivity<DailyRedpacketPresenter> implements View.OnClickListener, DailyRedpacketContract.View, SelectListDialogFragment.IChooseOptionListener {
    /**
     * Request code used by enterDailyRedpacketActivity; the caller's onActivityResult matches on
     * it.
     */
    public static final int DAILY_REDPACKET = 2;

    @BindView(R.id.fl_red_package)
    FlexboxLayout flRedPackage;
    @BindView(R.id.layout_redpacket_time)
    LinearLayout layoutRedpacketTime;
    @BindView(R.id.tv_top_desc)
    TextView tvTopDesc;
    @BindView(R.id.tv_redpacket_time)
    TextView tvRedpacketTime;
    @BindView(R.id.tv_consume_diamond_count)
    TextView tvConsumeDiamondCount;

    /**
     * Hour labels "00:00" to "23:00", filled in by initData and offered by the time picker.
     */
    private String[] options = new String[24];

    /**
     * Per-member amounts shown as tiles. Index i pairs with redPackageTemplates[i], and child i of
     * flRedPackage is the tile for index i because tiles are added in this order.
     */
    private int[] redPackageList = {5, 10, 15, 20, 25, 30};
    private int[] redPackageTemplates = {1, 2, 3, 4, 5, 6};
    //每日总积分
    private int dayDiamond;
    private int memberCount;
    private int clubId;
    private int diamondSendHour;

    //后台约定返回红包模板消息
    private int diamondType;
    //选择的红包数量
    private int diamondCount;

    /**
     * Starts the screen for a result. clubData is dereferenced directly, so it must not be null.
     */
    public static void enterDailyRedpacketActivity(Activity activity, ClubData clubData, int memberNum) {
        Intent intent = new Intent(activity, DailyRedpacketActivity.class);
        intent.putExtra("memberNum", memberNum);
        intent.putExtra("clubId", clubData.getClubId());
        intent.putExtra("diamondSendHour", clubData.getDiamondSendHour());
        intent.putExtra("dayDiamond", clubData.getDayDiamond());
        activity.startActivityForResult(intent, DailyRedpacketActivity.DAILY_REDPACKET);
    }

    @Override
    protected DailyRedpacketPresenter getPresenter() {
        return new DailyRedpacketPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarController titleBar = new TitleBarController(this);
        titleBar.setTitle("每日红包");
        // Missing extras fall back to 0. A dayDiamond of 0 matches no listed amount, so no tile is
        // preselected.
        memberCount = getIntent().getIntExtra("memberNum", 0);
        clubId = getIntent().getIntExtra("clubId", 0);
        diamondSendHour = getIntent().getIntExtra("diamondSendHour", 0);
        dayDiamond = getIntent().getIntExtra("dayDiamond", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_redpacket;
    }

    @Override
    protected void initData() {
        int screenWidth = DisplayUtil.getScreenWidth(this);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) flRedPackage.getLayoutParams();
        screenWidth -= (layoutParams.leftMargin + layoutParams.rightMargin);
        // Each tile gets a third of the container's usable width. For a 1080 px screen with 30 px
        // margins on each side, that is 1020 / 3 = 340 px.
        int width = screenWidth / 3;

        //每日红包
        for (int num : redPackageList) {
            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_hold_fun_party_red_package_number, flRedPackage, false);
            ((TextView) viewGroup.findViewById(R.id.tv_red_package_number)).setText(String.format("X%d", num));
            // The tag holds the amount so selectRedPackageItem can read it back from the clicked
            // view.
            viewGroup.setTag(num);
            viewGroup.getLayoutParams().width = width;
            // Tile clicks go to onClick(View), the same handler the confirm button uses.
            viewGroup.setOnClickListener(this);
            flRedPackage.addView(viewGroup);
        }
        //加入默认选项
        initRedPackage(dayDiamond);

        //设置红包发送时间
        String timeFormat;
        for (int i = 0; i < 24; i++) {
            timeFormat = i + ":00";
            // Pads single-digit hours so every label splits cleanly at the colon: 7 becomes
            // "07:00", while 13 stays "13:00".
            if (i < 10) {
                timeFormat = "0" + timeFormat;
            }
            options[i] = timeFormat;
        }

        tvTopDesc.setText(String.format("当前有%s位成员，请设置人均红包金额", memberCount));
        // The current send hour gets the same zero padding, so 5 shows as "05:00" and matches an
        // option label.
        tvRedpacketTime.setText(String.format("%s:00", diamondSendHour < 10 ? "0" + diamondSendHour : diamondSendHour));
    }

    @Override
    protected void onClick() {
        // Registered here rather than through @OnClick. The picked option reaches tvRedpacketTime
        // through onChooseOption.
        layoutRedpacketTime.setOnClickListener(v -> {
            showOptionDialogFragment(tvRedpacketTime, options, "请选择发布时间");
        });
    }

    /**
     * Opens the list picker with this activity as its listener; the title also serves as the
     * fragment tag.
     */
    private void showOptionDialogFragment(TextView tvOne, String[] strings, String title) {
        SelectListDialogFragment listDialogFragment = new SelectListDialogFragment(strings, title);
        listDialogFragment.setChooseOptionListener(this);
        listDialogFragment.show(getSupportFragmentManager(), title);
    }

    @OnClick(R.id.tv_confirm)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Clicks on the amount tiles added in initData.
            case R.id.ll_red_package_number:
                //选择红包数量
                selectRedPackageItem(view);
                break;
            case R.id.tv_confirm:
                //修改每日红包设置
                UserInfo data = MyApplication.getInstance().getUserData();
                // The hour comes from the displayed label, so "07:00" is sent as "7".
                String diamondSendHour = getPackageTime(tvRedpacketTime.getText().toString());
                // diamondType is still 0 here if no tile was preselected or chosen.
                mPresenter.updateDailyRedpacket(data.getUserId(), data.getToken(), clubId, diamondType, diamondSendHour);
                break;
        }
    }

    private void selectRedPackageItem(View view) {
        View childAt;
        for (int i = 0; i < flRedPackage.getChildCount(); i++) {
            childAt = flRedPackage.getChildAt(i);
            // Only the clicked tile ends up selected, which clears any earlier selection.
            childAt.setSelected(childAt == view);
            if (childAt == view) {
                diamondType = redPackageTemplates[i];
            }
            if (view.getTag() != null) {
                diamondCount = (int) view.getTag();
                // The cost shown is members × 12 × amount. For example, 8 members and the X15 tile
                // give 8 × 12 × 15 = 1440.
                tvConsumeDiamondCount.setText(String.valueOf(memberCount * 12 * diamondCount));
            } else {
                diamondCount = 0;
            }
        }
    }

    /**
     * 初始化红包显示默认选项
     */
    private void initRedPackage(int redPackageList) {
        // The daily total is 12 times the per-member amount, so it is divided back. A total of 120
        // gives 120 / 12 = 10, which matches index 1 and selects the X10 tile with template 2. A
        // total such as 100 gives 8, which matches no amount, so nothing is selected.
        int redPackage = redPackageList / 12;
        for (int i = 0; i < this.redPackageList.length; i++) {
            if (this.redPackageList[i] == redPackage) {
                //找到键值，加载选中状态 刷新diamondType
                flRedPackage.getChildAt(i).setSelected(true);
                diamondCount = redPackage;
                diamondType = redPackageTemplates[i];
                // members × daily total equals members × 12 × amount, the same figure
                // selectRedPackageItem shows.
                tvConsumeDiamondCount.setText(String.valueOf(memberCount * redPackageList));
            }
        }
    }

    public String getPackageTime(String time) {
        // Parses the hour part to drop leading zeros. A label without a numeric prefix makes
        // Integer.valueOf throw NumberFormatException.
        return String.valueOf(Integer.valueOf(time.split(":")[0]));
    }

    @Override
    public void updateSuccess() {
        Intent intent = new Intent();
        // The caller gets the padded label, such as "07:00". diamondCount, the per-member amount,
        // is returned as a string under the key dayDiamond.
        intent.putExtra("diamondSendHour", tvRedpacketTime.getText().toString());
        intent.putExtra("dayDiamond", String.valueOf(diamondCount));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onChooseOption(String option) {
        // The picker calls this with one of the options labels.
        tvRedpacketTime.setText(option);
    }
}
