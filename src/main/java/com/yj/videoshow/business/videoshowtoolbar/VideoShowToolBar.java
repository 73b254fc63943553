/*
 * A dialog fragment with four buttons for a video show. Beauty and flip call the host's
 * ToolBarListener and then close the dialog. Gift settings opens a separate gift-setting dialog
 * and closes this one. Mute flips a local flag, swaps its icon, shows a toast and reports the new
 * state, and the dialog stays open. The listener is optional: with none set, clicks still dismiss
 * or toggle but notify no one.
 */
package com.yj.videoshow.business.videoshowtoolbar;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yj.videoshow.R;
import com.yj.videoshow.base.BaseDialogFragment;
import com.yj.videoshow.business.videogiftsetting.VideoGiftSettingFragment;

public class VideoShowToolBar extends BaseDialogFragment {

    /**
     * Callbacks the host uses to react to toolbar buttons; onClick calls them when the matching
     * button is tapped.
     */
    public interface ToolBarListener {
        /**
         * 美颜按钮点击事件
         */
        void onBeautyClick();

        /**
         * 翻转按钮点击事件
         */
        void onFlipClick();

        /**
         * 静音按钮点击事件
         *
         * @param muted 当前静音状态：true-开启静音，false-关闭静音
         */
        void onMuteChanged(boolean muted);
    }

    private ToolBarListener listener;
    /**
     * Starts false and lives only in this fragment instance, so a freshly created toolbar starts
     * unmuted again.
     */
    private boolean muted = false; // 记录当前静音状态
    FrameLayout btnBeauty;
    FrameLayout btnFlip;
    FrameLayout btnGiftSetting;
    FrameLayout btnMute;
    ImageView muteIcon;

    public void setListener(ToolBarListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_fragment_show_toolbar;
    }

    @Override
    public void initView() {
        // initView reads getView(), so it must run only after the fragment's view has been
        // created.
        btnBeauty = getView().findViewById(R.id.video_btn_beauty);
        btnFlip = getView().findViewById(R.id.video_btn_flip);
        btnGiftSetting = getView().findViewById(R.id.video_btn_gift_setting);
        btnMute = getView().findViewById(R.id.video_btn_mute);
        muteIcon = getView().findViewById(R.id.video_iv_mute);
        // All four buttons share onClick, which tells them apart by view id.
        btnBeauty.setOnClickListener(this::onClick);
        btnFlip.setOnClickListener(this::onClick);
        btnGiftSetting.setOnClickListener(this::onClick);
        btnMute.setOnClickListener(this::onClick);
    }

    @Override
    public void releaseResources() {

    }

    public void setOnGiftListRefreshListener(VideoGiftSettingFragment.GiftListRefreshListener listener) {

    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.video_btn_beauty) {
            if (listener != null) {
                listener.onBeautyClick();
            }
            dismiss();
        } else if (id == R.id.video_btn_flip) {
            if (listener != null) {
                listener.onFlipClick();
            }
            dismiss();
        } else if (id == R.id.video_btn_gift_setting) {
            // The gift dialog is shown through this fragment's fragment manager before this dialog
            // is dismissed.
            VideoGiftSettingFragment dialog = new VideoGiftSettingFragment();
            dialog.setOnGiftListRefreshListener(null);
            dialog.show(getFragmentManager(), "VideoGiftSettingFragment");
            dismiss();
        } else if (id == R.id.video_btn_mute) {
            // 切换静音状态
            if (!muted) {
                // Trace: on the first tap muted is false, so the icon becomes mute_off, muted
                // becomes true, an "on" toast shows and onMuteChanged(true) is sent. The next tap
                // reverses each step and sends false.
                muteIcon.setImageResource(R.mipmap.video_btn_mute_off);
                muted = true;
                showToast("静音模式已开启");
            } else {
                muteIcon.setImageResource(R.mipmap.video_btn_mute_on);
                muted = false;
                showToast("静音模式已关闭");
            }

            // 通知监听器静音状态已改变
            if (listener != null) {
                listener.onMuteChanged(muted);
            }
        }
    }
}
