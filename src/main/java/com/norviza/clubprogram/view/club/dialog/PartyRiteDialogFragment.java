/*
 * Shows a fixed, read-only rules dialog from its layout; it takes no arguments, has no listener,
 * and its confirm button only closes it.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

/**
 * 聚会守则：只读说明，知道了即关闭。
 */
public class PartyRiteDialogFragment extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, as onCreateView expects; the
        // framework adds it itself.
        return inflater.inflate(R.layout.dialog_club_party_rite, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
    }
}
