/*
 * Connects the voice dialog's layout to its fields and sends clicks on four views to its
 * onViewClicked method; unbind later undoes all of it. Clicks pass through debouncing listeners,
 * so a tap that arrives right after another one is ignored.
 */
package com.norviza.clubprogram.view.my.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;

/**
 * 声音介绍弹窗的视图绑定
 */
public class UserInfoVoiceDialogFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the bindings as already released.
     */
    private UserInfoVoiceDialogFragment target;

    /**
     * The clicked views are kept so unbind can detach their listeners.
     */
    private View centerIconView;
    private View cancelRecordView;
    private View sendVoiceView;
    private View layoutContainerView;

    @UiThread
    public UserInfoVoiceDialogFragment_ViewBinding(final UserInfoVoiceDialogFragment target, View source) {
        this.target = target;

        target.tvVoiceDuration = Utils.findRequiredViewAsType(source, R.id.tv_voice_duration, "field 'tvVoiceDuration'", TextView.class);
        // Throws with the quoted description if the layout lacks this id, so a layout mismatch
        // shows up as soon as the views are bound.
        View view = Utils.findRequiredView(source, R.id.iv_center_icon, "field 'ivCenterIcon' and method 'onViewClicked'");
        target.ivCenterIcon = Utils.castView(view, R.id.iv_center_icon, "field 'ivCenterIcon'", ImageView.class);
        centerIconView = view;
        // Debouncing stops a fast double tap from, for example, starting and then stopping a
        // recording in one gesture.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cancel_record, "field 'ivCancelRecord' and method 'onViewClicked'");
        target.ivCancelRecord = Utils.castView(view, R.id.iv_cancel_record, "field 'ivCancelRecord'", ImageView.class);
        cancelRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_send_voice, "field 'ivSendVoice' and method 'onViewClicked'");
        target.ivSendVoice = Utils.castView(view, R.id.iv_send_voice, "field 'ivSendVoice'", ImageView.class);
        sendVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);

        // The container has no field; it is bound only for its click, which dismisses the dialog.
        view = Utils.findRequiredView(source, R.id.layout_container, "method 'onViewClicked'");
        layoutContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        UserInfoVoiceDialogFragment target = this.target;
        // A second unbind fails at this point instead of clearing the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvVoiceDuration = null;
        target.ivCenterIcon = null;

        target.ivCancelRecord = null;
        target.ivSendVoice = null;
        target.ivVoice = null;
        // Detaching each listener drops the views' references to the fragment through the
        // anonymous classes.
        centerIconView.setOnClickListener(null);
        centerIconView = null;
        cancelRecordView.setOnClickListener(null);
        cancelRecordView = null;
        sendVoiceView.setOnClickListener(null);
        sendVoiceView = null;

        layoutContainerView.setOnClickListener(null);
        layoutContainerView = null;
    }
}
