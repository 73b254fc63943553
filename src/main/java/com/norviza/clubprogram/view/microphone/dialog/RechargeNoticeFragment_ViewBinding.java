/*
 * Wires the two buttons of a RechargeNoticeFragment view so every click on either reaches the
 * fragment's onViewClicked, which tells them apart by id. unbind removes both listeners and may
 * run only once.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class RechargeNoticeFragment_ViewBinding implements Unbinder {
  private RechargeNoticeFragment target;

  private View view7f0900dd;

  private View view7f0900de;

  public RechargeNoticeFragment_ViewBinding(final RechargeNoticeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if button1 is missing from source, so a layout without either button
    // fails here instead of on a later click.
    view = Utils.findRequiredView(source, R.id.button1, "method 'onViewClicked'");
    view7f0900dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "method 'onViewClicked'");
    view7f0900de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared by the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0900dd.setOnClickListener(null);
    view7f0900dd = null;
    view7f0900de.setOnClickListener(null);
    view7f0900de = null;
  }
}
