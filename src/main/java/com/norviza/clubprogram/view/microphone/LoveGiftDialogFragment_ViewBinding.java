/*
 * Wires the one, ten and hundred count views of the dialog layout to the dialog's onViewClicked
 * handler, and keeps each view so unbind can detach it. Each listener is a debouncing one, so
 * rapid repeat taps collapse into a single call.
 */
package com.norviza.clubprogram.view.microphone;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class LoveGiftDialogFragment_ViewBinding implements Unbinder {
    private LoveGiftDialogFragment target;

    private View view2131297886;
    private View view2131298015;
    private View view2131297790;

    public LoveGiftDialogFragment_ViewBinding(final LoveGiftDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.tv_one, "method 'onViewClicked'");
        view2131297886 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ten, "method 'onViewClicked'");
        view2131298015 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hundred, "method 'onViewClicked'");
        view2131297790 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Unbinding runs once: target is nulled first, so a second call throws before touching the
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing each listener and reference means the views no longer call back into the dialog
        // after its view is destroyed.
        view2131297886.setOnClickListener(null);
        view2131297886 = null;
        view2131298015.setOnClickListener(null);
        view2131298015 = null;
        view2131297790.setOnClickListener(null);
        view2131297790 = null;
    }
}
