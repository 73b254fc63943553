/*
 * Asks the user to confirm that one applicant joins a party, and reports the confirmed entry to a
 * callback. The caller passes the entry to the one-argument constructor and sets the callback with
 * setConfirmInvitePartyMember before the view is created. onViewCreated then writes the
 * applicant's nickname into the prompt. Clicks on cancel and confirm reach onClick through the
 * binding, and onStart centers the window at content width with a transparent background each time
 * the dialog starts.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;
import com.norviza.clubprogram.entiy.club.PartyListData;

import java.util.Objects;

public class InviteClubPartyMemberDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.tv_dialog_content)
    TextView tvDialogContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Must be non-null once a callback is set, because onViewCreated reads its nickname right
     * after the callback check.
     */
    private PartyListData.PartyApplyListBean applyListBean;
    private OnConfirmInvitePartyMemberCallBack confirmInvitePartyMember;

    public interface OnConfirmInvitePartyMemberCallBack {
        void onConfirmInviteClubMember(PartyListData.PartyApplyListBean applyListBean);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.BottomDialog);
        WindowManager.LayoutParams param = window.getAttributes();
        param.gravity = Gravity.CENTER;
        param.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(param);
    }

    public InviteClubPartyMemberDialog() {
    }

    public InviteClubPartyMemberDialog(PartyListData.PartyApplyListBean applyListBean) {
        this.applyListBean = applyListBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_club_party_invite_member, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Re-created by the system (no-argument constructor), it has no entry or callback to confirm.
        if (confirmInvitePartyMember == null) {
            dismiss();
            return;
        }
        // The nickname fills the %s placeholder of the prompt, and a null nickname is formatted as
        // the text null.
        tvDialogContent.setText(String.format("是否确认%s加入聚会", applyListBean.getNickname()));
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                dismiss();
                confirmInvitePartyMember.onConfirmInviteClubMember(applyListBean);
                break;
        }
    }

    public void setConfirmInvitePartyMember(OnConfirmInvitePartyMemberCallBack confirmInvitePartyMember) {
        this.confirmInvitePartyMember = confirmInvitePartyMember;
    }
}
