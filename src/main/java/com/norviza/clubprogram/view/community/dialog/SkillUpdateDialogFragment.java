/*
 * Centered confirmation dialog for a single skill, run in one of two modes set by the type
 * argument. With type 1, confirming calls the presenter's openSkill when skillStatus is 0 and
 * closeSkill otherwise. The presenter's onOpenSuccess or onCloseSuccess then reports the caller's
 * position and the new status (1 or 0) through SkillConfirmCallBack. With any other type,
 * confirming reports (0, 0) at once without a request. onViewCreated reads the arguments, then
 * setSkillData picks the icon and message for the skill type code.
 */
package com.norviza.clubprogram.view.community.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.community.SkillStatus;
import com.norviza.clubprogram.presenter.club.SkillContract;
import com.norviza.clubprogram.presenter.club.SkillPresenter;
import com.norviza.clubprogram.utils.CommonUtil;

import java.util.Objects;

public class SkillUpdateDialogFragment extends BaseMvpDialogFragment<SkillPresenter> implements SkillContract.View {

    @BindView(R.id.iv_skill_icon)
    ImageView ivSkillIcon;
    @BindView(R.id.tv_dialog_content)
    TextView tvDialogContent;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Skill code in text form, matched by the switch in setSkillData.
     */
    private String skillType;
    private Bundle mArguments;

    private static final String TYPE = "type";
    private int type;//0:技能认证,1:技能上下架

    private static final String SKILL_TYPE = "skill_type";
    private static final String SKILL_STATUS = "skill_status";
    private static final String SKILL_TEMPLATE_ID = "skillTemplateId";
    /**
     * Current status passed in; 0 makes confirm open the skill, any other value closes it.
     */
    private int skillStatus;
    private String skillTemplateId;
    /**
     * Caller's list position, echoed back unchanged on success.
     */
    private int position;

    /**
     * Used without a null check, so it must be set before confirm is tapped or a success arrives.
     */
    private SkillConfirmCallBack skillConfirmCallBack;

    public static SkillUpdateDialogFragment newInstance(int type, String skillType, int skillStatus, String skillTemplateId, int position) {
        Bundle args = new Bundle();
        SkillUpdateDialogFragment fragment = new SkillUpdateDialogFragment();
        args.putInt(TYPE, type);
        args.putString(SKILL_TYPE, skillType);
        args.putInt(SKILL_STATUS, skillStatus);
        args.putString(SKILL_TEMPLATE_ID, skillTemplateId);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    public void setSkillConfirmCallBack(SkillConfirmCallBack skillConfirmCallBack) {
        this.skillConfirmCallBack = skillConfirmCallBack;
    }

    @Override
    public void onSkillStatus(SkillStatus skillStatusList) {
    }

    /**
     * A successful open reports status 1 and a successful close reports 0, so the caller can
     * update the row at position.
     */
    @Override
    public void onOpenSuccess() {
        skillConfirmCallBack.onSkillConfirmSuccess(position, 1);
        dismiss();
    }

    @Override
    public void onCloseSuccess() {
        skillConfirmCallBack.onSkillConfirmSuccess(position, 0);
        dismiss();
    }

    @Override
    protected SkillPresenter getPresenter() {
        return new SkillPresenter();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                if (type == 1) {
                    if (skillStatus == 0) {
                        mPresenter.openSkill(skillTemplateId);
                    } else {
                        mPresenter.closeSkill(skillTemplateId);
                    }
                } else {
                    // No presenter call here; the callback receives zeros rather than the stored
                    // position and status.
                    skillConfirmCallBack.onSkillConfirmSuccess(0, 0);
                    dismiss();
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_skill_update, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments every field keeps its default and setSkillData is skipped, leaving the
        // layout's own text and icon.
        mArguments = getArguments();
        if (mArguments != null) {
            type = mArguments.getInt(TYPE);
            skillType = mArguments.getString(SKILL_TYPE);
            skillStatus = mArguments.getInt(SKILL_STATUS);
            skillTemplateId = mArguments.getString(SKILL_TEMPLATE_ID);
            position = mArguments.getInt("position");
            setSkillData();
        }
    }

    private void setSkillData() {

        // skillType must be non-null, because a switch on a null String throws
        // NullPointerException. Codes other than "6" to "10" leave the text and icon unchanged.
        switch (skillType) {
            case "6": //虚拟女友
                initData("「虚拟女友」");
                ivSkillIcon.setImageResource(R.mipmap.club_icon_dynamic_popup_love);
                break;

            case "7"://陪玩游戏
                initData("「陪玩游戏」");
                ivSkillIcon.setImageResource(R.mipmap.club_icon_dynamic_popup_game);
                break;

            case "8"://哄睡安眠
                initData("「哄睡安眠」");
                ivSkillIcon.setImageResource(R.mipmap.club_icon_dynamic_popup_sleep);
                break;

            case "9"://起床叫醒
                initData("「起床叫醒」");
                ivSkillIcon.setImageResource(R.mipmap.club_icon_dynamic_popup_time);
                break;

            case "10"://小黑屋
                initData("「小黑屋」");
                ivSkillIcon.setImageResource(R.mipmap.club_icon_dynamic_popup_blackroom);
                break;

            default:
                break;
        }
    }

    /**
     * Builds fresh layout params on each call. The listing and type-0 messages keep the icon,
     * align to the start and use a small top margin. The delisting message hides the icon, centers
     * horizontally and uses a larger top margin.
     */
    private void initData(String skillName) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (type == 1) {
            if (skillStatus == 0) {
                tvConfirm.setText("确定上架");
                ivSkillIcon.setVisibility(View.VISIBLE);
                layoutParams.setMargins(0, mActivity.getResources().getDimensionPixelOffset(R.dimen.dimen_5), 0, 0);
                layoutParams.gravity = Gravity.START;
                tvDialogContent.setLayoutParams(layoutParams);
                // The font tag is rendered by htmlToCharSequence, so the skill name appears in the
                // given color. The explicit newlines set the line breaks.
                CharSequence text = CommonUtil.htmlToCharSequence(String.format("上架<font color=\"#FF3355\">%s</font>技能后，对方\n即可购买该技能。请在上架前，\n确保您可以提供此技能。", skillName));
                tvDialogContent.setText(text);
            } else {
                tvConfirm.setText("下架");
                ivSkillIcon.setVisibility(View.GONE);
                layoutParams.setMargins(0, mActivity.getResources().getDimensionPixelOffset(R.dimen.dimen_29), 0, 0);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                tvDialogContent.setLayoutParams(layoutParams);
                // Plain format with no HTML, so the skill name is not colored here.
                tvDialogContent.setText(String.format("是否下架%s技能？\n下架后可重新上架", skillName));
            }
        } else {
            tvConfirm.setText("技能认证");
            ivSkillIcon.setVisibility(View.VISIBLE);
            layoutParams.setMargins(0, mActivity.getResources().getDimensionPixelOffset(R.dimen.dimen_5), 0, 0);
            layoutParams.gravity = Gravity.START;
            tvDialogContent.setLayoutParams(layoutParams);
            CharSequence text = CommonUtil.htmlToCharSequence(String.format("抱歉，您未开通<font color=\"#FF3355\">%s</font>技\n能，无法在此话题下发布动态。\n开通后即可发布。", skillName));
            tvDialogContent.setText(text);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // requireNonNull throws if there is no dialog. The window is centered with a fixed width
        // taken from a dimension resource.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = (int) getResources().getDimension(R.dimen.dimen_235);
        window.setAttributes(attributes);
    }

    public interface SkillConfirmCallBack {
        void onSkillConfirmSuccess(int position, int skillStatus);
    }
}
