/*
 * Confirmation dialog shown before a voice call. newInstance stores the price string under
 * "diamond" in the arguments. onViewCreated shows the formatted price and shows the diamond
 * description only for a user whose sex value is 1. Either button dismisses the dialog; the voice
 * button then calls the listener set through setConfirmListener.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;
import com.norviza.clubprogram.entiy.login.UserInfo;

import app.util.ClubUtil;

public class VoiceCallConfirmDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.tv_diamond)
    TextView tv_diamond;

    /**
     * Kept only in memory, not in the arguments, so a fragment recreated by the system has no
     * listener until setConfirmListener is called again.
     */
    private ConfirmListener confirmListener;

    public static VoiceCallConfirmDialog newInstance(String coins) {
        Bundle args = new Bundle();
        args.putString("diamond",coins);
        VoiceCallConfirmDialog fragment = new VoiceCallConfirmDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.layout_cancel, R.id.layout_voice})
    @Override
    public void onClick(View v) {

        // Both buttons dismiss first; for the voice button the listener runs after the dismissal
        // has been requested.
        dismiss();

        switch (v.getId()) {
            case R.id.layout_voice:
                confirmListener.onConfirm();

        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_fragment_voice_call_confirm, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no arguments the view stays as inflated: neither the price text nor the description
        // visibility is set.
        if(getArguments()==null){
            return;
        }

        UserInfo userInfo = MyApplication.getInstance().getUserInfo();

        View descLayout = view.findViewById(R.id.layout_diamond_desc);
        // Only a getSex() value of 1 shows the description; any other value hides it.
        if(userInfo.getSex()==1){
            descLayout.setVisibility(View.VISIBLE);
        }else {
            descLayout.setVisibility(View.GONE);
        }

        String diamond = getArguments().getString("diamond");
        // ClubUtil.formatDiamond receives the raw string given to newInstance.
        tv_diamond.setText(ClubUtil.formatDiamond(diamond));
    }


    public interface ConfirmListener {
        void onConfirm();
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
