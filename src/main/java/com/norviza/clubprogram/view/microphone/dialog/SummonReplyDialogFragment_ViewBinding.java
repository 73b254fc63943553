/*
 * Wires a SummonReplyDialogFragment to its inflated layout. The constructor fills 22 view fields
 * on the target and attaches one debounced click listener per id in a fixed list, each forwarding
 * to the target's onViewClicked. unbind reverses this by clearing the fields and detaching every
 * listener, and it can run only once per binding.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.honey.online.R;
import com.yj.videoshow.widgets.RoundRectImageView;

/**
 * Binds the reply dialog's views and its click handler (onViewClicked for every button).
 */
public class SummonReplyDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private SummonReplyDialogFragment target;

    /**
     * Holds the clicked views in the same order as the ids array so unbind can detach them. Its
     * length must equal that array's length, currently 11; otherwise the loop overruns, or unbind
     * meets null slots.
     */
    private final View[] clickViews = new View[11];

    @UiThread
    public SummonReplyDialogFragment_ViewBinding(final SummonReplyDialogFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing from source or the view is not of
        // the given class, and the quoted field name appears in that error; fields assigned before
        // the failure stay set.
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", RoundRectImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvOrderContent = Utils.findRequiredViewAsType(source, R.id.tv_order_content, "field 'tvOrderContent'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.ivVoiceBottom = Utils.findRequiredViewAsType(source, R.id.iv_voice_bottom, "field 'ivVoiceBottom'", ImageView.class);
        // Field tvReplay is bound to tv_reply, which also gets a click listener below.
        // iv_choose_photo, iv_cancel_record, iv_send_voice, iv_center_icon, iv_close_voice and
        // layout_voice are likewise both fields and click targets.
        target.tvReplay = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReplay'", TextView.class);
        target.tvVoiceDuration = Utils.findRequiredViewAsType(source, R.id.tv_voice_duration, "field 'tvVoiceDuration'", TextView.class);
        target.ivCancelRecord = Utils.findRequiredViewAsType(source, R.id.iv_cancel_record, "field 'ivCancelRecord'", ImageView.class);
        target.ivSendVoice = Utils.findRequiredViewAsType(source, R.id.iv_send_voice, "field 'ivSendVoice'", ImageView.class);
        target.ivCenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_center_icon, "field 'ivCenterIcon'", ImageView.class);
        target.layoutPhoto = Utils.findRequiredViewAsType(source, R.id.layout_photo, "field 'layoutPhoto'", FrameLayout.class);
        target.tvInputInfo = Utils.findRequiredViewAsType(source, R.id.tv_input_info, "field 'tvInputInfo'", TextView.class);
        target.layoutVoiceAll = Utils.findRequiredViewAsType(source, R.id.layout_voice_all, "field 'layoutVoiceAll'", RelativeLayout.class);
        target.imgVoiceControl = Utils.findRequiredViewAsType(source, R.id.iv_voice_control, "field 'imgVoiceControl'", ImageView.class);
        target.ivChoosePhoto = Utils.findRequiredViewAsType(source, R.id.iv_choose_photo, "field 'ivChoosePhoto'", ImageView.class);
        target.tvVoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_voice_title, "field 'tvVoiceTitle'", TextView.class);
        target.tvVoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_voice_content, "field 'tvVoiceContent'", TextView.class);
        // iv_voice is the LottieAnimationView, while ivVoiceBottom is a separate ImageView from
        // iv_voice_bottom.
        target.ivVoiceContent = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoiceContent'", LottieAnimationView.class);
        target.maskLayout = Utils.findRequiredViewAsType(source, R.id.layout_mask, "field 'maskLayout'", FrameLayout.class);
        target.imgCloseVoiceItem = Utils.findRequiredViewAsType(source, R.id.iv_close_voice, "field 'imgCloseVoiceItem'", ImageView.class);
        target.layoutVoiceItem = Utils.findRequiredViewAsType(source, R.id.layout_voice, "field 'layoutVoiceItem'", FrameLayout.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        // Every id here must exist in the layout. delete_photo, tv_cancel, iv_choose_voice and
        // iv_close_voice_bottom are click targets only and get no field.
        int[] ids = {R.id.delete_photo, R.id.tv_cancel, R.id.tv_reply, R.id.iv_choose_photo, R.id.iv_cancel_record, R.id.iv_send_voice, R.id.iv_center_icon, R.id.iv_choose_voice, R.id.iv_close_voice, R.id.iv_close_voice_bottom, R.id.layout_voice};
        for (int i = 0; i < ids.length; i++) {
            View view = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
            clickViews[i] = view;
            // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view
            // until the main thread re-enables it after a click, so a rapid double tap reaches
            // onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // The clicked view itself is passed, so one handler serves all 11 ids and has
                    // to distinguish them from the view it receives.
                    target.onViewClicked(p0);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        SummonReplyDialogFragment target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding counts as released even if a later step fails.
        this.target = null;
        target.ivPhoto = null;
        target.tvTitle = null;
        target.tvOrderContent = null;
        target.etContent = null;
        target.ivVoiceBottom = null;
        target.tvReplay = null;
        target.tvVoiceDuration = null;
        target.ivCancelRecord = null;
        target.ivSendVoice = null;
        target.ivCenterIcon = null;
        target.layoutPhoto = null;
        target.tvInputInfo = null;
        target.layoutVoiceAll = null;
        target.imgVoiceControl = null;
        target.ivChoosePhoto = null;
        target.tvVoiceTitle = null;
        target.tvVoiceContent = null;
        target.ivVoiceContent = null;
        target.maskLayout = null;
        target.imgCloseVoiceItem = null;
        target.layoutVoiceItem = null;
        target.tvDuration = null;

        // Each anonymous listener captures target, so detaching them breaks the path from these
        // views back to the fragment. Nulling the slots then leaves the binding holding no views.
        for (int i = 0; i < clickViews.length; i++) {
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
