/*
 * Shows the skill application screen: a list of skill templates, each marked on or off for the
 * current user, and a bottom button whose image depends on the application status. initData asks
 * SkillPresenter for the status. onSkillStatus stores it in the application's shared UserData and
 * calls getSkillData, which builds the template list, marks each template found in the user's
 * on-shelf summon types, and installs the adapter and header. Tapping a row or the apply button
 * opens an on/off dialog at status 3, does nothing at status 2, and starts voice recording
 * otherwise. Status and on-shelf changes are written back to MyApplication's UserData.
 */
package com.norviza.clubprogram.view.community.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.community.SkillStatus;
import com.norviza.clubprogram.entiy.community.SkillTemplateData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.presenter.club.SkillContract;
import com.norviza.clubprogram.presenter.club.SkillPresenter;
import com.norviza.clubprogram.utils.CommonUtil;
import com.norviza.clubprogram.view.club.dialog.SkillVoiceDialogFragment;
import com.norviza.clubprogram.view.community.adapter.SkillApplyAdapter;
import com.norviza.clubprogram.view.community.dialog.SkillUpdateDialogFragment;
import com.norviza.clubprogram.view.my.activity.VoiceRecordActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 达人申请界面
 */
public class SkillApplyActivity extends BaseMvpActivity<SkillPresenter> implements SkillContract.View, SkillVoiceDialogFragment.DialogVoiceConfirmCallBack, SkillUpdateDialogFragment.SkillConfirmCallBack, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    @BindView(R.id.fl_button)
    FrameLayout flButton;
    @BindView(R.id.btn_skill_apply)
    ImageView btnSkillApply;

    private SkillApplyAdapter skillApplyAdapter;
    private List<SkillTemplateData> skillBeanList;
    /**
     * Set by getSkillData; the click handlers and updateBottomButton read it, so they assume
     * getSkillData has already run.
     */
    UserData userData;

    @Override
    protected void onClick() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skill_apply;
    }

    @OnClick({R.id.rl_btn_back, R.id.btn_skill_apply})
    public void onViewClicked(View view) {
        // Back finishes the screen. With status 2 the apply button does nothing; any other status
        // launches voice recording with request code 1.
        switch (view.getId()) {
            case R.id.rl_btn_back:
                finish();
                break;
            case R.id.btn_skill_apply:
                if (userData.getSkillCheck().getSkillCheckStatus() == 2) {
                    return;
                }
                VoiceRecordActivity.launchForResult(this, 1);
                break;
        }
    }

    /**
     * 进入达人申请页面
     */
    public static void enterSkillApplyActivity(Context context) {
        Intent intent = new Intent(context, SkillApplyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        mPresenter.getSkillStatus();
    }

    @Override
    protected SkillPresenter getPresenter() {
        return new SkillPresenter();
    }

    @Override
    public void onCloseSuccess() {

    }

    @Override
    public void onOpenSuccess() {

    }

    @Override
    public void onSkillStatus(SkillStatus data) {
        // The fetched status replaces the skill check on the shared UserData before getSkillData
        // reads UserData back from the application.
        UserData userData = MyApplication.getInstance().getAllUserData();
        userData.setSkillCheck(data);
        MyApplication.getInstance().setUserData(userData);

        getSkillData();
    }

    public void getSkillData() {
        userData = MyApplication.getInstance().getAllUserData();
        List<Integer> summonTypeListOnShelves = userData.getSkillCheck().getSummonTypeListOnShelves();
        // A null on-shelf list is treated as empty, so every template ends with status 0.
        if (summonTypeListOnShelves == null) {
            summonTypeListOnShelves = new ArrayList<>();
        }
        // Templates come from the application's template data when present, otherwise from
        // CommonUtil's default set.
        if (MyApplication.getInstance().getSkillTemplateData() != null) {
            skillBeanList = MyApplication.getInstance().getSkillTemplateData();
        } else {
            skillBeanList = CommonUtil.getDefaultSkillTemplate();
        }

        // Templates with summon type "0" are dropped before marking.
        removeSkill("0");

        // Each template is reset to 0, then set to 1 when its summon type string equals the text
        // of any on-shelf integer. For example, on-shelf [3, 7] marks templates "3" and "7" and
        // leaves "5" at 0.
        for (int i = 0; i < skillBeanList.size(); i++) {
            skillBeanList.get(i).setStatus(0);
            for (int j = 0; j < summonTypeListOnShelves.size(); j++) {
                if (skillBeanList.get(i).getSummonType().equals(String.valueOf(summonTypeListOnShelves.get(j)))) {
                    skillBeanList.get(i).setStatus(1);
                }
            }
        }
        // Each status response builds a fresh adapter with a new header, so a repeated response
        // replaces the list rather than adding a second header.
        skillApplyAdapter = new SkillApplyAdapter(userData.getSkillCheck().getSkillCheckStatus(), skillBeanList);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(skillApplyAdapter);
        skillApplyAdapter.setOnItemChildClickListener(this);
        View view = LayoutInflater.from(this).inflate(R.layout.item_skill_apply_header, recycleView, false);
        skillApplyAdapter.addHeaderView(view);
        updateBottomButton();
    }

    /**
     * 根据达人状态修改底部的按钮
     */
    public void updateBottomButton() {
        // Status 3 hides the button; 2 or 4 show the examine image; any other status shows the
        // join image.
        if (userData.getSkillCheck().getSkillCheckStatus() == 3) {
            flButton.setVisibility(View.GONE);
        } else {
            flButton.setVisibility(View.VISIBLE);
            if (userData.getSkillCheck().getSkillCheckStatus() == 2 || userData.getSkillCheck().getSkillCheckStatus() == 4) {
                btnSkillApply.setBackgroundResource(R.mipmap.club_btn_my_banner_skill_button_examine);
            } else {
                btnSkillApply.setBackgroundResource(R.mipmap.club_btn_my_banner_skill_button_join);
            }
        }
    }

    /**
     * Removes every template whose summon type equals the argument, going through the iterator so
     * the list can shrink during the loop.
     */
    public void removeSkill(String summonType) {
        Iterator<SkillTemplateData> it = skillBeanList.iterator();
        while (it.hasNext()) {
            SkillTemplateData value = it.next();
            if (summonType.equals(value.getSummonType())) {
                it.remove();
            }
        }
    }

    @Override
    public void onSkillVoiceSuccess() {
        // Sets status 2 on the local UserData and stores it in the application, then switches the
        // adapter and the button to that state.
        userData.getSkillCheck().setSkillCheckStatus(2);
        MyApplication.getInstance().setUserData(userData);
        skillApplyAdapter.setVoiceStatus(2);
        updateBottomButton();
    }

    /**
     * 达人技能按钮点击
     */
    @Override
    public void onSkillConfirmSuccess(int itemId, int swichState) {
        // itemId is the adapter position handed to the dialog by onItemChildClick. A null item
        // ends the handler without changes.
        SkillTemplateData skillData = skillApplyAdapter.getItem(itemId);
        if (skillData == null) {
            return;
        }

        skillData.setStatus(swichState);
        skillApplyAdapter.setData(itemId, skillData);

        List<Integer> summonTypeListOnShelves = userData.getSkillCheck().getSummonTypeListOnShelves();
        if (summonTypeListOnShelves == null) {
            summonTypeListOnShelves = new ArrayList<>();
        }

        // Switching on appends the summon type parsed as an int, so a non-numeric type throws
        // NumberFormatException. Switching off removes every entry whose text equals it.
        if (swichState == 1) {
            summonTypeListOnShelves.add(Integer.parseInt(skillData.getSummonType()));
        } else {
            removeUserSkill(summonTypeListOnShelves, skillData.getSummonType());
        }

        // The list is set back on the skill check because a new list may have been created above
        // when it was null.
        userData.getSkillCheck().setSummonTypeListOnShelves(summonTypeListOnShelves);
        MyApplication.getInstance().setUserData(userData);
    }

    /**
     * Compares by decimal text so that the String summon type can match the Integer entries.
     */
    public void removeUserSkill(List<Integer> dataList, String summonType) {
        Iterator<Integer> it = dataList.iterator();
        while (it.hasNext()) {
            Integer value = it.next();
            if (summonType.equals(String.valueOf(value))) {
                it.remove();
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SkillTemplateData skillData = (SkillTemplateData) adapter.getItem(position);
        if (skillData == null) {
            return;
        }

        // Status 3 opens the on/off dialog for the tapped skill, passing its position so
        // onSkillConfirmSuccess can find the item again. Status 2 ignores the tap, and any other
        // status starts voice recording.
        if (userData.getSkillCheck().getSkillCheckStatus() == 3) {
            SkillUpdateDialogFragment fragment = SkillUpdateDialogFragment.newInstance(1, skillData.getSummonType(), skillData.getStatus(), skillData.getSkillTemplateId(), position);
            fragment.show(getSupportFragmentManager(), "SkillUpdateDialogFragment");
            fragment.setSkillConfirmCallBack(this);
        } else {
            if (userData.getSkillCheck().getSkillCheckStatus() == 2) {
                return;
            }
            VoiceRecordActivity.launchForResult(this, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 120 sets status 2 on userData and switches the adapter
        // and button to the under-review state.
        if (resultCode == RESULT_OK && requestCode == 120) {
            userData.getSkillCheck().setSkillCheckStatus(2);
            skillApplyAdapter.setVoiceStatus(2);
            updateBottomButton();
        }
    }
}
