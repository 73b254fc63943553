/*
 * Shows a centered confirmation dialog for one party application entry and hands that entry to a
 * callback when the user confirms. The caller builds it with the entry, sets the callback with
 * setConfirmCallBack before the view is created, and then shows it. onViewCreated wires cancel to
 * a plain dismiss and confirm to a dismiss followed by the callback. onStart restyles the dialog
 * window each time the dialog starts.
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

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;
import com.norviza.clubprogram.entiy.club.PartyListData;

import java.util.Objects;

public class ConfirmMeetAndSendRedPackageDialog extends BaseDialogFragment {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Supplied only through the one-argument constructor, so the no-argument path leaves it null.
     */
    private PartyListData.PartyApplyListBean partyListData;
    private ConfirmCallBack confirmCallBack;

    public ConfirmMeetAndSendRedPackageDialog() {
    }

    public ConfirmMeetAndSendRedPackageDialog(PartyListData.PartyApplyListBean partyListData) {
        this.partyListData = partyListData;
    }

    public interface ConfirmCallBack {
        void onConfirmMeet(PartyListData.PartyApplyListBean partyListData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_club_party_confirm_meet_and_send_red_package, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Re-created by the system (no-argument constructor), it has no entry or callback to confirm.
        if (confirmCallBack == null) {
            dismiss();
            return;
        }
        tvCancel.setOnClickListener(v -> dismiss());
        // Confirm requests the dismiss first and then passes the stored entry, which is null if
        // the dialog was built without one.
        tvConfirm.setOnClickListener(v -> {
            dismiss();
            confirmCallBack.onConfirmMeet(partyListData);
        });
    }

    public void setConfirmCallBack(ConfirmCallBack confirmCallBack) {
        this.confirmCallBack = confirmCallBack;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog must be non-null here or requireNonNull throws. WRAP_CONTENT width with CENTER
        // gravity sizes the window to its content in the middle of the screen.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.BottomDialog);
        WindowManager.LayoutParams param = window.getAttributes();
        param.gravity = Gravity.CENTER;
        param.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(param);
    }
}
