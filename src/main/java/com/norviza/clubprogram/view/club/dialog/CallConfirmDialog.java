/*
 * Asks the user to confirm a voice or video call, showing a per-minute diamond price, and tells a
 * listener when they confirm. The factory methods put the price and a video flag into the
 * arguments. onViewCreated reads them back to pick the title and format the price, then wires both
 * buttons to onClick. The listener is a plain field that the caller sets separately with
 * setListener.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

import app.util.ClubUtil;

/**
 * 发起语音或视频连麦前的确认，显示每分钟的钻石价格
 */
public class CallConfirmDialog extends BaseDialogFragment implements View.OnClickListener {

    public interface CallConfirmListener {
        void onConfirm();
    }

    private CallConfirmListener listener;

    public static CallConfirmDialog newInstance(String price) {
        return create(price, false);
    }

    /** 视频连麦的确认 */
    public static CallConfirmDialog newVideoInstance(String price, boolean isVideo) {
        // The isVideo flag only picks the title; newInstance is this same call with false.
        return create(price, isVideo);
    }

    private static CallConfirmDialog create(String price, boolean isVideo) {
        Bundle args = new Bundle();
        args.putString("price", price);
        args.putBoolean("isVideo", isVideo);
        CallConfirmDialog dialog = new CallConfirmDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(CallConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_call_confirm;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // With no arguments, the dialog falls back to the voice title and a null price, which goes
        // to ClubUtil.formatDiamond unchanged.
        boolean isVideo = args != null && args.getBoolean("isVideo");
        String price = args == null ? null : args.getString("price");
        ((TextView) view.findViewById(R.id.tv_call_title)).setText(isVideo ? "发起视频连麦" : "发起语音连麦");
        ((TextView) view.findViewById(R.id.tv_diamond)).setText(ClubUtil.formatDiamond(price) + "钻/分钟");
        view.findViewById(R.id.tv_call_confirm).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog closes first on either button; only the confirm button, with a listener set,
        // calls onConfirm, so cancel just dismisses.
        dismiss();
        if (v.getId() == R.id.tv_call_confirm && listener != null) {
            listener.onConfirm();
        }
    }
}
