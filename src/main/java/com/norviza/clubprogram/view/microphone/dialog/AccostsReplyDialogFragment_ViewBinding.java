/*
 * Connects the views of an AccostsReplyDialogFragment layout to the fragment's fields with
 * ButterKnife's lookup helpers, and wires six clickable views to the fragment's single
 * onViewClicked handler. The constructor runs once against the inflated root. unbind reverses it:
 * it nulls each field it set and detaches each listener it installed. The binding itself holds
 * only the six click-view references, and a second unbind throws, so each binding pairs with
 * exactly one unbind.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.honey.online.R;
import com.norviza.clubprogram.widget.RoundImageView;

public class AccostsReplyDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind, so null marks the binding as
     * already released.
     */
    private AccostsReplyDialogFragment target;

    /**
     * References to the six clickable views, kept only so unbind can remove their listeners; the
     * cancel and picture views have no matching fragment field.
     */
    private View viewLayoutVoice;
    private View viewReply;
    private View viewCloseVoice;
    private View viewAccostTextContent;
    private View viewCancel;
    private View viewPic;

    /**
     * Must run on the main thread against the fragment's inflated root. findRequiredView throws
     * IllegalStateException quoting the field or method text if an id is absent, and castView or
     * findRequiredViewAsType throws if the view has another class, so a layout edit that drops or
     * retypes one of these ids fails here at bind time rather than at first use.
     */
    @UiThread
    public AccostsReplyDialogFragment_ViewBinding(final AccostsReplyDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.layout_voice, "field 'layoutVoiceItem' and method 'onViewClicked'");
        target.layoutVoiceItem = Utils.castView(view, R.id.layout_voice, "field 'layoutVoiceItem'", FrameLayout.class);
        viewLayoutVoice = view;
        // The debouncing listener ignores a click that arrives while a previous click is still
        // being handled on the main thread. Every clickable view forwards to the same
        // onViewClicked, and the clicked view passed in is the only thing that tells them apart.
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
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'imgAvatar'", RoundImageView.class);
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
        // Cancel and picture are looked up only for their click listener; the fragment keeps no
        // field for them, so the reference lives in this binding.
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
     * Takes and clears target first, so a repeated call fails fast with the exception below
     * instead of touching state that is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        AccostsReplyDialogFragment target = this.target;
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
        target.tvLocation = null;
        target.imgVip = null;
        target.tvNickName = null;
        target.imgAvatar = null;
        target.tvAccostTextContent = null;
        target.recycleView = null;
        target.picTipTv = null;

        // Each anonymous listener captures the fragment, so removing them stops the detached views
        // from keeping the fragment reachable.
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
