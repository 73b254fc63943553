/*
 * Configures a club game before creating it: the diamond amount from four presets or a custom
 * value, how many members take part (peopleNum), and how many are punished. Launchers pass the
 * club, game type, member count, and either a punishment template id or custom punishment text.
 * initView builds the amount grid, and initData reads the extras and selects defaults. Click
 * handlers keep diamond, peopleNum and punishmentNum consistent. The hold-party button sends the
 * shown cost text; createSuccess posts a DiamondEvent and returns the game type and red packet id
 * with RESULT_OK.
 */
package com.norviza.clubprogram.view.club.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.club.ApplyData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.event.DiamondEvent;
import com.norviza.clubprogram.presenter.club.CreateGameContract;
import com.norviza.clubprogram.presenter.club.CreateGamePresenter;
import com.norviza.clubprogram.utils.CommonUtil;
import com.norviza.clubprogram.utils.DisplayUtil;
import app.util.TitleBarController;
import com.norviza.clubprogram.view.fun.dialog.HoldPartyCustomRedPackageDialogFragment;
import com.norviza.clubprogram.view.my.dialog.SelectListDialogFragment;

import org.greenrobot.eventbus.EventBus;

public class CreateGameActivity extends BaseMvpActivity<CreateGamePresenter> implements CreateGameContract.View, View.OnClickListener, HoldPartyCustomRedPackageDialogFragment.OnCustomDiamondChangeListener, SelectListDialogFragment.IChooseOptionListener {
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.layout_people)
    FrameLayout layoutPeople;
    @BindView(R.id.tv_people_count)
    TextView tvPeopleCount;
    @BindView(R.id.tv_total_people)
    TextView tvTotalPeople;
    @BindView(R.id.tv_consume_diamond_count)
    TextView tvConsumeDiamondCount;
    @BindView(R.id.tv_hold_party)
    TextView tvHoldParty;
    @BindView(R.id.fl_red_package)
    FlexboxLayout flRedPackage;
    /**
     * Preset amounts. Index i matches the i-th child of flRedPackage, because the presets are
     * added first and the custom item last.
     */
    private int[] redPackageList;
    /**
     * Amount currently selected; the cost shown is twelve times this value.
     */
    private int diamond;
    private ViewGroup redCustomPackageItemView;
    private HoldPartyCustomRedPackageDialogFragment dialogFragment;
    private int clubId;
    private int type;//游戏类型
    /**
     * 0 reads punishmentTemplateId from the intent; 1 sends punishmentContent instead of the
     * template id.
     */
    private int isCustom;//是否自定义，1是
    private int punishmentTemplateId;//惩罚模板id
    private String punishmentContent;//自定义惩罚内容
    private int memberNum;//俱乐部人数
    /**
     * Starts at the smaller of memberNum and 6 and changes through the count picker; punishmentNum
     * may not exceed it.
     */
    private int peopleNum;//抢红包人数
    private int punishmentNum = 1;//惩罚人数 默认1个人

    /**
     * 选择模板id
     */
    public static void enterCreateGameActivity(Activity activity, int clubId, int isCustom, int type, int punishmentTemplateId, int memberNum) {
        // Template variant: passes punishmentTemplateId and no punishment text, with request code
        // 0.
        Intent intent = new Intent(activity, CreateGameActivity.class);
        intent.putExtra("clubId", clubId);
        intent.putExtra("isCustom", isCustom);
        intent.putExtra("type", type);
        intent.putExtra("punishmentTemplateId", punishmentTemplateId);
        intent.putExtra("memberNum", memberNum);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * 自定义惩罚内容
     */
    public static void enterCreateGameActivity(Activity context, int clubId, int isCustom, int type, String content, int memberNum) {
        // Custom variant: passes the punishment text in place of a template id.
        Intent intent = new Intent(context, CreateGameActivity.class);
        intent.putExtra("clubId", clubId);
        intent.putExtra("isCustom", isCustom);
        intent.putExtra("type", type);
        intent.putExtra("punishmentContent", content);
        intent.putExtra("memberNum", memberNum);
        context.startActivityForResult(intent, 0);
    }

    @Override
    protected CreateGamePresenter getPresenter() {
        return new CreateGamePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_game;
    }

    @Override
    protected void initView() {
        super.initView();
        new TitleBarController(this).setTitle("设置游戏金额");
        int screenWidth = DisplayUtil.getScreenWidth(this);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) flRedPackage.getLayoutParams();
        // Each preset takes a third of the inner width. A 1080 px screen with 30 px margins gives
        // (1080-60)/3 = 340, so the custom item is 680 wide. Three presets, or one preset plus the
        // custom item, add up to one full row.
        int itemWidth = (screenWidth - layoutParams.leftMargin - layoutParams.rightMargin) / 3;
        LayoutInflater layoutInflater = LayoutInflater.from(this);

        redPackageList = new int[]{50, 100, 200, 500};
        for (int redPackage : redPackageList) {
            ViewGroup viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.item_hold_fun_party_red_package_number, flRedPackage, false);
            TextView tvRedPackageNumber = (TextView) viewGroup.findViewById(R.id.tv_red_package_number);
            tvRedPackageNumber.setText(String.format("X%d", redPackage));
            viewGroup.getLayoutParams().width = itemWidth;
            // Items use this activity as their listener, so their clicks reach onClick(View) and
            // are told apart there by view id.
            viewGroup.setOnClickListener(this);
            flRedPackage.addView(viewGroup);
        }

        // 自定义
        redCustomPackageItemView = (ViewGroup) layoutInflater.inflate(R.layout.item_hold_fun_party_red_package_custom_number, flRedPackage, false);
        redCustomPackageItemView.getLayoutParams().width = itemWidth * 2;
        redCustomPackageItemView.setOnClickListener(this);
        flRedPackage.addView(redCustomPackageItemView);

    }

    @Override
    protected void initData() {
        clubId = getIntent().getIntExtra("clubId", 0);
        type = getIntent().getIntExtra("type", 0);
        isCustom = getIntent().getIntExtra("isCustom", 0);
        if (isCustom == 0) {
            punishmentTemplateId = getIntent().getIntExtra("punishmentTemplateId", 0);
        } else {
            punishmentContent = getIntent().getStringExtra("punishmentContent");
        }
        memberNum = getIntent().getIntExtra("memberNum", 0);
        // Caps peopleNum at six: 10 members gives 6, and 4 members gives 4.
        if (memberNum < 6) {
            peopleNum = memberNum;
        } else {
            peopleNum = 6;
        }
        tvPeopleCount.setText(String.valueOf(peopleNum));
        tvTotalPeople.setText(String.format("俱乐部共%s人", String.valueOf(memberNum)));
        // Defaults are one punished member and the first preset, which sets 50 diamonds and a
        // shown cost of 600.
        radioGroup.check(R.id.radioButton1);
        selectRedPackageItem(flRedPackage.getChildAt(0), 0);
    }

    @Override
    protected void onClick() {
        // Punishing 2 or 3 members needs at least that many in peopleNum. Otherwise a toast is
        // shown and the group falls back to radioButton1, whose own callback sets punishmentNum to
        // 1 before this call returns.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radioButton1:
                    punishmentNum = 1;
                    break;
                case R.id.radioButton2:
                    if (peopleNum < 2) {
                        showToast("惩罚人数超过了抢红包人数");
                        radioGroup.check(R.id.radioButton1);
                        return;
                    }
                    punishmentNum = 2;
                    break;
                case R.id.radioButton3:
                    if (peopleNum < 3) {
                        showToast("惩罚人数超过了抢红包人数");
                        radioGroup.check(R.id.radioButton1);
                        return;
                    }
                    punishmentNum = 3;
                    break;
            }
        });
    }

    @Override
    @OnClick({R.id.layout_people, R.id.tv_hold_party})
    public void onClick(View v) {
        switch (v.getId()) {
            // A preset tap selects it and updates the cost. A custom tap highlights the item
            // without changing the cost and opens the dialog, whose onDiamondChange sets the
            // amount.
            case R.id.ll_red_package_number:
                selectRedPackageItem(v, 0);
                break;
            case R.id.ll_red_package_custom_number:
                selectRedPackageItem(v, 1);
                dialogFragment = new HoldPartyCustomRedPackageDialogFragment();
                dialogFragment.setDiamondChangeListener(this);
                dialogFragment.show(getSupportFragmentManager(), "HoldPartyCustomRedPackageDialogFragment");
                break;
            case R.id.tv_hold_party:
                UserInfo userData = MyApplication.getInstance().getUserData();
                // Sends the cost text as shown, not diamond, along with either the punishment text
                // or the template id depending on isCustom.
                if (isCustom == 1) {
                    mPresenter.createClubGame(userData.getUserId(), userData.getToken(), clubId, peopleNum, punishmentNum, tvConsumeDiamondCount.getText().toString(), type, isCustom, punishmentContent);
                } else {
                    mPresenter.createClubGame(userData.getUserId(), userData.getToken(), clubId, peopleNum, punishmentNum, tvConsumeDiamondCount.getText().toString(), type, isCustom, punishmentTemplateId);
                }
                break;
            case R.id.layout_people:
                // Offers counts from 1 to memberNum; with 5 members the options are "1" to "5".
                String[] memberNumArr = new String[memberNum];
                for (int i = 0; i < memberNum; i++) {
                    memberNumArr[i] = String.valueOf(i + 1);
                }
                showOptionDialogFragment(tvPeopleCount, memberNumArr, "请选择人数");
                break;
        }
    }

    private void selectRedPackageItem(View v, int customType) {
        int childCount = flRedPackage.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = flRedPackage.getChildAt(i);
            // Only the tapped child stays selected. For presets the child index picks the amount:
            // tapping the third child gives 200 and a cost of 2400. The custom item is the last
            // child and arrives with customType 1, so its index never reaches redPackageList.
            childAt.setSelected(childAt == v);
            if (customType == 0 && childAt == v) {
                diamond = redPackageList[i];
                tvConsumeDiamondCount.setText(String.valueOf(diamond * 12));
            }
        }
    }


    private void showOptionDialogFragment(TextView textView, String[] arr, String content) {
        SelectListDialogFragment fragment = new SelectListDialogFragment(arr, content);
        fragment.setChooseOptionListener(this);
        fragment.show(getSupportFragmentManager(), content);
    }


    @Override
    public void onDiamondChange(int redPackage) {
        // Amounts below 50 are rejected with a toast and the dialog stays open. Otherwise the
        // dialog closes, diamond and the cost follow the value (80 gives 960), and the custom item
        // shows "X 80" with an icon.
        if (redPackage < 50) {
            showToast("钻戒数不能少于50");
            return;
        }
        dialogFragment.dismiss();
        diamond = redPackage;
        tvConsumeDiamondCount.setText(String.valueOf(redPackage * 12));

        TextView tvRedPackageNumber = redCustomPackageItemView.findViewById(R.id.tv_red_package_custom_number);
        tvRedPackageNumber.setText(String.format("X %s", String.valueOf(redPackage)));
        tvRedPackageNumber.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.club_icon_club_apply_gift, 0, 0, 0);
    }

    @Override
    public void onJoinClubSuccess(ApplyData applyData) {

    }

    @Override
    public void onChooseOption(String option) {
        tvPeopleCount.setText(option);
        // A smaller peopleNum could fall below the punished count, so punishment resets to one.
        // The direct assignment keeps it at 1 even when radioButton1 was already checked and the
        // group reports no change.
        peopleNum = Integer.valueOf(option);
        radioGroup.check(R.id.radioButton1);
        punishmentNum = 1;
    }

    @Override
    public void createSuccess(String redpacketId) {
        // The posted event and CommonUtil.updateDiamond both receive the cost text as it was sent;
        // then the caller gets the game type and the new red packet id.
        String consumeDiamondCount = tvConsumeDiamondCount.getText().toString();
        DiamondEvent event = new DiamondEvent(2, consumeDiamondCount);
        EventBus.getDefault().post(event);
        CommonUtil.updateDiamond(event);
        Intent intent = new Intent();
        intent.putExtra("gameType", type);//游戏类型
        intent.putExtra("redpacketId", redpacketId);
        setResult(RESULT_OK, intent);
        finish();
    }
}
