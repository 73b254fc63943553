/*
 * Binds the single RecyclerView field of RewardListActivity from the activity's window and clears
 * it again in unbind(). No click listeners are attached, so unbind() only nulls the field.
 */
package com.norviza.clubprogram.view.community.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class RewardListActivity_ViewBinding implements Unbinder {
    private RewardListActivity target;

    public RewardListActivity_ViewBinding(RewardListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RewardListActivity_ViewBinding(RewardListActivity target, View source) {
        this.target = target;


        target.recycleView = Utils.findRequiredViewAsType(source,
                R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RewardListActivity target = this.target;
        // A second unbind() throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
    }
}
