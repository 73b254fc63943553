/*
 * Binds ReportMissAppointmentDialog's close, report and cancel views to its fields and routes
 * their clicks to onClick through debouncing listeners, which ignore rapid repeat taps. Each
 * lookup is required, so a layout missing an id fails at bind time, naming the field. unbind
 * clears the fields and listeners and throws if called twice.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class ReportMissAppointmentDialog_ViewBinding implements Unbinder {
  private ReportMissAppointmentDialog target;

  private View ivCloseView;
  private View reportView;
  private View cancelView;

  @UiThread
  public ReportMissAppointmentDialog_ViewBinding(final ReportMissAppointmentDialog target,
      View source) {
    this.target = target;

    View view;
    // Each view is found once as a View, cast into the dialog's field, and kept here so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onClick'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportMissAppointmentDialog target = this.target;
    // A null target means unbind already ran; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvReport = null;
    target.tvCancel = null;

    // Removing the listeners drops the views' references back to the dialog.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
