/*
 * Binds the OneClickAccostsReplyDialogFragment layout to the fragment with ButterKnife helpers.
 * Eleven view fields are assigned, and six views get debounced click listeners that all forward to
 * the fragment's onViewClicked. Compared with the AccostsReply binding, it binds two avatar rows
 * in place of the location, VIP, nickname and avatar views. Each binding pairs with exactly one
 * unbind, which nulls each field, removes each listener and drops the stored view references; a
 * second unbind throws.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.honey.online.R;

public class OneClickAccostsReplyDialogFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings were released.
     */
    private OneClickAccostsReplyDialogFragment target;

    /**
     * Clickable views kept so unbind can clear their listeners; the cancel and picture views exist
     * only here, not on the fragment.
     */
    private View viewLayoutVoice;
    private View viewReply;
    private View viewCloseVoice;
    private View viewAccostTextContent;
    private View viewCancel;
    private View viewPic;

    /**
     * Runs on the main thread with the inflated root. The helpers throw IllegalStateException
     * quoting the field or method text when an id is missing, or, for castView and
     * findRequiredViewAsType, when the view class differs, so layout changes to these ids surface
     * during binding.
     */
    @UiThread
    public OneClickAccostsReplyDialogFragment_ViewBinding(final OneClickAccostsReplyDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.layout_voice, "field 'layoutVoiceItem' and method 'onViewClicked'");
        target.layoutVoiceItem = Utils.castView(view, R.id.layout_voice, "field 'layoutVoiceItem'", FrameLayout.class);
        viewLayoutVoice = view;
        // The debouncing listener drops a click that comes in while a previous one is still being
        // handled. All six listeners call the same onViewClicked with the tapped view, the only
        // value that separates them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        target.ivVoiceContent = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoiceContent'", LottieAnimationView.class);
        view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tvReplay' and method 'onViewClicked'");
        target.tvReplay = Utils.castView(view, R.id.tv_reply, "field 'tvReplay'", TextView.class);
        viewReply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgVoiceControl = Utils.findRequiredViewAsType(source, R.id.iv_voice_control, "field 'imgVoiceControl'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_close_voice, "field 'imgCloseVoiceItem' and method 'onViewClicked'");
        target.imgCloseVoiceItem = Utils.castView(view, R.id.iv_close_voice, "field 'imgCloseVoiceItem'", ImageView.class);
        viewCloseVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_accost_text_content, "field 'tvAccostTextContent' and method 'onViewClicked'");
        target.tvAccostTextContent = Utils.castView(view, R.id.tv_accost_text_content, "field 'tvAccostTextContent'", TextView.class);
        viewAccostTextContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.picTipTv = Utils.findRequiredViewAsType(source, R.id.tv_pic_tip, "field 'picTipTv'", TextView.class);
        // Both avatar rows are bound as LinearLayout, so the layout must declare both ids with
        // that class.
        target.avatarLine1 = Utils.findRequiredViewAsType(source, R.id.avatar_line1, "field 'avatarLine1'", LinearLayout.class);
        target.avatarLine2 = Utils.findRequiredViewAsType(source, R.id.avatar_line2, "field 'avatarLine2'", LinearLayout.class);
        // Bound only for clicks: no fragment field receives the cancel or picture view.
        view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onViewClicked'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_pic, "method 'onViewClicked'");
        viewPic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Takes and clears target before anything else, so a repeated call throws instead of running
     * twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        OneClickAccostsReplyDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.layoutVoiceItem = null;
        target.tvDuration = null;
        target.ivVoiceContent = null;
        target.tvReplay = null;
        target.imgVoiceControl = null;
        target.imgCloseVoiceItem = null;
        target.tvAccostTextContent = null;
        target.recycleView = null;
        target.picTipTv = null;
        target.avatarLine1 = null;
        target.avatarLine2 = null;

        // The anonymous listeners hold the fragment, so clearing them keeps the detached views
        // from retaining it.
        viewLayoutVoice.setOnClickListener(null);
        viewLayoutVoice = null;
        viewReply.setOnClickListener(null);
        viewReply = null;
        viewCloseVoice.setOnClickListener(null);
        viewCloseVoice = null;
        viewAccostTextContent.setOnClickListener(null);
        viewAccostTextContent = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewPic.setOnClickListener(null);
        viewPic = null;
    }
}
