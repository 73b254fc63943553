/*
 * Shows a centered, full-width waiting notice that closes when its click handler runs.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

/**
 * 语音匹配中提示：button1 关闭。
 */
public class VoiceMatchFragment extends BaseDialogFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_voice_match;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Closes for any view passed in; the view id is not checked.
     */
    public void onViewClicked(View view) {
        dismiss();
    }
}
