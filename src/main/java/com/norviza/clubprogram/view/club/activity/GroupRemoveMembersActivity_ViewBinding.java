/*
 * Wires GroupRemoveMembersActivity's annotated fields and click handler to views in its layout,
 * and undoes that wiring on unbind. The constructor must run after the activity's content view is
 * set, since every lookup is required and raises an error naming the field when the id is missing.
 * Both title buttons route to the single onViewClicked, which tells them apart by view id.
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

public class GroupRemoveMembersActivity_ViewBinding implements Unbinder {
    private GroupRemoveMembersActivity target;

    private View tvTitleCancelView;
    private View tvTitleFinishView;

    public GroupRemoveMembersActivity_ViewBinding(GroupRemoveMembersActivity target) {
        // Searches the activity's whole window, from its decor view down.
        this(target, target.getWindow().getDecorView());
    }

    public GroupRemoveMembersActivity_ViewBinding(final GroupRemoveMembersActivity target,
                                                  View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_title_cancel,
                "field 'tvTitleCancel' and method 'onViewClicked'");
        target.tvTitleCancel = Utils.castView(view, R.id.tv_title_cancel,
                "field 'tvTitleCancel'", TextView.class);
        // Kept so unbind can detach the click listener after the field is nulled.
        tvTitleCancelView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap does
        // not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title_finish,
                "field 'tvTitleFinish' and method 'onViewClicked'");
        target.tvTitleFinish = Utils.castView(view, R.id.tv_title_finish,
                "field 'tvTitleFinish'", TextView.class);
        tvTitleFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list and side bar get no listeners here; their handlers are set in initData.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView,
                "field 'recycleView'", RecyclerView.class);
        target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar,
                "field 'sidebar'", SideBar.class);
    }

    @Override
    public void unbind() {
        GroupRemoveMembersActivity target = this.target;
        if (target == null) {
            // A second unbind is an error, because the first one clears target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitleCancel = null;
        target.tvTitleFinish = null;
        target.recycleView = null;
        target.sidebar = null;

        // Clearing the listeners drops the anonymous classes' reference to the activity, so the
        // views no longer keep it alive.
        tvTitleCancelView.setOnClickListener(null);
        tvTitleCancelView = null;
        tvTitleFinishView.setOnClickListener(null);
        tvTitleFinishView = null;
    }
}
