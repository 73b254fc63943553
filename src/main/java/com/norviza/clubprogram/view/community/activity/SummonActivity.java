/*
 * Screen for sending a summon request, either with text the user types or with a topic chosen from
 * a row of chips, at a cost shown in diamonds unless free uses remain. initData reads the launch
 * extras and builds the chips from the app-wide topic list. It also sets the free-use notice and
 * button labels from the user's VIP level and the free count. Chip clicks and text edits share
 * selectedTopicId: a chip click sets it, and any later edit clears it. The layout_summon click
 * passes the text and topic to the presenter, which answers through onSummonSuccess or
 * onSummonFail.
 */
package com.norviza.clubprogram.view.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.community.SummonData;
import com.norviza.clubprogram.entiy.community.SummonDetail;
import com.norviza.clubprogram.entiy.community.TopicData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.event.DiamondEvent;
import com.norviza.clubprogram.presenter.community.SummonContract;
import com.norviza.clubprogram.presenter.community.SummonPresenter;
import com.norviza.clubprogram.utils.CommonUtil;
import app.util.PreferencesHelper;
import app.util.TitleBarController;
import com.norviza.clubprogram.view.fun.dialog.HoldPartyBalanceNotEnoughDialogFragment;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SummonActivity extends BaseMvpActivity<SummonPresenter> implements SummonContract.View, HoldPartyBalanceNotEnoughDialogFragment.IBalanceNotEnoughListener, TextWatcher {
    @BindView(R.id.et_dynamic_content)
    EditText etDynamicContent;
    @BindView(R.id.flex_layout_topic)
    FlexboxLayout flexLayoutTopic;
    @BindView(R.id.iv_summon)
    ImageView ivSummon;
    @BindView(R.id.tv_summon)
    TextView tvSummon;
    @BindView(R.id.iv_free_notice)
    TextView ivFreeNotice;
    @BindView(R.id.tv_summon_free)
    TextView tvSummonFree;

    /**
     * Topic id of the selected chip, or null when none is selected; it is sent with the text and
     * cleared by afterTextChanged.
     */
    private String selectedTopicId;
    int freeCount;
    private String content;

    public static void enterSummonActivity(Fragment fragment, int freeCount) {
        Intent intent = new Intent(fragment.getActivity(), SummonActivity.class);
        intent.putExtra("freeCount", freeCount);
        fragment.startActivity(intent);
    }

    public static void enterSummonActivity(Activity activity, int freeCount) {
        Intent intent = new Intent(activity, SummonActivity.class);
        intent.putExtra("freeCount", freeCount);
        activity.startActivity(intent);
    }

    /**
     * Relaunch variant: a non-null content is put back in the text box, a retry toast is shown,
     * and the given topic chip is preselected.
     */
    public static void enterSummonActivity(Activity activity, int freeCount, String selectTopicId, String content) {
        Intent intent = new Intent(activity, SummonActivity.class);
        intent.putExtra("freeCount", freeCount);
        intent.putExtra("selectTopicId", selectTopicId);
        intent.putExtra("content", content);
        activity.startActivity(intent);
    }

    @Override
    protected SummonPresenter getPresenter() {
        return new SummonPresenter();
    }

    @Override
    protected void onClick() {

    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        new TitleBarController(this).setTitle("召唤小姐姐");
        selectedTopicId = getIntent().getStringExtra("selectTopicId");
        content = getIntent().getStringExtra("content");
        // The text is set before the text watcher is added at the end of initData, so this prefill
        // does not clear the selectedTopicId read just above.
        if (content != null) {
            etDynamicContent.setText(content);
            showToast("抱歉，当前小姐姐手机可能不在身边，请重试");
        }
        initItems(MyApplication.getInstance().getSummonTopicDataList());
        freeCount = getIntent().getIntExtra("freeCount", 0);
        UserInfo userData = MyApplication.getInstance().getUserData();
        // Any VIP level of zero or below hides the notice here; the branches below then override
        // this for levels 0, 1 and above 1. At level 0 the notice is shown only while freeCount is
        // above zero.
        ivFreeNotice.setVisibility(userData.getVip() > 0 ? View.VISIBLE : View.GONE);
        if (userData.getVip() == 0) {
            ivFreeNotice.setVisibility(freeCount > 0 ? View.VISIBLE : View.GONE);
            ivFreeNotice.setText("新人首次免费");
        } else if (userData.getVip() == 1) {
            ivFreeNotice.setVisibility(View.VISIBLE);
            ivFreeNotice.setText("每日1次免费召唤");
        } else if (userData.getVip() > 1) {
            ivFreeNotice.setVisibility(View.VISIBLE);
            ivFreeNotice.setText("每日3次免费召唤");
        }
        if (freeCount > 0) {
            tvSummon.setText("召唤小姐姐");
        } else {
            // Index 1 of this string is the character after the "6". The span from 1 to 2 draws
            // the diamond icon in that character's place, so the label reads "6", icon, then the
            // rest.
            SpannableString ss = new SpannableString("6钻，召唤小姐姐");
            Drawable drawable = getResources().getDrawable(R.mipmap.club_icon_my_cashback_diamond_small);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
            ss.setSpan(imageSpan, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvSummon.setText(ss);
        }
        ivSummon.setImageResource(freeCount > 0 ? R.mipmap.club_btn_call_free2 : R.mipmap.club_btn_call_ring);
        tvSummonFree.setVisibility(freeCount > 0 ? View.VISIBLE : View.GONE);
        // For example, freeCount 2 gives the remaining-count text with "2" wrapped in a purple
        // font tag, so only the number is coloured.
        tvSummonFree.setText(CommonUtil.htmlToCharSequence(String.format("免费剩余<font color=\"#7833FF\">%s</font>次", String.valueOf(freeCount))));
        etDynamicContent.addTextChangedListener(this);
    }

    /**
     * A null or empty list leaves the chip row empty. Each chip carries its topic id as its tag,
     * and only the chip matching selectedTopicId starts selected.
     */
    private void initItems(List<TopicData> topicDataList) {
        if (topicDataList == null) return;
        if (topicDataList.size() == 0) return;
        for (TopicData topicData : topicDataList) {
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.item_dynamic_topic, flexLayoutTopic, false);
            tv.setText(topicData.getTitle());
            tv.setTag(topicData.getTopicId());
            if (selectedTopicId != null) {
                if (topicData.getTopicId().equals(selectedTopicId)) {
                    tv.setSelected(true);
                } else {
                    tv.setSelected(false);
                }
            } else {
                tv.setSelected(false);
            }
            tv.setOnClickListener(itemOnClick);
            flexLayoutTopic.addView(tv);
        }
    }

    /**
     * Clicking a chip copies its title into the text box. That setText fires afterTextChanged,
     * which nulls selectedTopicId and deselects every chip. The selection state and id are set
     * again after setText in the same pass, which is why the chosen chip and its id survive the
     * watcher.
     */
    private View.OnClickListener itemOnClick = view -> {
        for (int i = 0, size = flexLayoutTopic.getChildCount(); i < size; i++) {
            View childAt = flexLayoutTopic.getChildAt(i);
            if (childAt == view) {
                etDynamicContent.setText(((TextView) childAt).getText());
            }
            childAt.setSelected(childAt == view);
            if (view.getTag() != null) {
                selectedTopicId = (String) view.getTag();
            }
        }
    };

    @Override
    public void onSummonSuccess(SummonDetail summonDetail) {
        // Resets the stored summon count to 0. It then announces the diamond change both on the
        // event bus and through CommonUtil, and opens the detail screen with the current free
        // count before closing this one.
        PreferencesHelper.saveInt("summonGirlCount", 0);
        DiamondEvent event = new DiamondEvent(2, "6");
        EventBus.getDefault().post(event);
        CommonUtil.updateDiamond(event);
        SummonDetailActivity.enterSummonDetailActivity(this, new SummonData(summonDetail, new ArrayList<>(), freeCount));
        finish();
    }

    @Override
    public void onSummonFail(String errorMsg) {
        // An error message containing the insufficient-balance text opens the balance dialog with
        // the 6-diamond price. This activity listens for the dialog's recharge request. Any other
        // error is shown as a toast.
        if (errorMsg.contains("余额不足")) {
            HoldPartyBalanceNotEnoughDialogFragment dialogFragment = HoldPartyBalanceNotEnoughDialogFragment.newInstance("6");
            dialogFragment.setBalanceNotEnoughListener(this);
            dialogFragment.show(getSupportFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
        } else {
            showToast(errorMsg);
        }
    }

    @OnClick(R.id.layout_summon)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_summon:
                // selectedTopicId may be null here, since typing after choosing a chip clears it.
                mPresenter.summonDynamics(etDynamicContent.getText().toString(), selectedTopicId);
                break;
        }
    }

    @Override
    public void onRechargeBalanceNotEnough() {
        new RechargeDialogFragment().show(getSupportFragmentManager(), "RechargeDialogFragment");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_summon;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Any edit to the text, including the one made by a chip click, drops the topic selection. A
     * typed request is therefore sent without a topic id unless a chip is clicked again.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (selectedTopicId != null) {
            selectedTopicId = null;
            for (int i = 0, count = flexLayoutTopic.getChildCount(); i < count; i++) {
                flexLayoutTopic.getChildAt(i).setSelected(false);
            }
        }
    }
}
