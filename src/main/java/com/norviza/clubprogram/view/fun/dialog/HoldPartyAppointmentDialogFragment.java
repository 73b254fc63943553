/*
 * A dialog fragment that shows the party-appointment layout, inflated without attaching it to the
 * container, and closes when onViewClicked is invoked.
 */
package com.norviza.clubprogram.view.fun.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

/**
 * 聚会约定：发布聚会前的说明，确认即关闭。
 */
public class HoldPartyAppointmentDialogFragment extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_hold_party_appointment, container, false);
    }

    /**
     * Only dismisses. The dialog keeps no result and notifies no one.
     */
    public void onViewClicked() {
        dismiss();
    }
}
