/*
 * Connects a LabelActivity to four views in its layout by id, and later releases them. The
 * constructor fills the activity's fields, and unbind must then run once to drop both the fields
 * and the held activity.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class LabelActivity_ViewBinding implements Unbinder {
    private LabelActivity target;

    @UiThread
    public LabelActivity_ViewBinding(LabelActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another class. A
        // layout that lacks any of these four views therefore fails here, at construction, rather
        // than later in the activity.
        target.rlBtnBack = Utils.findRequiredViewAsType(source, R.id.rl_btn_back, "field 'rlBtnBack'", LinearLayout.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.rvOwnLabel = Utils.findRequiredViewAsType(source, R.id.rv_own_label, "field 'rvOwnLabel'", RecyclerView.class);

        target.rvInterestLabel = Utils.findRequiredViewAsType(source, R.id.rv_interest_label, "field 'rvInterestLabel'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LabelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before nulling the fields means a second unbind call fails at the
        // check above instead of running again.
        this.target = null;

        target.rlBtnBack = null;
        target.tvRight = null;
        target.rvOwnLabel = null;
        target.rvInterestLabel = null ;

    }
}
