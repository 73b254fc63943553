/*
 * Shows a plain apply dialog inflated from dialog_club_text_apply, with one bound apply button
 * whose clicks reach onClick through the generated binding. A DialogApplyClick listener can be
 * stored with setOnDialogApplyClick.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

public class ApplyClubTextDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.tv_apply)
    TextView tvApply;
    public interface DialogApplyClick{
        void onDialogApplyClick();
    }
    private  DialogApplyClick dialogApplyClick;

    public void setOnDialogApplyClick(DialogApplyClick dialogApplyClick) {
        this.dialogApplyClick = dialogApplyClick;
    }

    /**
     * The arguments bundle is attached but left empty; this dialog reads no arguments.
     */
    public static ApplyClubTextDialog newInstance(){
        Bundle args = new Bundle();
        ApplyClubTextDialog applyClubDialog = new ApplyClubTextDialog();
        applyClubDialog.setArguments(args);
        return applyClubDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container for its layout parameters without attaching, since the
        // fragment adds the returned view itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_club_text_apply, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick({R.id.tv_apply})
    @Override
    public void onClick(View v) {
        v.getId();
    }


}
