/*
 * Wires a dialog fragment's views to its fields and its click handler. The constructor looks up
 * each required view in the inflated source by id, checks it against the field's type and assigns
 * it. It then attaches debouncing click listeners to the voice-play row and the chat button, and
 * both forward to target.onClick. unbind undoes this once by nulling the fields and detaching both
 * listeners. The two View fields exist only so unbind can reach the clicked views.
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

import com.honey.online.R;
import com.norviza.clubprogram.widget.RoundImageView;
import com.yj.videoshow.widgets.RoundRectImageView;

public class DialogPushChatFemaleDialogFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value here marks the binding as already cleared.
     */
    private DialogPushChatFemaleDialogFragment target;

    private View viewBtnChat;
    private View viewVoicePlay;

    @UiThread
    public DialogPushChatFemaleDialogFragment_ViewBinding(DialogPushChatFemaleDialogFragment target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type makes the lookup throw, with the quoted field
        // text in the message, so a layout change fails at bind time rather than as a later null.
        target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'", RoundImageView.class);
        target.tvNewcomerName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvNewcomerName'", TextView.class);
        target.llNewcomerPhotoList = Utils.findRequiredView(source, R.id.ll_newcomer_photo_list, "field 'llNewcomerPhotoList'");
        target.tvLocationIp = Utils.findRequiredViewAsType(source, R.id.tv_location_ip, "field 'tvLocationIp'", TextView.class);
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
        target.imgCharmLevel = Utils.findRequiredViewAsType(source, R.id.img_charm_level, "field 'imgCharmLevel'", ImageView.class);
        target.rrivNewcomerPhoto1 = Utils.findRequiredViewAsType(source, R.id.rriv_newcomer_photo1, "field 'rrivNewcomerPhoto1'", RoundRectImageView.class);
        target.rrivNewcomerPhoto2 = Utils.findRequiredViewAsType(source, R.id.rriv_newcomer_photo2, "field 'rrivNewcomerPhoto2'", RoundRectImageView.class);
        target.rrivNewcomerPhoto3 = Utils.findRequiredViewAsType(source, R.id.rriv_newcomer_photo3, "field 'rrivNewcomerPhoto3'", RoundRectImageView.class);
        // This view gets no field on the target; it is kept only in viewVoicePlay so its listener
        // can be removed in unbind.
        view = Utils.findRequiredView(source, R.id.ll_newcomer_voice_play, "method 'onClick'");
        viewVoicePlay = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so one tap cannot run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_heart_female_btn_chat, "method 'onClick'");
        viewBtnChat = view;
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
        DialogPushChatFemaleDialogFragment target = this.target;
        // A second call to unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarView = null;
        target.tvNewcomerName = null;
        target.llNewcomerPhotoList = null;
        target.tvLocationIp = null;
        target.tvSign = null;
        target.imgCharmLevel = null;
        target.rrivNewcomerPhoto1 = null;
        target.rrivNewcomerPhoto2 = null;
        target.rrivNewcomerPhoto3 = null;

        // Removing the listeners cuts the click path from these views back to the target.
        viewVoicePlay.setOnClickListener(null);
        viewVoicePlay = null;
        viewBtnChat.setOnClickListener(null);
        viewBtnChat = null;
    }
}
