/*
 * Shows a centred confirm/cancel dialog built from a message, a confirm label and a confirm
 * background passed to a constructor. Field injection fills the three text views and routes both
 * buttons to onViewClicked, and onViewCreated then copies the stored values into them. Confirm
 * closes the dialog and calls the listener's onConfirm, while cancel only closes it. Every
 * dismissal reaches the listener's onDismiss. Set a listener with setListener or
 * setDialogConfirmCallBack before the user can tap.
 */
package com.norviza.clubprogram.view.my.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

import java.util.Objects;

public class CommonDialogFragment extends BaseDialogFragment {
    private DialogListener listener;
    @BindView(R.id.tv_dialog_content)
    TextView tvDialogContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private CharSequence content;
    private String confirmText;
    /**
     * Drawable resource id for the confirm button; the no-argument constructor leaves it 0.
     */
    private int confirmBackground;
    /**
     * When true, the cancel button is gone and cancelText is ignored.
     */
    private boolean hideCancel=false;
    /**
     * Null or empty keeps the cancel label from the layout.
     */
    private String cancelText;

    public CommonDialogFragment() {
    }

    public CommonDialogFragment(CharSequence content, String confirmText, int confirmBackground) {
        this.content = content;
        this.confirmText = confirmText;
        this.confirmBackground = confirmBackground;
    }

    public CommonDialogFragment(CharSequence content, String confirmText, int confirmBackground, boolean hideCancel) {
        this.content = content;
        this.confirmText = confirmText;
        this.confirmBackground = confirmBackground;
        this.hideCancel = hideCancel;
    }

    public CommonDialogFragment(CharSequence content, String confirmText, int confirmBackground,String cancelText) {
        this.content = content;
        this.confirmText = confirmText;
        this.confirmBackground = confirmBackground;
        this.cancelText = cancelText;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; size and position come from onStart instead.
        return inflater.inflate(R.layout.dialog_club_center_show, null);
    }

    public void setListener(DialogListener listener){
        this.listener = listener;
    }

    /**
     * 只关心确定按钮时使用
     */
    public void setDialogConfirmCallBack(DialogConfirmCallBack callBack) {
        // Replaces any listener set before; dismissals are ignored and only confirm reaches the
        // callback.
        setListener(new DialogListener() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onConfirm() {
                callBack.onConfirm();
            }
        });
    }

    public interface DialogConfirmCallBack {
        void onConfirm();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs on every dismissal, including the one triggered by the confirm button.
        if(listener != null){
            listener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window setup waits for onStart, when the dialog and its window exist; requireNonNull
        // throws if there is no dialog.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        // A transparent window background leaves only the layout's own background drawn.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        // The width is the dimen_235 resource converted to pixels; the height keeps the window
        // default.
        attributes.width = (int) getResources().getDimension(R.dimen.dimen_235);

        window.setAttributes(attributes);
    }

    public interface DialogListener{
        void onDismiss();
        void onConfirm();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;

            case R.id.tv_confirm:
                // Dismisses before calling onConfirm, so the callback runs while the dialog is
                // already closing.
                dismiss();
                if(listener != null){
                    listener.onConfirm();
                }
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvDialogContent.setText(content);
        tvConfirm.setText(confirmText);
        tvConfirm.setBackgroundResource(confirmBackground);
        if (hideCancel) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
            // Empty or null cancel text keeps the layout's default label.
            if (!TextUtils.isEmpty(cancelText)) {
                tvCancel.setText(cancelText);
            }
        }
    }
}
