/*
 * Shows a centered, full-width notice dialog whose click handler either closes it or hands off to
 * the recharge dialog before closing.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

/**
 * 余额不足提示：button1 关闭，button2 打开充值。
 */
public class RechargeNoticeFragment extends BaseDialogFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_recharge_notice_fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Every clicked view ends in dismiss. Only button2 first shows a new RechargeDialogFragment,
     * on the parent fragment manager, so the recharge dialog is hosted by the same manager that
     * hosted this notice and is not removed when this one closes.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.button2) {
            new RechargeDialogFragment().show(getParentFragmentManager(), "RechargeDialogFragment");
        }
        dismiss();
    }
}
