/*
 * Shows a one-button notice whose text comes from the layout unless newInstance supplied non-empty
 * content. The content travels in the arguments, and onViewCreated puts it into the text view.
 * onViewClicked closes the dialog.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

/**
 * A notice with one "知道了" button: by default that the applicant is already in another party;
 * newInstance(content) shows another notice.
 */
public class PartyMemberAlreadyInOtherPartyDialog extends BaseDialogFragment {

    TextView tvConfirm;
    TextView content;

    public static PartyMemberAlreadyInOtherPartyDialog newInstance(String content) {
        Bundle args = new Bundle();
        args.putString("content", content);
        PartyMemberAlreadyInOtherPartyDialog dialog = new PartyMemberAlreadyInOtherPartyDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_club_party_member_in_other_party, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String text = getArguments() == null ? null : getArguments().getString("content");
        // TextUtils.isEmpty covers both null and an empty string, so either one keeps the layout's
        // default message.
        if (!TextUtils.isEmpty(text)) {
            content.setText(text);
        }
    }

    /**
     * Closes the dialog without any callback to the host.
     */
    public void onViewClicked() {
        dismiss();
    }
}
