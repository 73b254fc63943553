/*
 * Links PickAtUserActivity's annotated view fields to views found under a root view, and sends
 * clicks on the cancel and finish title buttons to onViewClicked. unbind undoes both the fields
 * and the click listeners.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.widget.SideBar;

public class PickAtUserActivity_ViewBinding implements Unbinder {
    private PickAtUserActivity target;

    private View tvTitleCancelView;
    private View tvTitleFinishView;

    public PickAtUserActivity_ViewBinding(PickAtUserActivity target) {
        // The one-argument form searches from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PickAtUserActivity_ViewBinding(final PickAtUserActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, so the layout
        // must contain every one of these ids.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_title_cancel, "field 'tvTitleCancel' and method 'onViewClicked'");
        target.tvTitleCancel = Utils.castView(view, R.id.tv_title_cancel, "field 'tvTitleCancel'", TextView.class);
        // The view is kept here so that unbind can detach its listener.
        tvTitleCancelView = view;
        // ButterKnife's debouncing listener ignores further clicks until its posted reset runs, so
        // a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The finish button has no field on the activity; only its click is bound, and the view is
        // kept locally.
        view = Utils.findRequiredView(source, R.id.tv_title_finish, "method 'onViewClicked'");
        tvTitleFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PickAtUserActivity target = this.target;
        // A second call to unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.sidebar = null;
        target.tvTitle = null;
        target.tvTitleCancel = null;

        // Clearing the listeners stops the views from holding the activity through these anonymous
        // classes.
        tvTitleCancelView.setOnClickListener(null);
        tvTitleCancelView = null;
        tvTitleFinishView.setOnClickListener(null);
        tvTitleFinishView = null;
    }
}
