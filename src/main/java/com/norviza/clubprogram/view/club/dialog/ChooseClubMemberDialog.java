/*
 * Shows a bottom-anchored dialog that lists party applicants and lets the host invite one of them,
 * with a line of text saying how many places are left. The list and the remaining count come in
 * through the constructor, and refreshMemberStatus turns them into rows under the container's
 * first child. Tapping an applicant's select button sends that applicant to the registered
 * OnInvitePartyMemberCallBack, and tapping the avatar opens that user's homepage. The callback
 * must be set before a select button is tapped.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;
import com.norviza.clubprogram.entiy.club.PartyListData;
import app.util.ImageLoader;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * --------------------------------------------------
 * Description： 选择聚会成员弹框
 * --------------------------------------------------
 */
public class ChooseClubMemberDialog extends BaseDialogFragment {
    @BindView(R.id.tv_member_choose_info)
    TextView tvMemberChooseInfo;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    /**
     * Source of the rows. Entries with apply status 3 or arrive status 3 are skipped, and entries
     * with apply status 2 are shown as already chosen.
     */
    private List<PartyListData.PartyApplyListBean> applyListBeans;

    /**
     * Returns the same list the dialog renders, not a copy, so a caller can change it and then
     * call refreshMemberStatus to redraw.
     */
    public List<PartyListData.PartyApplyListBean> getApplyListBeans() {
        return applyListBeans;
    }

    /**
     * Count shown in the header. It is set only by the constructor, so refreshing cannot change
     * it.
     */
    private int remainMemberNumber;

    /**
     * The platform uses the no-argument constructor when it recreates the fragment. Nothing is
     * kept in arguments, so a recreated dialog shows 0 and no rows.
     */
    public ChooseClubMemberDialog() {
        this(0, new ArrayList<>());
    }

    public ChooseClubMemberDialog(int remainMemberNumber, List<PartyListData.PartyApplyListBean> applyListBeans) {
        this.remainMemberNumber = remainMemberNumber;
        this.applyListBeans = applyListBeans;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_club_party_choose_member, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshMemberStatus();
    }

    /**
     * Rebuilds the header and every row from the current fields. It can be called again after the
     * list changes, because it first clears the rows it added last time.
     */
    public void refreshMemberStatus() {
        String remindMsg = " " + remainMemberNumber + " ";
        String textMsg = "还可以选择" + remindMsg + "位";
        SpannableString spannableString = new SpannableString(textMsg);

        ForegroundColorSpan foregroundColorSpan;
        int index;

        foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF66B3"));
        // The count is padded with spaces so the search finds it. For example, count 5 gives " 5
        // ", which starts after the five leading characters, so the color covers indices 5 to 8.
        index = textMsg.indexOf(remindMsg);

        // With INCLUSIVE_EXCLUSIVE, text inserted at the start of the span takes the color and
        // text inserted at its end does not.
        spannableString.setSpan(foregroundColorSpan, index, index + remindMsg.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvMemberChooseInfo.setText(spannableString);

        // 保留第一个子视图，清除之前添加的成员条目
        if (llContainer.getChildCount() > 1)
            llContainer.removeViews(1, llContainer.getChildCount() - 1);
        // Rows are added in list order after the kept first child, and each one is inflated
        // without attaching so that addView controls where it goes.
        for (int i = 0; i < applyListBeans.size(); i++) {
            final PartyListData.PartyApplyListBean memberBean = applyListBeans.get(i);
            // Entries with either status equal to 3 get no row at all.
            if (memberBean.getApplyStatus() == 3 || memberBean.getVerifyArrive() == 3) {
                continue;
            }
            // Captured by the click lambda below, so the state used is the one at build time, not
            // a later status change.
            boolean isSelect = memberBean.getApplyStatus() == 2;
            View memberView = LayoutInflater.from(getContext()).inflate(R.layout.item_choose_club_member_list, llContainer, false);
            llContainer.addView(memberView);

            MemberViewHolder viewHolder = new MemberViewHolder(memberView);
            viewHolder.tvSelect.setSelected(isSelect);
            // Integer division drops the remainder. A charm value of 250 shows "M2", and 99 shows
            // "M0".
            viewHolder.tvCharmLevel.setText(String.format("M%d", memberBean.getCharmValue() / 100));
            viewHolder.tvNickName.setText(memberBean.getNickname());
            viewHolder.tvSelect.setText(isSelect ? "已选择" : "选择");
            viewHolder.tvMemberStatus.setText(String.format("%s  报名聚会", memberBean.getGmtCreate()));
            // A button already marked as selected ignores taps. Any other button passes this row's
            // entry to the callback.
            viewHolder.tvSelect.setOnClickListener(v -> {
                if (isSelect)
                    return;
                callBack.onInvitePartyMember(memberBean);
            });

            String url = memberBean.getAvatar();
            ImageLoader.showImage(viewHolder.ivAvatar, url, R.drawable.ease_default_image, R.drawable.ease_default_image);
            // Opens the applicant's homepage, passing the numeric user id as a string.
            viewHolder.ivAvatar.setOnClickListener(v -> {
                UserHomepageActivity.enterUserHomepageActivity(getActivity(), String.valueOf(memberBean.getUserId()));
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing happens in onStart because the dialog window exists by then. requireNonNull
        // throws if the fragment has no dialog. The sheet is pinned to the bottom, as wide as the
        // screen, with a fixed height.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.dimen_500);
        window.setAttributes(layoutParams);
    }

    /**
     * Receives invite taps. It is assigned only through setCallBack.
     */
    private OnInvitePartyMemberCallBack callBack;

    public void setCallBack(OnInvitePartyMemberCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnInvitePartyMemberCallBack {
        void onInvitePartyMember(PartyListData.PartyApplyListBean member);
    }

    /**
     * Looks up each row's child views once, right after inflation, so the loop can fill them in
     * directly.
     */
    static class MemberViewHolder {
        View itemView;
        ImageView ivAvatar;
        TextView tvSelect;
        TextView tvNickName;
        TextView tvCharmLevel;
        TextView tvMemberStatus;

        MemberViewHolder(View itemView) {
            this.itemView = itemView;
            ivAvatar = itemView.findViewById(R.id.iv_member_avatar);
            tvSelect = itemView.findViewById(R.id.tv_select);
            tvNickName = itemView.findViewById(R.id.tv_member_nick_name);
            tvCharmLevel = itemView.findViewById(R.id.tv_member_charm_level);
            tvMemberStatus = itemView.findViewById(R.id.tv_member_status);
        }
    }

}
