/*
 * Connects a VoiceCallConfirmDialog to its inflated layout. The constructor looks up each required
 * view in source and either stores it on the dialog or keeps it here, and unbind undoes each of
 * those steps. Construction must come first, and unbind may run only once, because the first call
 * sets target to null and later calls throw.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;

/**
 * Binds the diamond text and sends clicks on both layout_voice and layout_cancel to the dialog's
 * single onClick, which must tell them apart by the view it receives.
 */
public class VoiceCallConfirmDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, so it also serves as the marker that
     * bindings are still live.
     */
    private VoiceCallConfirmDialog target;
    /**
     * The two clickable views are kept here, not on the dialog, so that unbind can remove the
     * listeners it set.
     */
    private View layoutVoiceView;
    private View layoutCancelView;

    @UiThread
    public VoiceCallConfirmDialog_ViewBinding(final VoiceCallConfirmDialog target, View source) {
        this.target = target;

        View view;
        target.tv_diamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tv_diamond'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_voice, "method 'onClick'");
        layoutVoiceView = view;
        // The debouncing listener filters out rapid repeated taps, so one burst of taps does not
        // call onClick several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_cancel, "method 'onClick'");
        layoutCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VoiceCallConfirmDialog target = this.target;
        // Clearing target before the other fields makes a second unbind fail at once instead of
        // touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_diamond = null;

        // Removing the listener drops the anonymous listener's captured reference to the dialog.
        layoutVoiceView.setOnClickListener(null);
        layoutVoiceView = null;
        layoutCancelView.setOnClickListener(null);
        layoutCancelView = null;
    }
}
