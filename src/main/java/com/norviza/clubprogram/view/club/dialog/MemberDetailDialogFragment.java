/*
 * Shows a dialog with three tappable options (cancel, clear messages and leave club) and reports
 * the last two to a listener supplied by the host. Each tap closes the dialog before anything is
 * forwarded.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

public class MemberDetailDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private IMemberDetailListener memberDetailListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_member_detail, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cancel, clear-message and exit-club views all route to onClick below, which tells
        // them apart by view id.
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_clear_message).setOnClickListener(this);
        view.findViewById(R.id.tv_exit_club).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every option dismisses the dialog first, so the host handles clear or exit while the
        // dialog is already closing.
        dismiss();
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_clear_message) {
            memberDetailListener.onClearMessage();
        } else if (id == R.id.tv_exit_club) {
            memberDetailListener.onExitClub();
        }
    }

    /**
     * Must be called before the clear or exit option is tapped, because onClick calls through this
     * field and it is only assigned here.
     */
    public void setMemberDetailListener(IMemberDetailListener memberDetailListener) {
        this.memberDetailListener = memberDetailListener;
    }

    public interface IMemberDetailListener {
        void onClearMessage();

        void onExitClub();
    }
}
