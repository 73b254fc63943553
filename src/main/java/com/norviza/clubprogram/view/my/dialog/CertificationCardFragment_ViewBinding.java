/*
 * Wires the fragment's button1 and button2 to its onViewClicked handler and removes that wiring in
 * unbind. Construct it once with the inflated view and call unbind once when that view goes away.
 */
package com.norviza.clubprogram.view.my.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;

public class CertificationCardFragment_ViewBinding implements Unbinder {
  private CertificationCardFragment target;

  private View viewButton1;

  private View viewButton2;

  @UiThread
  public CertificationCardFragment_ViewBinding(final CertificationCardFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the text names the binding in that
    // error.
    view = Utils.findRequiredView(source, R.id.button1, "method 'onViewClicked'");
    viewButton1 = view;
    // The debouncing listener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "method 'onViewClicked'");
    viewButton2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewButton1.setOnClickListener(null);
    viewButton1 = null;
    viewButton2.setOnClickListener(null);
    viewButton2 = null;
  }
}
