/*
 * Binds ClubTaskActivity's views by id and sends clicks on tv_change_task, tv_confirm and
 * layout_edit to onViewClicked; unbind later clears those fields and detaches the listeners.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class ClubTaskActivity_ViewBinding implements Unbinder {
    private ClubTaskActivity target;

    /**
     * The clickable views are kept here so unbind can still remove their listeners after the
     * activity's fields are nulled.
     */
    private View tvChangeTaskView;
    private View tvConfirmView;
    private View layoutEditView;

    public ClubTaskActivity_ViewBinding(ClubTaskActivity target) {
        // With no explicit root, the activity window's decor view is searched, which covers the
        // whole content.
        this(target, target.getWindow().getDecorView());
    }

    public ClubTaskActivity_ViewBinding(final ClubTaskActivity target, View source) {
        this.target = target;

        // The required-view helpers throw when the id is absent or the view is of another type.
        // The description string names the field so the failure points at the layout.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tv_change_task, "field 'tvChangeTask' and method 'onViewClicked'");
        target.tvChangeTask = Utils.castView(view, R.id.tv_change_task, "field 'tvChangeTask'", TextView.class);
        tvChangeTaskView = view;
        // DebouncingOnClickListener drops clicks arriving in quick succession, so a fast double
        // tap on confirm reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTaskContent = Utils.findRequiredViewAsType(source, R.id.tv_task_content, "field 'tvTaskContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etTaskContent = Utils.findRequiredViewAsType(source, R.id.et_task_content, "field 'etTaskContent'", EditText.class);
        view = Utils.findRequiredView(source,R.id.layout_edit,"field 'layoutEdit' and method 'onViewClicked'");
        target.layoutEdit = Utils.castView(view,R.id.layout_edit,"field 'layoutEdit'",FrameLayout.class);
        layoutEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tvTaskType'", TextView.class);
    }

    @Override
    public void unbind() {
        ClubTaskActivity target = this.target;
        // A second call is rejected with IllegalStateException, because the first call nulls
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null, so any use of them throws
        // NullPointerException.
        target.recycleView = null;
        target.tvChangeTask = null;
        target.tvTaskContent = null;
        target.tvConfirm = null;
        target.etTaskContent = null;
        target.layoutEdit = null;
        target.tvTaskType = null;

        tvChangeTaskView.setOnClickListener(null);
        tvChangeTaskView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        layoutEditView.setOnClickListener(null);
        layoutEditView = null;
    }
}
