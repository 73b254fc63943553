/*
 * Binds a LimitedBenefitDialogFragment to its layout. The constructor assigns six view fields and
 * attaches debounced click listeners to four views, all forwarding to onViewClicked, which
 * switches on the view id. Those four views are also held here so unbind can detach their
 * listeners and clear the fragment's fields, once only.
 */
package com.norviza.clubprogram.view.microphone;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;

public class LimitedBenefitDialogFragment_ViewBinding implements Unbinder {
  private LimitedBenefitDialogFragment target;

  /**
   * These four fields hold the clickable views only so unbind can remove their listeners.
   */
  private View taskDiamondView;

  private View closeView;

  private View changeTaskView;

  private View rootView;

  @UiThread
  public LimitedBenefitDialogFragment_ViewBinding(final LimitedBenefitDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
    // The diamond label is both a bound field and a click target, so it is fetched once as a plain
    // View, cast for the field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_task_diamond, "field 'tvTaskDiamond' and method 'onViewClicked'");
    // castView throws if the view with this id is not a TextView.
    target.tvTaskDiamond = Utils.castView(view, R.id.tv_task_diamond, "field 'tvTaskDiamond'", TextView.class);
    taskDiamondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'noDataTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_task, "method 'onViewClicked'");
    changeTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_root, "method 'onViewClicked'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LimitedBenefitDialogFragment target = this.target;
    // A second unbind fails here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvSummary = null;
    target.tvTaskDiamond = null;
    target.progressBar = null;
    target.recyclerView = null;
    target.noDataTv = null;

    // Listeners are detached before the references are dropped, so the views no longer reach the
    // fragment.
    taskDiamondView.setOnClickListener(null);
    taskDiamondView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    changeTaskView.setOnClickListener(null);
    changeTaskView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
