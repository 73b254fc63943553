/*
 * Tells the user in a chat that their diamonds are not enough, shows the other side's avatar and
 * offers a recharge. The avatar URL travels in the arguments and is loaded into the image in
 * onViewCreated. The recharge and cancel buttons both close the dialog, and only recharge reaches
 * the listener.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

import app.util.ImageLoader;

/**
 * 聊天时钻石不足的提示，带对方头像，可去充值
 */
public class ChatNoDiamondDialog extends BaseDialogFragment implements View.OnClickListener {

    public interface OnRechargeListener {
        void onRecharge();
    }

    private OnRechargeListener onRechargeListener;

    public static ChatNoDiamondDialog newInstance(String avatar) {
        Bundle args = new Bundle();
        args.putString("avatar", avatar);
        ChatNoDiamondDialog dialog = new ChatNoDiamondDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnRechargeListener(OnRechargeListener listener) {
        this.onRechargeListener = listener;
    }

    /**
     * Does the same as setOnRechargeListener; both write the one field, so the last call wins.
     */
    public void setListener(OnRechargeListener listener) {
        setOnRechargeListener(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_chat_no_diamond;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the avatar is simply not loaded, and both buttons still work.
        if (getArguments() != null) {
            ImageLoader.loadUrl((ImageView) view.findViewById(R.id.img_no_diamond_avatar), getArguments().getString("avatar"));
        }
        view.findViewById(R.id.tv_no_diamond_recharge).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tv_no_diamond_recharge && onRechargeListener != null) {
            onRechargeListener.onRecharge();
        }
    }
}
