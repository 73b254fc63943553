/*
 * Wires the two tappable views of a NewGuideDialogFragment, the button and the close view, to its
 * onViewClicked method, and unhooks them again in unbind. The constructor looks up both views in
 * the given root and keeps them so that unbind can clear their listeners.
 */
package com.norviza.clubprogram.view.community.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class NewGuideDialogFragment_ViewBinding implements Unbinder {
  private NewGuideDialogFragment target;

  private View tvButtonView;

  private View tvCloseView;

  @UiThread
  public NewGuideDialogFragment_ViewBinding(final NewGuideDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id. The debouncing listener
    // drops repeat taps that arrive before the main thread re-enables clicks.
    view = Utils.findRequiredView(source, R.id.tv_button, "method 'onViewClicked'");
    tvButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // A cleared target marks this binding as spent, so calling unbind a second time fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
