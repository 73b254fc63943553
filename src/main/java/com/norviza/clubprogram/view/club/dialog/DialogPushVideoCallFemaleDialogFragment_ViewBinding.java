/*
 * Binds the video call dialog's views and its two click targets. Each field is looked up by id in
 * the inflated source, type-checked and assigned to the fragment. The voice control and the join
 * view get debouncing listeners that forward to onClick. unbind clears all of this once, after
 * which the fragment's null checks on playAnim and videoPlayer see null.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.honey.online.R;
import com.norviza.clubprogram.widget.MultiSampleVideo;
import com.yj.videoshow.widgets.RoundRectLayout;

public class DialogPushVideoCallFemaleDialogFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind call throws.
     */
    private DialogPushVideoCallFemaleDialogFragment target;

    private View viewVoiceControl;
    private View viewBtnJoin;

    @UiThread
    public DialogPushVideoCallFemaleDialogFragment_ViewBinding(DialogPushVideoCallFemaleDialogFragment target, View source) {
        this.target = target;

        View view;
        target.tvNewcomerName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvNewcomerName'", TextView.class);
        target.playAnim = Utils.findRequiredViewAsType(source, R.id.anim_play_voice, "field 'playAnim'", LottieAnimationView.class);
        // The voice control is both a field and a click target, so one lookup serves both.
        // castView then checks it against ImageView and throws with the quoted description on a
        // mismatch.
        view = Utils.findRequiredView(source, R.id.iv_voice_control, "field 'ivVoicePlayIcon' and method 'onClick'");
        target.ivVoicePlayIcon = Utils.castView(view, R.id.iv_voice_control, "field 'ivVoicePlayIcon'", ImageView.class);
        viewVoiceControl = view;
        // Repeated taps are dropped while one click is still pending, so the voice toggle does not
        // flip twice for one gesture.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imgCharmLevel = Utils.findRequiredViewAsType(source, R.id.img_charm_level, "field 'imgCharmLevel'", ImageView.class);
        target.tvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvVoiceTime'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_diamond_price, "field 'tvPrice'", TextView.class);
        target.luckyBagInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_container, "field 'luckyBagInfoLayout'", RoundRectLayout.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_item_player, "field 'videoPlayer'", MultiSampleVideo.class);
        // The join view has no field; viewBtnJoin keeps it only so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.fl_newcomer_btn_join, "method 'onClick'");
        viewBtnJoin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        DialogPushVideoCallFemaleDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNewcomerName = null;
        target.playAnim = null;
        target.ivVoicePlayIcon = null;
        target.imgCharmLevel = null;
        target.tvVoiceTime = null;
        target.tvPrice = null;
        target.luckyBagInfoLayout = null;
        // After this, the fragment's delayed playback task and its prepared callback find
        // videoPlayer null and return.
        target.videoPlayer = null;

        // Detaching the listeners removes the path from these views back to the target.
        viewVoiceControl.setOnClickListener(null);
        viewVoiceControl = null;
        viewBtnJoin.setOnClickListener(null);
        viewBtnJoin = null;
    }
}
