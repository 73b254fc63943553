/*
 * Shows a centered, non-cancelable prompt with confirm and cancel buttons. Each button closes the
 * prompt and then reports the choice to an optional listener.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

/**
 * 青少年模式提示：开启时回调 onConfirm，关闭时回调 onCancel。
 */
public class TeenModelFragment extends BaseDialogFragment {

    /**
     * Optional. With no listener set, either button only closes the dialog.
     */
    private TeenModelListener listener;

    public void setListener(TeenModelListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_teen_model;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With cancelable off, back presses and outside taps do not close the dialog, so the user
        // can only leave through the two buttons below, each of which reports its choice.
        setCancelable(false);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // dismiss runs before the callback, so a listener that opens another dialog or screen
            // does so while this one is already closing.
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    public interface TeenModelListener {
        void onCancel();

        void onConfirm();
    }
}
