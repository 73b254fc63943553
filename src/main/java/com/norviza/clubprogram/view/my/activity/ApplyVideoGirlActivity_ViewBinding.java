/*
 * Binds the two views of the video application screen into the activity and sends clicks on the
 * confirm text and the record area to onViewClicked. The record area has no activity field, so
 * viewGoRecord is the only reference to it, kept for unbind(). unbind() clears the fields,
 * detaches both listeners and throws if called a second time.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;

public class ApplyVideoGirlActivity_ViewBinding implements Unbinder {
    private ApplyVideoGirlActivity target;

    private View viewConfirm;
    private View viewGoRecord;

    @UiThread
    public ApplyVideoGirlActivity_ViewBinding(final ApplyVideoGirlActivity target, View source) {
        this.target = target;

        // Confirm needs both a field and a listener, so it is fetched untyped, cast for the field
        // and kept in viewConfirm.
        View view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'confirmTv' and method 'onViewClicked'");
        target.confirmTv = Utils.castView(view, R.id.tv_confirm, "field 'confirmTv'", TextView.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recordStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_record_status, "field 'recordStatusTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_go_record, "method 'onViewClicked'");
        viewGoRecord = view;
        // Debounced like confirm: clicks on either view are ignored until the main thread
        // re-enables them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ApplyVideoGirlActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first so a second unbind() call fails the check above.
        this.target = null;

        target.confirmTv = null;
        target.recordStatusTv = null;

        // The listeners capture the activity, so they are detached before the references are
        // dropped.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewGoRecord.setOnClickListener(null);
        viewGoRecord = null;
    }
}
