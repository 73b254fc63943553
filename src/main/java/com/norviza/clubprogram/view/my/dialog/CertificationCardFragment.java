/*
 * Centred dialog asking for real-name certification before withdrawal. A click routed to
 * onViewClicked always dismisses it, and only the second button also runs the OnConfirmListener.
 * onStart sizes the window each time the dialog starts.
 */
package com.norviza.clubprogram.view.my.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

/**
 * 提现前需要实名认证的提示：button1 取消，button2 去认证（回调 onConfirm）。
 */
public class CertificationCardFragment extends BaseDialogFragment {

    /**
     * Null until a setter is called; onViewClicked checks it before calling.
     */
    private OnConfirmListener onConfirmListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_certification_card;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a dialog or a window there is nothing to size.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        // The width is set from the dimen_280 resource and the window is centred.
        attributes.width = (int) getResources().getDimension(R.dimen.dimen_280);
        window.setAttributes(attributes);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * The account screen's name for setOnConfirmListener: tapping 去认证 runs the listener.
     */
    public void setOnCertifyClickListener(OnConfirmListener onConfirmListener) {
        // Both setters write the same field, so the one called last decides the listener.
        setOnConfirmListener(onConfirmListener);
    }

    public void onViewClicked(View view) {
        // The dialog is dismissed before the listener runs, so the listener runs while the dialog
        // is already closing.
        dismiss();
        if (view.getId() == R.id.button2 && onConfirmListener != null) {
            onConfirmListener.onConfirm();
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
