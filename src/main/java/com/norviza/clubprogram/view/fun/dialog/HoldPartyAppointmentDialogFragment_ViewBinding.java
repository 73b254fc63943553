/*
 * Connects the appointment dialog fragment to its inflated view. It finds the required tv_confirm
 * view in the source and forwards its debounced clicks to the fragment's onViewClicked; unbind
 * later detaches that listener and drops both references.
 */
package com.norviza.clubprogram.view.fun.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class HoldPartyAppointmentDialogFragment_ViewBinding implements Unbinder {
  private HoldPartyAppointmentDialogFragment target;

  private View tvConfirmView;

  @UiThread
  public HoldPartyAppointmentDialogFragment_ViewBinding(HoldPartyAppointmentDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
