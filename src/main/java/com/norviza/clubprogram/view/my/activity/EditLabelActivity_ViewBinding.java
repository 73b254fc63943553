/*
 * Connects an EditLabelActivity to its layout: stores the label container and description views in
 * its fields and routes taps on the submit view to its onClick(View), undoing both in unbind.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.norviza.clubprogram.R;

public class EditLabelActivity_ViewBinding implements Unbinder {

    private EditLabelActivity target;

    private View tvSubmitEditItemView;

    public EditLabelActivity_ViewBinding(EditLabelActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    public EditLabelActivity_ViewBinding(EditLabelActivity target, View source) {
        this.target = target;

        target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", FlexboxLayout.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        View view;
        tvSubmitEditItemView = view = Utils.findRequiredView(source, R.id.tv_submit_edit_item, "method 'onClick'");
        // ButterKnife's debouncing listener ignores rapid repeat taps before forwarding to the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditLabelActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llLabel = null;
        target.tvDesc = null;

        // Removing the listener stops later taps on the submit view from reaching the cleared
        // activity.
        tvSubmitEditItemView.setOnClickListener(null);
        tvSubmitEditItemView = null;
    }
}
