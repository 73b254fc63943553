/*
 * Injects the title view of SelectListDialogFragment and sends clicks on cancel and confirm to its
 * onClick. unbind reverses both. Construct it once per inflated view on the UI thread, and call
 * unbind once.
 */
package com.norviza.clubprogram.view.my.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;

public class SelectListDialogFragment_ViewBinding implements Unbinder {
  private SelectListDialogFragment target;

  private View viewCancel;

  private View viewConfirm;

  @UiThread
  public SelectListDialogFragment_ViewBinding(final SelectListDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if tv_title is missing or is not a TextView, naming the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewCancel = view;
    // Debouncing drops a click that arrives before the main thread re-enables clicks after the
    // previous one, so a fast double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets tvTitle be cleared after this.target is nulled; a second unbind throws.
    SelectListDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
