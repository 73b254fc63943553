/*
 * Binds the recycler view and the confirm text of the secretary-picking screen into the activity's
 * fields, and sends confirm clicks to onViewClicked. unbind clears both fields and the confirm
 * listener, and it throws if called a second time.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class SelectAdminActivity_ViewBinding implements Unbinder {
    private SelectAdminActivity target;

    private View tvConfirmClickView;

    public SelectAdminActivity_ViewBinding(SelectAdminActivity target) {
        // The decor view root lets the lookups search the activity's whole layout.
        this(target, target.getWindow().getDecorView());
    }

    public SelectAdminActivity_ViewBinding(final SelectAdminActivity target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        View view;
        // The view is found once, cast for the field and kept, so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmClickView = view;
        // The debouncing listener ignores a click that follows another too closely, so a double
        // tap confirms once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SelectAdminActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.tvConfirm = null;

        tvConfirmClickView.setOnClickListener(null);
        tvConfirmClickView = null;
    }
}
