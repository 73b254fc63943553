/*
 * Connects SkillApplyActivity's RecyclerView, bottom FrameLayout and apply button to their layout
 * views, and wires the apply button and the back button to the activity's onViewClicked(View). The
 * apply button is both a field and a click target, while the back button is looked up only to take
 * the listener. Both clickable views are saved so unbind() can detach them. unbind() works once
 * and throws IllegalStateException on a second call.
 */
package com.norviza.clubprogram.view.community.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class SkillApplyActivity_ViewBinding implements Unbinder {
    private SkillApplyActivity target;

    /**
     * viewSource is the apply button and viewSource2 the back button; unbind() clears the
     * listeners on both.
     */
    private View viewSource;
    private View viewSource2;

    /**
     * The decor view is the search root, so the activity's content layout must already be set when
     * this runs.
     */
    public SkillApplyActivity_ViewBinding(SkillApplyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SkillApplyActivity_ViewBinding(final SkillApplyActivity target, View source) {
        this.target = target;

        View view;
        target.recycleView = Utils.findRequiredViewAsType(source,
                R.id.recycleView, "field 'recycleView'", RecyclerView.class);

        target.flButton = Utils.findRequiredViewAsType(source,
                R.id.fl_button, "field 'flButton'", FrameLayout.class);
        // The apply view is fetched untyped first, so the same view can be cast to ImageView for
        // the field and also given the listener.
        view = Utils.findRequiredView(source,
                R.id.btn_skill_apply, "field 'btnSkillApply' and method 'onViewClicked'");
        target.btnSkillApply = Utils.castView(view,
                R.id.btn_skill_apply, "field 'btnSkillApply'", ImageView.class);
        viewSource = view;
        // The debouncing listener drops repeat taps that arrive in quick succession, so a double
        // tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_btn_back, "method 'onViewClicked'");
        viewSource2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


    }

    @Override
    public void unbind() {
        SkillApplyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a later call fail the null check above.
        this.target = null;

        target.recycleView = null;
        target.flButton = null;
        target.btnSkillApply = null;

        // The anonymous listeners capture target, so detaching them removes the views' references
        // to the activity.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;

    }
}
